/*
 * Hands out the Application held by an AppModule, and fails with a NullPointerException carrying
 * this message if it is null.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

public final class AppModule_GetApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_GetApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_GetApplicationFactory create(AppModule module) {
    return new AppModule_GetApplicationFactory(module);
  }

  /**
   * Performs the same check for callers that hold the module but not a factory.
   */
  public static Application proxyGetApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
