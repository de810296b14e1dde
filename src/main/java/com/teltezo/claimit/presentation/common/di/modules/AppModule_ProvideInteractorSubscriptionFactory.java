/*
 * Builds a SubscriptionBag from the worker and result scheduler sources supplied by its two
 * providers. The module method has no scope, so every get() returns a new bag, and each interactor
 * built through ChatBotInteractor_Factory receives its own.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.teltezo.claimit.domain.abstraction.IResultThread;
import com.teltezo.claimit.domain.abstraction.IWorkerThread;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import javax.inject.Provider;

public final class AppModule_ProvideInteractorSubscriptionFactory implements Factory<SubscriptionBag> {
  private final AppModule module;

  private final Provider<IWorkerThread> workerThreadProvider;

  private final Provider<IResultThread> resultThreadProvider;

  public AppModule_ProvideInteractorSubscriptionFactory(AppModule module,
      Provider<IWorkerThread> workerThreadProvider, Provider<IResultThread> resultThreadProvider) {
    this.module = module;
    this.workerThreadProvider = workerThreadProvider;
    this.resultThreadProvider = resultThreadProvider;
  }

  @Override
  public SubscriptionBag get() {
    // Both providers are queried before the module method runs, worker first and then result,
    // matching the parameter order of provideInteractorSubscription.
    return Preconditions.checkNotNull(
        module.provideInteractorSubscription(
            workerThreadProvider.get(), resultThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideInteractorSubscriptionFactory create(AppModule module,
      Provider<IWorkerThread> workerThreadProvider, Provider<IResultThread> resultThreadProvider) {
    return new AppModule_ProvideInteractorSubscriptionFactory(
        module, workerThreadProvider, resultThreadProvider);
  }

  /**
   * Builds a bag from scheduler sources the caller already holds, with the same null check.
   */
  public static SubscriptionBag proxyProvideInteractorSubscription(AppModule instance,
      IWorkerThread workerThread, IResultThread resultThread) {
    return Preconditions.checkNotNull(
        instance.provideInteractorSubscription(workerThread, resultThread),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
