/*
 * Supplies a Compressor to the dependency graph by delegating to AppModule.provideCompressor and
 * rejecting a null result with a NullPointerException.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import id.zelory.compressor.Compressor;

public final class AppModule_ProvideCompressorFactory implements Factory<Compressor> {
  private final AppModule module;

  public AppModule_ProvideCompressorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Compressor get() {
    // Calls the module on every get(), so whether one Compressor is reused depends on the module
    // or the component holding this factory.
    return Preconditions.checkNotNull(
        module.provideCompressor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideCompressorFactory create(AppModule module) {
    return new AppModule_ProvideCompressorFactory(module);
  }

  /**
   * Static route to the same provider method for callers that hold the module directly.
   */
  public static Compressor proxyProvideCompressor(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCompressor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
