/*
 * Dagger members injector for TestResultAddActivity: on each call it takes one presenter from the
 * provider and sets it in the activity's presenter field. Because the field is set directly, it
 * must stay non-private.
 */
package com.teltezo.claimit.presentation.testresultform.addresult;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestResultAddActivity_MembersInjector implements MembersInjector<TestResultAddActivity> {
  private final Provider<TestResultAddContract.Presenter> presenterProvider;

  public TestResultAddActivity_MembersInjector(Provider<TestResultAddContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TestResultAddActivity> create(
      Provider<TestResultAddContract.Presenter> presenterProvider) {
    return new TestResultAddActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TestResultAddActivity instance) {
    // A new provider.get() is made for every injectMembers call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TestResultAddActivity instance,
      TestResultAddContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
