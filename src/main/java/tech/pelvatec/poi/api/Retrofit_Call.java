package tech.pelvatec.poi.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import tech.pelvatec.poi.globalclass.Global_Class;

public class Retrofit_Call {
    public static Api_Interface getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Global_Class.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api_Interface.class);
    }
}
