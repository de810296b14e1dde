/*
 * Supplies the questionnaire view to Dagger by calling the module's providesView on each get().
 * create builds the factory, and proxyProvidesView makes the same call on a module passed in
 * directly.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoolQuestionnaireModule_ProvidesViewFactory implements Factory<StoolQuestionnaireContract.View> {
  private final StoolQuestionnaireModule module;

  public StoolQuestionnaireModule_ProvidesViewFactory(StoolQuestionnaireModule module) {
    this.module = module;
  }

  @Override
  public StoolQuestionnaireContract.View get() {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoolQuestionnaireModule_ProvidesViewFactory create(StoolQuestionnaireModule module) {
    return new StoolQuestionnaireModule_ProvidesViewFactory(module);
  }

  public static StoolQuestionnaireContract.View proxyProvidesView(StoolQuestionnaireModule instance) {
    return Preconditions.checkNotNull(
        instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
