/*
 * Fills StageLogService's two @Inject fields from providers: injectMembers takes a settings
 * repository and then an API object, and hands each to a static setter that assigns the field
 * directly, which needs the fields to be reachable from this package. create only wraps the two
 * providers.
 */
package com.teltezo.claimit.framework.api;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StageLogService_MembersInjector implements MembersInjector<StageLogService> {
  private final Provider<ISettingsRepository> repositoryProvider;

  private final Provider<IClaimITApi> iClaimITApiProvider;

  public StageLogService_MembersInjector(Provider<ISettingsRepository> repositoryProvider,
      Provider<IClaimITApi> iClaimITApiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.iClaimITApiProvider = iClaimITApiProvider;
  }

  public static MembersInjector<StageLogService> create(
      Provider<ISettingsRepository> repositoryProvider, Provider<IClaimITApi> iClaimITApiProvider) {
    return new StageLogService_MembersInjector(repositoryProvider, iClaimITApiProvider);
  }

  @Override
  public void injectMembers(StageLogService instance) {
    injectRepository(instance, repositoryProvider.get());
    injectIClaimITApi(instance, iClaimITApiProvider.get());
  }

  /**
   * Static, so a value already resolved can be set without an injector instance.
   */
  public static void injectRepository(StageLogService instance, ISettingsRepository repository) {
    instance.repository = repository;
  }

  public static void injectIClaimITApi(StageLogService instance, IClaimITApi iClaimITApi) {
    instance.iClaimITApi = iClaimITApi;
  }
}
