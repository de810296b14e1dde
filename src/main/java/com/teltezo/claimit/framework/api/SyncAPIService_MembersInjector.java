/*
 * Fills SyncAPIService's two injected fields: injectMembers takes an API object and then a
 * settings repository from their providers, and passes each to a static setter that writes the
 * field directly, so those fields must stay visible to this package. create only wraps the
 * providers.
 */
package com.teltezo.claimit.framework.api;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAPIService_MembersInjector implements MembersInjector<SyncAPIService> {
  private final Provider<IClaimITApi> mIClaimITApiProvider;

  private final Provider<ISettingsRepository> mISettingsRepositoryProvider;

  public SyncAPIService_MembersInjector(Provider<IClaimITApi> mIClaimITApiProvider,
      Provider<ISettingsRepository> mISettingsRepositoryProvider) {
    this.mIClaimITApiProvider = mIClaimITApiProvider;
    this.mISettingsRepositoryProvider = mISettingsRepositoryProvider;
  }

  public static MembersInjector<SyncAPIService> create(
      Provider<IClaimITApi> mIClaimITApiProvider,
      Provider<ISettingsRepository> mISettingsRepositoryProvider) {
    return new SyncAPIService_MembersInjector(mIClaimITApiProvider, mISettingsRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncAPIService instance) {
    // Each get() asks the provider anew; the API is resolved before the repository.
    injectMIClaimITApi(instance, mIClaimITApiProvider.get());
    injectMISettingsRepository(instance, mISettingsRepositoryProvider.get());
  }

  /**
   * Can be used on its own to set the field from an already resolved value.
   */
  public static void injectMIClaimITApi(SyncAPIService instance,
      IClaimITApi mIClaimITApi) {
    instance.mIClaimITApi = mIClaimITApi;
  }

  public static void injectMISettingsRepository(SyncAPIService instance,
      ISettingsRepository mISettingsRepository) {
    instance.mISettingsRepository = mISettingsRepository;
  }
}
