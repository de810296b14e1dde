/*
 * Supplies the event bus from AppModule, with a null check.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.teltezo.claimit.presentation.common.bus.RxBus;

public final class AppModule_ProvideRxBusFactory implements Factory<RxBus> {
  private final AppModule module;

  public AppModule_ProvideRxBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    // Every direct call makes a new RxBus whose subscribers are separate from any other bus; all
    // callers share one bus only when the binding is cached as a singleton.
    return Preconditions.checkNotNull(
        module.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRxBusFactory create(AppModule module) {
    return new AppModule_ProvideRxBusFactory(module);
  }

  public static RxBus proxyProvideRxBus(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
