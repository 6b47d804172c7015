/*
 * OkHttp interceptor that logs each request's method and URL, then the response code and body, and
 * returns the response unchanged.
 */
package com.melmelin.fute.interfaces;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求与返回内容，返回体用peekBody读取，不影响后续解析
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.i("LogInterceptor", "request============" + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies up to 1 MiB of the body, so a larger body is logged cut short.
        Log.i("LogInterceptor", "response============" + response.code() + " " + response.peekBody(1024 * 1024).string());
        return response;
    }
}
