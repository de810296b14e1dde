/*
 * Supplies the result-thread source from AppModule, rejecting null with a NullPointerException.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.teltezo.claimit.domain.abstraction.IResultThread;

public final class AppModule_ProvideResultThreadFactory implements Factory<IResultThread> {
  private final AppModule module;

  public AppModule_ProvideResultThreadFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IResultThread get() {
    // The returned object calls AndroidSchedulers.mainThread() each time it is used, so no
    // scheduler is fetched here.
    return Preconditions.checkNotNull(
        module.provideResultThread(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideResultThreadFactory create(AppModule module) {
    return new AppModule_ProvideResultThreadFactory(module);
  }

  /**
   * Gives a caller holding only the module direct access to the same object.
   */
  public static IResultThread proxyProvideResultThread(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideResultThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
