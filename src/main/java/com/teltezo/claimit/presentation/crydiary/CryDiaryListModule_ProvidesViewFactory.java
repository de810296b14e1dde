/*
 * Exposes CryDiaryListModule.providesView as a provider. get and the static proxy both return the
 * module's activity and throw NullPointerException if the module holds a null activity.
 */
package com.teltezo.claimit.presentation.crydiary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryDiaryListModule_ProvidesViewFactory implements Factory<CryDiaryListContract.View> {
  private final CryDiaryListModule module;

  public CryDiaryListModule_ProvidesViewFactory(CryDiaryListModule module) {
    this.module = module;
  }

  @Override
  public CryDiaryListContract.View get() {
    // Returns the same activity object on every call rather than building a new view.
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CryDiaryListModule_ProvidesViewFactory create(CryDiaryListModule module) {
    return new CryDiaryListModule_ProvidesViewFactory(module);
  }

  public static CryDiaryListContract.View proxyProvidesView(CryDiaryListModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
