/*
 * Supplies the screen's view by calling the module's providesView, which returns the activity the
 * module was built with. It fails with a NullPointerException if that activity is null.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryDiaryLogModule_ProvidesViewFactory
    implements Factory<CryDiaryLogContract.View> {
  private final CryDiaryLogModule module;

  public CryDiaryLogModule_ProvidesViewFactory(CryDiaryLogModule module) {
    this.module = module;
  }

  @Override
  public CryDiaryLogContract.View get() {
    return Preconditions.checkNotNull(module.providesView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CryDiaryLogModule_ProvidesViewFactory create(
      CryDiaryLogModule module) {
    return new CryDiaryLogModule_ProvidesViewFactory(module);
  }

  /**
   * Static form of get() for a caller that already holds a module; it applies the same null check.
   */
  public static CryDiaryLogContract.View proxyProvidesView(
      CryDiaryLogModule instance) {
    return Preconditions.checkNotNull(instance.providesView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
