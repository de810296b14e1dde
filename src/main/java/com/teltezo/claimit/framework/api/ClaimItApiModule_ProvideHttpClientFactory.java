/*
 * Supplies the OkHttpClient to Dagger by calling the module's provideHttpClient on every get. It
 * needs no other dependency and caches nothing, so reuse relies on the component's singleton
 * scope.
 */
package com.teltezo.claimit.framework.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ClaimItApiModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final ClaimItApiModule module;

  public ClaimItApiModule_ProvideHttpClientFactory(ClaimItApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A null from the module is rejected with a NullPointerException instead of reaching Retrofit.
    return Preconditions.checkNotNull(
        module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClaimItApiModule_ProvideHttpClientFactory create(ClaimItApiModule module) {
    return new ClaimItApiModule_ProvideHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideHttpClient(ClaimItApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
