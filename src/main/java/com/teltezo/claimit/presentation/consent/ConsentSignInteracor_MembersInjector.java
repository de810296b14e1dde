/*
 * Sets the NetworkUtil field of an existing ConsentSignInteracor, taking a value from the provider
 * each time injectMembers runs. ConsentSignInteracor_Factory calls the static injectMNetworkUtil
 * right after construction instead of using an instance of this class.
 */
package com.teltezo.claimit.presentation.consent;

import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentSignInteracor_MembersInjector implements MembersInjector<ConsentSignInteracor> {
  private final Provider<NetworkUtil> mNetworkUtilProvider;

  public ConsentSignInteracor_MembersInjector(
      Provider<NetworkUtil> mNetworkUtilProvider) {
    this.mNetworkUtilProvider = mNetworkUtilProvider;
  }

  public static MembersInjector<ConsentSignInteracor> create(
      Provider<NetworkUtil> mNetworkUtilProvider) {
    return new ConsentSignInteracor_MembersInjector(mNetworkUtilProvider);
  }

  @Override
  public void injectMembers(ConsentSignInteracor instance) {
    injectMNetworkUtil(instance, mNetworkUtilProvider.get());
  }

  public static void injectMNetworkUtil(ConsentSignInteracor instance, NetworkUtil mNetworkUtil) {
    instance.mNetworkUtil = mNetworkUtil;
  }
}
