/*
 * Exposes the module's providesPresenter as a factory. get fetches an interactor from its provider
 * and passes it to the module, so each call yields a new presenter bound to the module's fragment.
 * Both get and the static proxy reject a null result with a NullPointerException carrying the
 * given message, because the method is not marked nullable.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddCalendarEventModule_ProvidesPresenterFactory implements Factory<AddCalendarEventContract.Presenter> {
  private final AddCalendarEventModule module;

  private final Provider<AddCalendarEventInteractor> interactorProvider;

  public AddCalendarEventModule_ProvidesPresenterFactory(AddCalendarEventModule module, Provider<AddCalendarEventInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AddCalendarEventContract.Presenter get() {
    return Preconditions.checkNotNull(module.providesPresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddCalendarEventModule_ProvidesPresenterFactory create(AddCalendarEventModule module, Provider<AddCalendarEventInteractor> interactorProvider) {
    return new AddCalendarEventModule_ProvidesPresenterFactory(module, interactorProvider);
  }

  public static AddCalendarEventContract.Presenter proxyProvidesPresenter(AddCalendarEventModule instance, AddCalendarEventInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
