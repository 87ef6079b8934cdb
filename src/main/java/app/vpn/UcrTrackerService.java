/*
 * Keeps tracker entries by name and uploads stored events through them. The constructor starts an
 * asynchronous chain that loads configuration on the components executor and ends with a
 * TrackerSetupStep on mainExecutor. flushTracker uploads a batch through one tracker's uploader
 * and then deletes the successfully uploaded entries from the content provider.
 */
package app.vpn;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import unified.vpn.sdk.UcrContentProvider;

public class UcrTrackerService {

    public static final TaggedLogger log = new TaggedLogger("UCRService");
    public final Context context;
    public final Executor executor;
    public final Executor mainExecutor;
    /**
     * Keyed by tracker name, and flushTracker ignores names absent from this map.
     */
    public final Map<String, TrackerEntry> trackers = new HashMap<>();
    public final EventStorage storage;

    public UcrTrackerService(Context context, TransportComponents components, EventStorage storage, Executor mainExecutor, Executor executor) {
        this.context = context;
        this.executor = executor;
        this.storage = storage;
        this.mainExecutor = mainExecutor;
        bolts.Task.call(new ConfigLoadTask(components, 0), components.executor).continueWith(
                new ComponentsStep(components, 5), components.executor).continueWith(
                new TrackerSetupStep(this,2), this.mainExecutor);
    }

    public final void flushTracker(String tracker, List<JsonEvent> events) {
        // An unknown tracker name returns without uploading or deleting anything.
        TrackerEntry trackerEntry = trackers.get(tracker);
        if (trackerEntry == null) {
            return;
        }

        final ArrayList<String> successEntries = new ArrayList<>();
        log.debug(null, "Tracker upload: %s", tracker);
        // upload fills successEntries with the ids it sent, and its return value decides whether
        // those ids are deleted.
        boolean needFlush = trackerEntry.uploader.upload(successEntries, events);
        if (needFlush) {
            // Remove uploaded events from storage
            for (String successEntry : successEntries) {
                // Each id is appended to the provider's base URI, giving one delete call per
                // uploaded entry.
                this.storage.context.getContentResolver().delete(Uri.withAppendedPath(UcrContentProvider.getBaseUri(this.storage.context), successEntry), null, null);
            }
        }
    }

}
