/*
 * Sets the confirm activity's presenter from a provider. injectMembers asks the provider for a
 * presenter and writes it through the static injectPresenter, which can also be called with a
 * presenter made elsewhere.
 */
package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on the activity. The field must stay non-private for this to work.
 */
public final class AddBristolTypeActivity_MembersInjector implements MembersInjector<AddBristolTypeActivity> {
  private final Provider<AddBristolTypeContract.Presenter> presenterProvider;

  public AddBristolTypeActivity_MembersInjector(Provider<AddBristolTypeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddBristolTypeActivity> create(
      Provider<AddBristolTypeContract.Presenter> presenterProvider) {
    return new AddBristolTypeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddBristolTypeActivity instance) {
    // The provider is asked on each call, so injecting twice may set a different presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddBristolTypeActivity instance, AddBristolTypeContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
