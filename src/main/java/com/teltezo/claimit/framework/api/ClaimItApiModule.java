/*
 * Builds the singletons behind IClaimITApi as a chain. The OkHttpClient from provideHttpClient
 * feeds the Retrofit from provideRestAdapter, and provideClaimItApi turns that Retrofit into the
 * API proxy. Dagger keeps one of each per component, so the settings below are read once.
 */
package com.teltezo.claimit.framework.api;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.presentation.common.constants.Constants;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The study server's client. Its address is the setting BASE_URL_PROPERTY (a system property,
 * default DEFAULT_BASE_URL); RetrofitUrlManager moves later calls to the participant's sub-domain.
 */
@Module
public class ClaimItApiModule {

    /**
     * Read only when the Retrofit instance is first built; changing the system property afterwards
     * does not move the client.
     */
    public static final String BASE_URL_PROPERTY = "claimit.api.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    @Provides
    @Singleton
    OkHttpClient provideHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(Constants.REST_LOGIN_LEVEL);
        // RetrofitUrlManager.with adds its URL-rewriting interceptor to the builder before the
        // logging one, so the log shows the address actually requested. Both timeouts are in
        // milliseconds.
        return RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .addInterceptor(logging)
                .connectTimeout(Constants.CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constants.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRestAdapter(OkHttpClient client) {
        // The base URL plus Constants.API must end with a slash, or Retrofit rejects it at build
        // time. The interface's paths have no leading slash, so they are appended to it. The
        // scalars converter comes first because Gson would otherwise take String bodies and
        // answers too.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL) + Constants.API)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    IClaimITApi provideClaimItApi(Retrofit retrofit) {
        return retrofit.create(IClaimITApi.class);
    }
}
