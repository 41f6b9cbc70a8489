/*
 * Keeps one shared factory: add() builds an OkHttp client and a Retrofit instance on a base URL,
 * and create() makes service proxies from that Retrofit, so add() must run before the first
 * create(). Every request passes through prepare(). prepare() reads the stored token and device id
 * afresh each time, so a login that saves a new token affects the next request without rebuilding
 * anything.
 */
package com.calmeto.api;

import android.text.TextUtils;

import com.calmeto.utils.PreferencesHelper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on the base URL given to add(). Every request carries the stored
 * "tokenId" and "deviceId" as headers. When the system property {@value #SERVER_PROPERTY} names
 * a server (e.g. http://127.0.0.1:8080), every request goes to it, whatever host the code names.
 */
public class ApiFactory {
    public static final String SERVER_PROPERTY = "calmeto.api.server";
    private static ApiFactory factory;
    private Retrofit retrofit;

    public static synchronized ApiFactory getFactory() {
        if (factory == null) {
            factory = new ApiFactory();
        }
        return factory;
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/". Calling add again replaces the
     * Retrofit, but services created earlier stay bound to the old one.
     */
    public ApiFactory add(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(prepare(chain.request())))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return this;
    }

    public <T> T create(Class<T> service) {
        if (retrofit == null) {
            throw new IllegalStateException("ApiFactory.add(baseUrl) was not called");
        }
        return retrofit.create(service);
    }

    private static Request prepare(Request request) {
        Request.Builder builder = request.newBuilder();
        // A missing or empty value adds no header, and header() replaces any header of the same
        // name that the service set.
        String token = PreferencesHelper.getData("tokenId");
        if (!TextUtils.isEmpty(token)) {
            builder.header("tokenId", token);
        }
        String deviceId = PreferencesHelper.getData("deviceId");
        if (!TextUtils.isEmpty(deviceId)) {
            builder.header("deviceId", deviceId);
        }
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            HttpUrl target = HttpUrl.get(server);
            builder.url(request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build());
        }
        return builder.build();
    }
}
