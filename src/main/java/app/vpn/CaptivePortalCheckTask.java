/*
 * Starts an asynchronous HTTP probe of the checker's URL and hands the outcome to a
 * CaptivePortalResponseCallback, together with the context, completion callback and extras. The
 * client comes from HttpClientFactory for the given session and is given short timeouts. call()
 * only enqueues the request and returns null, so the result arrives later on OkHttp's callback
 * thread.
 */
package app.vpn;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import unified.vpn.sdk.DefaultCaptivePortalChecker;

public final class CaptivePortalCheckTask implements Callable {
    public final DefaultCaptivePortalChecker checker;
    public final Context context;
    public final Session session;
    public final CompletionCallback callback;
    public final Bundle extras;

    @Override
    public final Object call() {
        DefaultCaptivePortalChecker checker = this.checker;
        Context context = this.context;
        Session session = this.session;
        CompletionCallback callback = this.callback;
        Bundle extras = this.extras;
        Objects.requireNonNull(checker);
        okhttp3.OkHttpClient.Builder clientBuilder = HttpClientFactory.newHttpClientBuilder(context, session, false);
        // Short timeouts so the portal probe does not hold up the connection
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Both limits are 3000 ms and apply separately, one to connecting and one to each read.
        clientBuilder.connectTimeout(3000L, unit);
        clientBuilder.readTimeout(3000L, unit);
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient(clientBuilder);
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(checker.url);
        okhttp3.Call call = client.newCall(requestBuilder.build());
        CaptivePortalResponseCallback listener = new CaptivePortalResponseCallback(checker, context, callback, extras);
        // enqueue returns at once; the listener later receives either the response or the failure.
        call.enqueue(listener);
        return null;
    }

    public CaptivePortalCheckTask(DefaultCaptivePortalChecker checker, Context context, Session session, CompletionCallback callback, Bundle extras) {
        this.checker = checker;
        this.context = context;
        this.session = session;
        this.callback = callback;
        this.extras = extras;
    }
}
