/*
 * Returns AppModule's logger, turning a null result into a NullPointerException with the message
 * below.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.teltezo.claimit.domain.abstraction.ILogger;

public final class AppModule_ProvideLoggerFactory implements Factory<ILogger> {
  private final AppModule module;

  public AppModule_ProvideLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ILogger get() {
    return Preconditions.checkNotNull(
        module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideLoggerFactory create(AppModule module) {
    return new AppModule_ProvideLoggerFactory(module);
  }

  /**
   * Static form of get() for a caller that holds only the module; each call creates a new Logger,
   * because provideLogger does.
   */
  public static ILogger proxyProvideLogger(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
