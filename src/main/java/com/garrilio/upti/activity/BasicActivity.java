/*
 * Gives subclasses and their fragments an API client: each call builds a new Retrofit instance on
 * AppUtils.appurl with a Gson converter and returns the ApiInterface proxy it creates.
 */
package com.garrilio.upti.activity;

import android.support.v7.app.AppCompatActivity;

import com.garrilio.upti.Helper.AppUtils;
import com.garrilio.upti.retrofit.ApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BasicActivity extends AppCompatActivity {

    public ApiInterface getInterfaceService() {
        final Retrofit adapter = new Retrofit.Builder()
                .baseUrl(AppUtils.appurl)
                .addConverterFactory(GsonConverterFactory.create()).build();

        ApiInterface service = adapter.create(ApiInterface.class);

        return service;
    }
}
