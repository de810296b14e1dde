/*
 * getInstance builds a client and has the app component inject its settings repository.
 * getWhoApiInterface then creates a new Retrofit instance on every call, so a newly stored address
 * is used from the next call on.
 */
package com.teltezo.claimit.framework.api.whoapi;

import android.text.TextUtils;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.constants.Constants;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The drug-catalog client, at the address the study server gave with the token (setDrugAPI), or
 * Constants.WHO_API_URL while none is stored.
 */
public class RestWhoApiClient {

    @Inject
    ISettingsRepository repository;

    /**
     * Use this rather than the constructor: without injection, repository stays null and
     * getWhoApiInterface throws.
     */
    public static RestWhoApiClient getInstance() {
        RestWhoApiClient client = new RestWhoApiClient();
        App.getAppComponent().inject(client);
        return client;
    }

    public IWhoAPI getWhoApiInterface() {
        String url = repository.getDrugAPI();
        // TextUtils.isEmpty covers both null and empty, falling back to the built-in address.
        return new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(url) ? Constants.WHO_API_URL : url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IWhoAPI.class);
    }
}
