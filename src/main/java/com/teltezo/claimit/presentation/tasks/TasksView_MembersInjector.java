/*
 * Sets TasksView's package-visible presenter field. injectMembers pulls one presenter from the
 * provider on every call and assigns it through injectPresenter. The static injectPresenter
 * assigns a presenter the caller supplies.
 */
package com.teltezo.claimit.presentation.tasks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TasksView_MembersInjector implements MembersInjector<TasksView> {
  private final Provider<TasksContract.Presenter> presenterProvider;

  public TasksView_MembersInjector(Provider<TasksContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TasksView> create(
      Provider<TasksContract.Presenter> presenterProvider) {
    return new TasksView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TasksView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TasksView instance,
      TasksContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
