/*
 * Supplies the IWorkerThread dependency by calling AppModule.provideWorkerThread, either through a
 * factory that holds the module or through the static proxy given a module directly. Both paths
 * reject a null result with a NullPointerException carrying the shown message.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.teltezo.claimit.domain.abstraction.IWorkerThread;

public final class AppModule_ProvideWorkerThreadFactory implements Factory<IWorkerThread> {
  private final AppModule module;

  public AppModule_ProvideWorkerThreadFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IWorkerThread get() {
    // The module is called again on every get(), so whether one worker thread is reused depends on
    // provideWorkerThread itself.
    return Preconditions.checkNotNull(
        module.provideWorkerThread(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideWorkerThreadFactory create(AppModule module) {
    return new AppModule_ProvideWorkerThreadFactory(module);
  }

  public static IWorkerThread proxyProvideWorkerThread(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWorkerThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
