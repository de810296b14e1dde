/*
 * Adapts QuestionnaireModule.providesPresenter to Dagger's Factory. get pulls an interactor from
 * its provider, calls the module and rejects a null presenter with a NullPointerException that
 * carries the message shown. proxyProvidesPresenter runs the same null check for a caller that
 * already holds the module and the interactor.
 */
package com.teltezo.claimit.presentation.questionnaire;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuestionnaireModule_ProvidesPresenterFactory
    implements Factory<QuestionnaireContract.Presenter> {
  private final QuestionnaireModule module;

  private final Provider<QuestionnaireInteractor> interactorProvider;

  public QuestionnaireModule_ProvidesPresenterFactory(
      QuestionnaireModule module, Provider<QuestionnaireInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  /**
   * The interactor provider is asked again on each call, and the module builds a new presenter
   * each time.
   */
  @Override
  public QuestionnaireContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static QuestionnaireModule_ProvidesPresenterFactory create(
      QuestionnaireModule module, Provider<QuestionnaireInteractor> interactorProvider) {
    return new QuestionnaireModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static QuestionnaireContract.Presenter proxyProvidesPresenter(
      QuestionnaireModule instance, QuestionnaireInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
