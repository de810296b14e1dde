/*
 * Produces the assets repository by passing the Application from its provider to
 * AppModule.provideAssetsRepository. Each get() creates a new repository, so a single shared
 * instance exists only where the component caches this factory for the @Singleton binding.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import com.teltezo.claimit.domain.abstraction.IAssetsRepository;

import javax.inject.Provider;

public final class AppModule_ProvideAssetsRepositoryFactory implements Factory<IAssetsRepository> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAssetsRepositoryFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IAssetsRepository get() {
    // A null from the module method becomes a NullPointerException here instead of a null
    // dependency.
    return Preconditions.checkNotNull(
        module.provideAssetsRepository(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAssetsRepositoryFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAssetsRepositoryFactory(module, applicationProvider);
  }

  /**
   * Takes the Application directly instead of from a provider, and applies the same null check.
   */
  public static IAssetsRepository proxyProvideAssetsRepository(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideAssetsRepository(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
