/*
 * Binds a loaded native ad into the small layout, or checks a store for events. For the check it
 * looks up the context id first, and only a found id leads to a one-row existence query. A context
 * with no id is reported as having no events without querying.
 */
package ads.support;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import app.video.download.hdplayer.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import encoding.PayloadEncoding;

import eventstore.SqlEventStore;

import app.video.download.hdplayer.adservice.service.AdManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;

import transport.EventContext;

/**
 * The two fields have different types for each role: a container and SplashActivity in
 * onNativeAdLoaded, or SqlEventStore and EventContext in apply.
 */
public final class SmallNativeAdBinder implements NativeAd.OnNativeAdLoadedListener, SqlEventStore.DbFunction {
    public final Object first;
    public final Object second;

    public SmallNativeAdBinder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object sqLiteDatabase) {
        SqlEventStore eventStore = (SqlEventStore) first;
        EventContext eventContext = (EventContext) second;
        SQLiteDatabase database = (SQLiteDatabase) sqLiteDatabase;
        PayloadEncoding encoding = SqlEventStore.DEFAULT_ENCODING;
        Long contextId = eventStore.findContextId(database, eventContext);
        Boolean found;
        // An unknown context counts as no events, so no query is run.
        if (contextId == null) {
            found = Boolean.FALSE;
        } else {
            Cursor cursor = eventStore.getDatabase()
                    .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            try {
                found = cursor.moveToNext();
            } finally {
                // The cursor is closed even if moveToNext throws.
                cursor.close();
            }
        }
        return found;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ViewGroup viewGroup = (ViewGroup) first;
        SplashActivity splashActivity = (SplashActivity) second;
        if (AdManager.adConfig.flashingNative) {
            // getDimension returns pixels as a float, truncated here; the resize applies only when
            // flashingNative is set.
            viewGroup.getLayoutParams().height = (int) splashActivity.getResources().getDimension(R.dimen._52sdp);
        }
        NativeAdView nativeAdView = (NativeAdView) splashActivity.getLayoutInflater().inflate(R.layout.ad_native_small, viewGroup, false);
        AdManager.populateNativeAdView(nativeAd, nativeAdView);
        // Clearing first leaves exactly one ad view in the container.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdView);
        AdManager.logAdImpression(splashActivity);
    }
}
