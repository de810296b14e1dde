/*
 * Turns TasksModule.providesPresenter into a provider. get() fetches a TasksInteractor, passes it
 * to the module and fails on a null result.
 */
package com.teltezo.claimit.presentation.tasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TasksModule_ProvidesPresenterFactory
    implements Factory<TasksContract.Presenter> {
  private final TasksModule module;

  private final Provider<TasksInteractor> interactorProvider;

  public TasksModule_ProvidesPresenterFactory(
      TasksModule module, Provider<TasksInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TasksContract.Presenter get() {
    // Throws with the given message rather than letting a null presenter pass on from the module.
    return Preconditions.checkNotNull(
        module.providesPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TasksModule_ProvidesPresenterFactory create(
      TasksModule module, Provider<TasksInteractor> interactorProvider) {
    return new TasksModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  /**
   * Takes the interactor as Object and casts it, so a value of any other type fails with
   * ClassCastException before the module is called.
   */
  public static TasksContract.Presenter proxyProvidesPresenter(
      TasksModule instance, Object interactor) {
    return Preconditions.checkNotNull(
        instance.providesPresenter((TasksInteractor) interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
