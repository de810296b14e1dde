/*
 * create wraps a presenter provider. Each injectMembers call takes one presenter from it and
 * stores it through the static injectPresenter, which can also be called directly with a presenter
 * in hand.
 */
package com.teltezo.claimit.presentation.diary;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on the activity. The field must stay non-private for this to work.
 */
public final class DiaryEntryActivity_MembersInjector implements MembersInjector<DiaryEntryActivity> {
  private final Provider<DiaryEntryContract.Presenter> presenterProvider;

  public DiaryEntryActivity_MembersInjector(Provider<DiaryEntryContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiaryEntryActivity> create(
      Provider<DiaryEntryContract.Presenter> presenterProvider) {
    return new DiaryEntryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiaryEntryActivity instance) {
    // The provider is asked again on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DiaryEntryActivity instance, DiaryEntryContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
