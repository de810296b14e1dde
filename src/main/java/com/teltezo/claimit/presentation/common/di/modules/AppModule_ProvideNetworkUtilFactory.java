/*
 * Supplies the NetworkUtil from AppModule. The module method creates a new one on each call, so
 * the object is shared only when the component caches the @Singleton binding.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

public final class AppModule_ProvideNetworkUtilFactory implements Factory<NetworkUtil> {
  private final AppModule module;

  public AppModule_ProvideNetworkUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkUtil get() {
    return Preconditions.checkNotNull(
        module.provideNetworkUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideNetworkUtilFactory create(AppModule module) {
    return new AppModule_ProvideNetworkUtilFactory(module);
  }

  /**
   * Makes the same call with the same null check, without needing a factory instance.
   */
  public static NetworkUtil proxyProvideNetworkUtil(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNetworkUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
