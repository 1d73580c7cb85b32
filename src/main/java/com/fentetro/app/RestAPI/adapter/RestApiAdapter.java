/*
 * Builds a Retrofit client for EndPoints on each call, with the base URL read afresh from
 * ConstantesRestApi.getRootUrl and JSON replies decoded by Gson.
 */
package com.fentetro.app.RestAPI.adapter;

import com.fentetro.app.RestAPI.ConstantesRestApi;
import com.fentetro.app.RestAPI.EndPoints;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the client for the game's notification server. */
public class RestApiAdapter {

    public EndPoints establecerConexionRestAPI() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConstantesRestApi.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(EndPoints.class);
    }
}
