/*
 * Fills the fragment's presenter field from a provider. injectMembers fetches a presenter on each
 * call and assigns it through injectPresenter, which can also be called directly with an existing
 * presenter. Because every call asks the provider again, whether the same presenter is reused
 * depends on the provider's scope.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoolQuestionnaireFragment_MembersInjector implements MembersInjector<StoolQuestionnaireFragment> {
  private final Provider<StoolQuestionnaireContract.Presenter> presenterProvider;

  public StoolQuestionnaireFragment_MembersInjector(
      Provider<StoolQuestionnaireContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoolQuestionnaireFragment> create(
      Provider<StoolQuestionnaireContract.Presenter> presenterProvider) {
    return new StoolQuestionnaireFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoolQuestionnaireFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StoolQuestionnaireFragment instance,
      StoolQuestionnaireContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
