/*
 * Provides the stool Presenter by calling the module's providesPresenter with an interactor taken
 * from its provider. checkNotNull throws a NullPointerException with the given message if the
 * module returns null. proxyProvidesPresenter performs the same check without a factory instance.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoolModule_ProvidesPresenterFactory implements Factory<StoolContract.Presenter> {
    private final StoolModule module;

    private final Provider<StoolInteractor> interactorProvider;

    public StoolModule_ProvidesPresenterFactory(StoolModule module, Provider<StoolInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public StoolContract.Presenter get() {
        return Preconditions.checkNotNull(
                module.providesPresenter(interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static StoolModule_ProvidesPresenterFactory create(
            StoolModule module, Provider<StoolInteractor> interactorProvider) {
        return new StoolModule_ProvidesPresenterFactory(module, interactorProvider);
    }

    public static StoolContract.Presenter proxyProvidesPresenter(
            StoolModule instance, StoolInteractor interactor) {
        return Preconditions.checkNotNull(
                instance.providesPresenter(interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
