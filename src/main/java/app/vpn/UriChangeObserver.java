/*
 * Watches a content URI and forwards the last path segment of each matching change to a message
 * listener.
 */
package app.vpn;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class UriChangeObserver extends ContentObserver implements ConfigMarker {
    public final Context context;
    public final String segment;
    public final Uri uri;
    public final MessageListener listener;

    public UriChangeObserver(Context context, Uri uri, String segment, MessageListener messageListener) {
        // Callbacks are posted to the main thread's Handler, so onMessage runs on the main thread.
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
        this.segment = segment;
        this.uri = uri;
        this.listener = messageListener;
        // Registration happens on construction with descendants included, so a change to uri/x
        // also arrives here.
        context.getContentResolver().registerContentObserver(uri, true, this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // A null segment forwards every change; otherwise only changes ending in that segment are
        // forwarded.
        if (this.segment != null) {
            if (!this.segment.equals(uri.getLastPathSegment())) {
                return;
            }
        }
        this.listener.onMessage(uri.getLastPathSegment());
    }
}
