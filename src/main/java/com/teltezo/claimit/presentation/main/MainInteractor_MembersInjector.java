/*
 * Sets the util field of an existing MainInteractor from a NetworkUtil provider. injectMembers
 * resolves the provider on every call, and MainInteractor_Factory reuses the static injectUtil
 * right after construction.
 */
package com.teltezo.claimit.presentation.main;

import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainInteractor_MembersInjector implements MembersInjector<MainInteractor> {
  private final Provider<NetworkUtil> utilProvider;

  public MainInteractor_MembersInjector(
      Provider<NetworkUtil> utilProvider) {
    this.utilProvider = utilProvider;
  }

  public static MembersInjector<MainInteractor> create(
      Provider<NetworkUtil> utilProvider) {
    return new MainInteractor_MembersInjector(utilProvider);
  }

  @Override
  public void injectMembers(MainInteractor instance) {
    injectUtil(instance, utilProvider.get());
  }

  public static void injectUtil(MainInteractor instance, NetworkUtil util) {
    // Writes the field directly, so util must stay visible within this package.
    instance.util = util;
  }
}
