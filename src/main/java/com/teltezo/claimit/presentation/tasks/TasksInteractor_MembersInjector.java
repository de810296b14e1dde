/*
 * Sets TasksInteractor's package-visible mNetworkUtil field. injectMembers takes a value from the
 * provider on every call. The static injectMNetworkUtil assigns a given value, and
 * TasksInteractor_Factory calls it right after constructing each interactor.
 */
package com.teltezo.claimit.presentation.tasks;

import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TasksInteractor_MembersInjector
    implements MembersInjector<TasksInteractor> {
  private final Provider<NetworkUtil> mNetworkUtilProvider;

  public TasksInteractor_MembersInjector(
      Provider<NetworkUtil> mNetworkUtilProvider) {
    this.mNetworkUtilProvider = mNetworkUtilProvider;
  }

  public static MembersInjector<TasksInteractor> create(
      Provider<NetworkUtil> mNetworkUtilProvider) {
    return new TasksInteractor_MembersInjector(mNetworkUtilProvider);
  }

  @Override
  public void injectMembers(TasksInteractor instance) {
    injectMNetworkUtil(instance, mNetworkUtilProvider.get());
  }

  public static void injectMNetworkUtil(
      TasksInteractor instance, NetworkUtil mNetworkUtil) {
    instance.mNetworkUtil = mNetworkUtil;
  }
}
