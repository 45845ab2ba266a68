package tech.pelvatec.poi.api;

import java.io.IOException;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tech.pelvatec.poi.globalclass.Global_Class;

public class Retrofit_Call {
    public static Api_Interface getApi() {
        // A reply without a JSON body (an HTTP error status, or no content) goes to the caller's
        // onFailure, as a lost connection does, so onResponse always has a body to read.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            if (!response.isSuccessful() || response.code() == 204 || response.code() == 205) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            return response;
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Global_Class.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api_Interface.class);
    }
}
