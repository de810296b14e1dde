/*
 * Supplies IClaimITApi to Dagger by calling the module's provideClaimItApi with a Retrofit from
 * its provider. The factory keeps no instance itself, so the single client comes from the
 * component's singleton caching.
 */
package com.teltezo.claimit.framework.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ClaimItApiModule_ProvideClaimItApiFactory implements Factory<IClaimITApi> {
  private final ClaimItApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ClaimItApiModule_ProvideClaimItApiFactory(ClaimItApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IClaimITApi get() {
    // A null from the module becomes a NullPointerException with this message, rather than a null
    // dependency.
    return Preconditions.checkNotNull(
        module.provideClaimItApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClaimItApiModule_ProvideClaimItApiFactory create(ClaimItApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ClaimItApiModule_ProvideClaimItApiFactory(module, retrofitProvider);
  }

  /**
   * Lets a component call the module directly with a Retrofit it already holds, under the same
   * null check.
   */
  public static IClaimITApi proxyProvideClaimItApi(ClaimItApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideClaimItApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
