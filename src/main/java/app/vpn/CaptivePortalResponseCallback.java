package app.vpn;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

import unified.vpn.sdk.DefaultCaptivePortalChecker;

/**
 * Judges the captive-portal probe: only an empty 204 answer means the network is open; any other
 * answer is a portal in the way and reaches the callback as an error. A probe that cannot be sent
 * does not hold up the connect.
 */
public final class CaptivePortalResponseCallback implements okhttp3.Callback {
    public final DefaultCaptivePortalChecker checker;
    public final Context context;
    public final CompletionCallback callback;
    public final Bundle extras;

    public CaptivePortalResponseCallback(DefaultCaptivePortalChecker checker, Context context, CompletionCallback callback, Bundle extras) {
        this.checker = checker;
        this.context = context;
        this.callback = callback;
        this.extras = extras;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        DefaultCaptivePortalChecker.LOGGER.debug(null, "captive portal probe failed: " + e);
        // A probe that never got an answer still ends the check as done, so the connect goes on.
        callback.onDone();
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        int code = response.code();
        // The status code is read before the response is closed, so the body is released on every
        // path, including the portal path.
        response.close();
        // Only 204 counts as an open network; a 200 or a redirect is reported as a portal.
        if (code == 204) {
            callback.onDone();
        } else {
            callback.onStatus(new VpnResult("Captive portal detected: " + code));
        }
    }
}
