package tech.pelvatec.poi.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit_Call {
    public static Api_Interface getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app-host.example/Api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api_Interface.class);
    }
}
