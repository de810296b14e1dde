/*
 * Creates the settings repository by passing the Application from its provider into
 * AppModule.provideSettingsRepository and checking the result for null.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import javax.inject.Provider;

public final class AppModule_ProvideSettingsRepositoryFactory implements Factory<ISettingsRepository> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideSettingsRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ISettingsRepository get() {
    // The provider is queried inside get(), not in the constructor, so nothing is built until a
    // repository is actually requested.
    return Preconditions.checkNotNull(
        module.provideSettingsRepository(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideSettingsRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideSettingsRepositoryFactory(module, applicationProvider);
  }

  /**
   * Follows the same path with an Application supplied directly, and each call creates a new
   * repository, as the module method does.
   */
  public static ISettingsRepository proxyProvideSettingsRepository(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideSettingsRepository(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
