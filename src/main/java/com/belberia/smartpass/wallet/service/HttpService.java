package com.belberia.smartpass.wallet.service;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the operator's API. baseUrl must end with '/'; the request paths
 * are relative to it.
 */
public class HttpService {

    public static String baseUrl = System.getProperty("smartpass.api", "http://localhost:8080/api/");

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static <T> T builderService(Class<T> service) {
        return builderService(service, null);
    }

    /**
     * With a token, every request carries "Authorization: Bearer token".
     */
    public static <T> T builderService(Class<T> service, String token) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (token != null) {
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + token).build()));
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                // Callbacks set LiveData, so they run on the main thread as on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
