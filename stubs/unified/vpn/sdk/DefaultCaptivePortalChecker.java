package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import app.vpn.CaptivePortalCheckTask;
import app.vpn.CompletionCallback;
import app.vpn.Session;
import app.vpn.TaggedLogger;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the captive-portal checker; check() runs the SDK's probe task in the background against the probe URL. */
public class DefaultCaptivePortalChecker {
    public static final TaggedLogger LOGGER = new TaggedLogger("CaptivePortalChecker");
    public final String url;

    public DefaultCaptivePortalChecker(String url) {
        this.url = url;
    }

    public void check(Context context, Session session, CompletionCallback callback, Bundle extras) {
        Task.callInBackground(new CaptivePortalCheckTask(this, context, session, callback, extras));
    }
}
