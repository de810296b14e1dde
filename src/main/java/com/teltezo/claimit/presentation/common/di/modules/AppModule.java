/*
 * Declares the app-wide objects. The Application passed in at construction is the root from which
 * the settings and assets repositories and the image compressor are built. The worker and result
 * scheduler sources are handed to every SubscriptionBag. The bus, logger and network helper are
 * each a single instance within a component that honours @Singleton.
 */
package com.teltezo.claimit.presentation.common.di.modules;

import android.app.Application;

import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.IResultThread;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.abstraction.IWorkerThread;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.logger.Logger;
import com.teltezo.claimit.framework.persistance.local.AssetsRepository;
import com.teltezo.claimit.framework.persistance.local.SettingsRepository;
import com.teltezo.claimit.presentation.common.bus.RxBus;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import id.zelory.compressor.Compressor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The application-wide objects. Everything is a singleton except the SubscriptionBag, of which
 * each interactor gets its own.
 */
@Module
public class AppModule {

    /**
     * The only state the module holds: getApplication returns it, and provideCompressor reads it
     * directly instead of taking a parameter.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application getApplication() {
        return application;
    }

    @Provides
    @Singleton
    public ISettingsRepository provideSettingsRepository(Application application) {
        return new SettingsRepository(application);
    }

    @Provides
    @Singleton
    public IAssetsRepository provideAssetsRepository(Application application) {
        return new AssetsRepository(application);
    }

    @Provides
    @Singleton
    public ILogger provideLogger() {
        return new Logger();
    }

    @Provides
    @Singleton
    public IWorkerThread provideWorkerThread() {
        // Each call on the returned IWorkerThread calls Schedulers.io(), so no scheduler is
        // fetched when the binding is created.
        return Schedulers::io;
    }

    @Provides
    @Singleton
    public IResultThread provideResultThread() {
        // Likewise, every use calls AndroidSchedulers.mainThread() at that moment.
        return AndroidSchedulers::mainThread;
    }

    /**
     * Because there is no scope, every request builds a new bag, and all the bags share the same
     * two singleton scheduler sources.
     */
    @Provides
    public SubscriptionBag provideInteractorSubscription(IWorkerThread workerThread,
            IResultThread resultThread) {
        return new SubscriptionBag(workerThread, resultThread);
    }

    @Provides
    @Singleton
    public NetworkUtil provideNetworkUtil() {
        return new NetworkUtil();
    }

    @Provides
    @Singleton
    public Compressor provideCompressor() {
        // Built from the field rather than from an Application parameter; both are the same object
        // that was given to the constructor.
        return new Compressor(application);
    }

    @Provides
    @Singleton
    public RxBus provideRxBus() {
        return new RxBus();
    }
}
