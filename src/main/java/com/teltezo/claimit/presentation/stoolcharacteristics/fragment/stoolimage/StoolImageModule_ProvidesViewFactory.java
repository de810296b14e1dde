/*
 * Hands out the fragment held by StoolImageModule as the screen's view, failing with the given
 * message if the module returns null.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoolImageModule_ProvidesViewFactory implements Factory<StoolImageContract.View> {
  private final StoolImageModule module;

  public StoolImageModule_ProvidesViewFactory(StoolImageModule module) {
    this.module = module;
  }

  @Override
  public StoolImageContract.View get() {
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoolImageModule_ProvidesViewFactory create(StoolImageModule module) {
    return new StoolImageModule_ProvidesViewFactory(module);
  }

  /**
   * Static path for callers that already hold a module; it applies the same null check as get().
   */
  public static StoolImageContract.View proxyProvidesView(StoolImageModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
