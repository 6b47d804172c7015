/*
 * Builds one shared Retrofit instance over an OkHttp client with timeouts, logging, a disk cache
 * and a network interceptor. builder() must create the NetworkManager singleton before the client,
 * because getClient calls cache() on it. The interceptor adds headers from preferences to each
 * request and saves response headers through dealHeaders. It also sets Cache-Control on each
 * response. isNetworkConnected checks the active network separately.
 */
package com.melmelin.fute.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.melmelin.fute.base.FuteApplication;
import com.melmelin.fute.interfaces.LogInterceptor;
import com.melmelin.fute.utils.Config;
import com.melmelin.fute.utils.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理类
 */

public class NetworkManager {
    /**
     * Every field is static; client and retrofit stay null until builder() first runs.
     */
    private static Retrofit retrofit;
    private static OkHttpClient client;
    private static NetworkManager networkManager;
    private static OkHttpClient.Builder builder;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the disk cache may hold.
     */
    private static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;//设置缓存大小


    /**
     * Builds the client once under the class lock. It dereferences networkManager, so it must run
     * only after builder() has assigned that field.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            HttpLoggingInterceptor mHttpLoggingInterceptor;
            mHttpLoggingInterceptor = new HttpLoggingInterceptor();
            mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(Config.DEFAULT_TIME, TimeUnit.SECONDS)
                    .connectTimeout(Config.DEFAULT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(Config.DEFAULT_TIME, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new OAuthInterceptor("", ""))
                    .addInterceptor(new LogInterceptor())
                    .cache(networkManager.cache())
                    .retryOnConnectionFailure(false);
            client = builder.build();
        }
        return client;
    }

    /**
     * Only the first call, while networkManager is null, builds anything; later calls return the
     * stored Retrofit. The method is already synchronized, so the inner block re-takes the same
     * class lock, which Java allows.
     */
    public static synchronized Retrofit builder() {
        if (networkManager == null) {
            synchronized (NetworkManager.class) {
                networkManager = new NetworkManager();
                if (retrofit == null) {
                    // Retrofit rejects a base URL that does not end in '/'. The system property
                    // fute.api.url points the app at another server (the API stand-in).
                    retrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("fute.api.url", "https://api.example/index.php/Apps/"))
                            .client(getClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Returns true only when a ConnectivityManager exists and its active network is non-null and
     * available.
     */
    public static boolean isNetworkConnected(Activity context) {
        boolean isConnected;
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            isConnected = false;
        } else {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            isConnected = (networkInfo != null && networkInfo.isAvailable());
            return isConnected;
        }
        return false;
    }

    /**
     * Stores responses in a HttpResponseCache folder under the app cache directory, capped at the
     * size above.
     */
    private Cache cache() {
        File cacheFile = new File(FuteApplication.getInstance().getCacheDir(), "HttpResponseCache");
        return new Cache(cacheFile, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
    }

    public static class OAuthInterceptor implements Interceptor {
        private final String username;
        private final String password;

        public OAuthInterceptor(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String cacheControl = request.cacheControl().toString();
            Response response = chain.proceed(
                    request.newBuilder()
                            .addHeader("Authorization", "")
                            .addHeader("Accept", "application/json")
                            .addHeader("token", "")
                            .addHeader("cookie", PreferenceUtils.getPrefString(FuteApplication.getInstance(), "cookie", "YOUR_DEFAULT_COOKIE"))
                            .addHeader("apikey", PreferenceUtils.getPrefString(FuteApplication.getInstance(), "apikey", ""))
                            .method(request.method(), request.body())
                            .build());
            networkManager.dealHeaders(response);
            // With no request cache directives, the response becomes public, max-age=60, so the
            // cache may serve it for 60 seconds. Otherwise the request's directives are copied
            // onto it.
            String maxAge = (TextUtils.isEmpty(cacheControl) ? "public, max-age=60" : cacheControl);
            return response.newBuilder()
                    .header("Cache-Control", maxAge)
                    .build();
        }
    }

    /**
     * Saves only when the cookie header is present and non-empty. Token and apikey are then
     * written as headers.get returned them, which is null when a header is missing.
     */
    private void dealHeaders(Response response) {
        Headers headers = response.headers();
        String cookie = headers.get("cookie");
        String token = headers.get("token");
        String apikey = headers.get("apikey");
        if (cookie == null || cookie.equals("")) {
            return;
        }
        PreferenceUtils.setPrefString(FuteApplication.getInstance(), "cookie", cookie);
        PreferenceUtils.setPrefString(FuteApplication.getInstance(), "token", token);
        PreferenceUtils.setPrefString(FuteApplication.getInstance(), "apikey", apikey);
    }
}
