/*
 * Builds a JSON request from the stored participant pin and access token, optional device
 * coordinates and a zip code, posts it through the API, and turns the reply into a list of
 * LocationsModel for the caller's Listener on the main thread. The repository and network helper
 * are filled by field injection after construction, so isConnected and fetchSites work only once
 * that has run. A reply whose respcode is not 200, or that cannot be parsed, goes to onError.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.response.LocationsModel;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosticLocationInteractor extends BaseInteractor implements DiagnosticLocationContract.Interactor {
    private static final String KEY_LOCATION = "location";
    private final IClaimITApi api;
    /**
     * Set by field injection after the constructor returns, so neither is usable inside the
     * constructor.
     */
    @Inject
    ISettingsRepository repository;
    @Inject
    NetworkUtil util;

    @Inject
    public DiagnosticLocationInteractor(ILogger logger, IClaimITApi api, SubscriptionBag bag) {
        super(logger, api, bag);
        // Kept here as well as in the base class so that fetchSites can call getPSCByLocation
        // directly.
        this.api = api;

    }

    @Override
    public boolean isConnected() {
        return util.isNetworkConnected();
    }

    @Override
    public void fetchSites(Location location, String zipCode, Listener<List<LocationsModel>> result) {
        // Request shape: the top level holds uuid, access_token and appointmentData.
        // appointmentData holds the fixed search settings, the coordinates and the address.
        JSONObject apmtdata = new JSONObject();
        try {
            Token token = repository.getToken();
            apmtdata.put("uuid", repository.getParticipatePin());
            apmtdata.put("access_token", token.getAccessToken());

            JSONObject latdata = new JSONObject();
            // These three settings are sent as strings, with the same values on every request.
            latdata.put("activity_id", "1");
            latdata.put("scheduling", "YES");
            latdata.put("max_return", "5");

            JSONObject cordinates = new JSONObject();
            // With no location, the coordinates object is sent empty, so the search rests on the
            // zip code.
            if (location != null) {
                cordinates.put("latitude", location.getLatitude());
                cordinates.put("longitude", location.getLongitude());
            }

            latdata.put("coordinates", cordinates);

            JSONObject address = new JSONObject();
            address.put("address1", "");
            address.put("address2", "");
            address.put("city", "");
            // TextUtils.isEmpty treats null and "" alike, so a missing zip is sent as an empty
            // string rather than left out.
            if (!TextUtils.isEmpty(zipCode)) {
                address.put("zip", zipCode);
            } else {
                address.put("zip", "");
            }
            latdata.put("address", address);

            apmtdata.put("appointmentData", latdata);

            // The call and the parsing in map run on the io scheduler. An error found inside map
            // is handed to the main thread, like every later event.
            api.getPSCByLocation(apmtdata.toString())
                    .subscribeOn(Schedulers.io())
                    .map(s -> {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString gives "" when respcode is absent, so a missing code falls
                            // to the error branch. The match ignores case.
                            if (jsonObject.optString("respcode").equalsIgnoreCase("200")) {

                                // The server sends a single object for one site and an array for several
                                Object obj = jsonObject.get(KEY_LOCATION);
                                List<LocationsModel> list = new ArrayList<>();
                                if (obj instanceof JSONObject) {
                                    list.add(new Gson().fromJson(jsonObject.optJSONObject(KEY_LOCATION).toString(), LocationsModel.class));
                                } else {
                                    list = new Gson().fromJson(jsonObject.optJSONArray(KEY_LOCATION).toString(), new TypeToken<List<LocationsModel>>() {
                                    }.getType());
                                }
                                return list;
                            } else {
                                // If respmessage is missing, getString throws, and the catch below
                                // reports the generic message instead.
                                Throwable error = new Throwable(jsonObject.getString("respmessage"));
                                AndroidSchedulers.mainThread().scheduleDirect(() -> result.onError(error));
                            }
                        } catch (JSONException e) {
                            AndroidSchedulers.mainThread().scheduleDirect(() -> result.onError(new Throwable("Something went wrong! Please try again!")));
                        }
                        // Reached on both failure paths after the error has been scheduled, so the
                        // stream still emits an empty list to onNext.
                        return new ArrayList<LocationsModel>();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result);
        } catch (JSONException e) {
            // A failure while building the request only prints the trace. No call is made and the
            // listener gets no event.
            e.printStackTrace();
        }
    }
}
