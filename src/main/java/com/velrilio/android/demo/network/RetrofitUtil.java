package com.velrilio.android.demo.network;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.velrilio.android.demo.network.api.Api;
import com.velrilio.android.demo.network.interceptor.AddHeaderInterceptor;
import com.velrilio.android.demo.network.interceptor.DynamicTimeoutInterceptor;

import java.lang.reflect.Type;
import java.util.Date;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily built singleton that owns a single OkHttpClient and the Retrofit Api proxy created from
 * it. The base URL comes from the "base_url" system property, or the default host if it is unset.
 * Responses are parsed by a lenient Gson and returned as RxJava2 types.
 */
public class RetrofitUtil {


    private Api api;
    private String baseUrl = System.getProperty("base_url", "https://api.app-host.example");
    private OkHttpClient okHttpClient;

    /**
     * The holder class loads on the first getInstance call, so construction happens once and is
     * thread-safe under JVM class initialisation.
     */
    private static class SingleClassHolder {
        private static final RetrofitUtil instance = new RetrofitUtil();
    }

    public static RetrofitUtil getInstance() {
        return SingleClassHolder.instance;
    }


    private RetrofitUtil() {
        // The client must exist before createRetrofit, which reads the field. Interceptors run in
        // the order they are added: timeout first, then headers.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new DynamicTimeoutInterceptor())
                .addInterceptor(new AddHeaderInterceptor())
                .build();
        api = createRetrofit(baseUrl).create(Api.class);
    }

    public Api getApi() {
        return api;
    }


    private Retrofit createRetrofit(String baseUrl) {
        GsonBuilder builder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that is not strictly well-formed.
        builder.setLenient();
        // dates arrive as epoch milliseconds
        builder.registerTypeAdapter(Date.class, new JsonDeserializer() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
                // A numeric JSON value becomes that many milliseconds since the epoch, e.g. 1000
                // is one second after 1970-01-01 UTC. A non-primitive value makes
                // getAsJsonPrimitive throw.
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(builder.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

}
