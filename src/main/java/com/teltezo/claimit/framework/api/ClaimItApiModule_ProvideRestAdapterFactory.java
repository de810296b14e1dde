/*
 * Supplies Retrofit to the dependency graph: each get() takes an OkHttpClient from clientProvider,
 * passes it to the module's provideRestAdapter and returns the result, throwing a
 * NullPointerException with a fixed message if that result is null. create only wraps the two
 * arguments, and proxyProvideRestAdapter gives the same checked result from a module and client
 * already in hand.
 */
package com.teltezo.claimit.framework.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ClaimItApiModule_ProvideRestAdapterFactory implements Factory<Retrofit> {
  private final ClaimItApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ClaimItApiModule_ProvideRestAdapterFactory(ClaimItApiModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A client is requested on every call; whether it is reused depends on the provider's scope.
    return Preconditions.checkNotNull(
        module.provideRestAdapter(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClaimItApiModule_ProvideRestAdapterFactory create(ClaimItApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ClaimItApiModule_ProvideRestAdapterFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideRestAdapter(ClaimItApiModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.provideRestAdapter(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
