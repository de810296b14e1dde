/*
 * Sets the activity's presenter field when the activity is injected. injectMembers asks the
 * provider for a presenter on each call and assigns it through injectPresenter. injectPresenter
 * can also be called directly with a presenter that already exists.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExaminationFormListActivity_MembersInjector
        implements MembersInjector<ExaminationFormListActivity> {
    private final Provider<ExaminationFormListContract.Presenter> presenterProvider;

    public ExaminationFormListActivity_MembersInjector(
            Provider<ExaminationFormListContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ExaminationFormListActivity> create(
            Provider<ExaminationFormListContract.Presenter> presenterProvider) {
        return new ExaminationFormListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ExaminationFormListActivity instance) {
        // Whether each call returns a new presenter depends on how the provider is scoped.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ExaminationFormListActivity instance,
                                       ExaminationFormListContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
