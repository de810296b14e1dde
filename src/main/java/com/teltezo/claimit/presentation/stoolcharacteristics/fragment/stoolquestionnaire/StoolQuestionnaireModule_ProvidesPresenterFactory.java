/*
 * Supplies the questionnaire presenter to Dagger. Each get() takes an interactor from the injected
 * provider and passes it to the module's providesPresenter, so each call yields whatever that
 * module method returns. The static create builds the factory, and proxyProvidesPresenter makes
 * the same module call with a module and interactor passed in directly.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoolQuestionnaireModule_ProvidesPresenterFactory implements Factory<StoolQuestionnaireContract.Presenter> {
  private final StoolQuestionnaireModule module;

  private final Provider<StoolQuestionnaireInteractor> interactorProvider;

  public StoolQuestionnaireModule_ProvidesPresenterFactory(
      StoolQuestionnaireModule module,
      Provider<StoolQuestionnaireInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StoolQuestionnaireContract.Presenter get() {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // injecting a null presenter.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoolQuestionnaireModule_ProvidesPresenterFactory create(
      StoolQuestionnaireModule module,
      Provider<StoolQuestionnaireInteractor> interactorProvider) {
    return new StoolQuestionnaireModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static StoolQuestionnaireContract.Presenter proxyProvidesPresenter(
      StoolQuestionnaireModule instance, StoolQuestionnaireInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
