package org.xutils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Stand-in for xUtils3's HttpManager: get runs a real HTTP GET with the request's query
 * parameters and headers on a background thread and answers the callback on the main thread
 * with the body text, or the error (an HTTP status of 400 or more is an error).
 */
public final class HttpManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Returns nothing to cancel with and never calls onCancelled, unlike xUtils3, whose get
     * returns a Cancelable.
     */
    public void get(RequestParams params, Callback.CommonCallback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                String body = fetch(params);
                main.post(() -> {
                    callback.onSuccess(body);
                    callback.onFinished();
                });
            } catch (Exception e) {
                main.post(() -> {
                    callback.onError(e, false);
                    callback.onFinished();
                });
            }
        });
    }

    private static String fetch(RequestParams params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(params.getUrlWithQuery()).openConnection();
        connection.setConnectTimeout(params.getConnectTimeout());
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            in.close();
        }
        String body = out.toString(StandardCharsets.UTF_8.name());
        if (code >= 400) throw new java.io.IOException("HTTP " + code + ": " + body);
        return body;
    }
}
