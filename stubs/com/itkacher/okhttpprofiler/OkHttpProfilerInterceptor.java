package com.itkacher.okhttpprofiler;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkHttpProfiler's interceptor (not served): logs each call's method, URL, status
 * and time to Logcat under "OKPRFL", where the profiler's plug-in would read them.
 */
public class OkHttpProfilerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        Log.d("OKPRFL", request.method() + " " + request.url() + " -> " + response.code() + " in " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
