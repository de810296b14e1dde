/*
 * Dagger member injector for DashboardInteractor. It sets only the mNetworkUtil field, taking a
 * fresh provider value on each injectMembers call. The static injectMNetworkUtil is also called by
 * DashboardInteractor_Factory after construction.
 */
package com.teltezo.claimit.presentation.dashboard;

import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardInteractor_MembersInjector implements MembersInjector<DashboardInteractor> {
  private final Provider<NetworkUtil> mNetworkUtilProvider;

  public DashboardInteractor_MembersInjector(
      Provider<NetworkUtil> mNetworkUtilProvider) {
    this.mNetworkUtilProvider = mNetworkUtilProvider;
  }

  public static MembersInjector<DashboardInteractor> create(
      Provider<NetworkUtil> mNetworkUtilProvider) {
    return new DashboardInteractor_MembersInjector(mNetworkUtilProvider);
  }

  @Override
  public void injectMembers(DashboardInteractor instance) {
    injectMNetworkUtil(instance, mNetworkUtilProvider.get());
  }

  public static void injectMNetworkUtil(DashboardInteractor instance, NetworkUtil mNetworkUtil) {
    // Assigns the field directly, so mNetworkUtil must stay visible to this package.
    instance.mNetworkUtil = mNetworkUtil;
  }
}
