/*
 * Bound to one module instance, so every presenter it gives out wraps that module's activity. Both
 * get() and the static proxy call providesPresesenter and throw NullPointerException on a null
 * return. Only the proxy accepts a ready interactor.
 */
package com.teltezo.claimit.presentation.diary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the presenter through the module, with an interactor taken from its provider on each
 * call.
 */
public final class DiaryEntryModule_ProvidesPresesenterFactory implements Factory<DiaryEntryContract.Presenter> {
  private final DiaryEntryModule module;

  private final Provider<DiaryEntryInteractor> interactorProvider;

  public DiaryEntryModule_ProvidesPresesenterFactory(DiaryEntryModule module, Provider<DiaryEntryInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DiaryEntryContract.Presenter get() {
    // Each get() builds a new DiaryEntryPresenterImpl, because the module method constructs one
    // per call.
    return Preconditions.checkNotNull(module.providesPresesenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiaryEntryModule_ProvidesPresesenterFactory create(DiaryEntryModule module, Provider<DiaryEntryInteractor> interactorProvider) {
    return new DiaryEntryModule_ProvidesPresesenterFactory(module, interactorProvider);
  }

  public static DiaryEntryContract.Presenter proxyProvidesPresesenter(DiaryEntryModule instance, DiaryEntryInteractor interactor) {
    return Preconditions.checkNotNull(instance.providesPresesenter(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
