/*
 * Declares two Retrofit GET calls on the drug catalogue, each emitting a MedicationResponse
 * through an RxJava Observable: a search by text and a lookup by ID.
 */
package com.teltezo.claimit.framework.api.whoapi;

import com.teltezo.claimit.framework.api.entity.response.MedicationResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The drug-catalog server's API.
 */
public interface IWhoAPI {

    @GET("search")
    Observable<MedicationResponse> getSearchResults(@Query("query") String query);

    @GET("drug")
    Observable<MedicationResponse> getDrugByID(@Query("id") String id);
}
