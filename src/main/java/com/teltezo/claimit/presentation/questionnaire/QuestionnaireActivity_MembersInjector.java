/*
 * Dagger members injector that sets a QuestionnaireActivity's presenter field. It takes a new
 * value from the provider on each injectMembers call.
 */
package com.teltezo.claimit.presentation.questionnaire;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionnaireActivity_MembersInjector implements MembersInjector<QuestionnaireActivity> {
  private final Provider<QuestionnaireContract.Presenter> presenterProvider;

  public QuestionnaireActivity_MembersInjector(Provider<QuestionnaireContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionnaireActivity> create(
      Provider<QuestionnaireContract.Presenter> presenterProvider) {
    return new QuestionnaireActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionnaireActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuestionnaireActivity instance, Object presenter) {
    // The presenter arrives as Object and is cast here, so any other type fails with
    // ClassCastException at injection time.
    instance.presenter = (QuestionnaireContract.Presenter) presenter;
  }
}
