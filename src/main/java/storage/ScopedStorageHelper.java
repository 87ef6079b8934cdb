package storage;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The steps around a status save through MediaStore (API 30+): prepare forgets any earlier entry,
 * MediaStoreSaver.save writes the new one as pending, finishSave publishes it under its name.
 */
public class ScopedStorageHelper {
    /**
     * Static, so only one save can be pending at a time.
     */
    public static Uri pendingUri;

    public static void prepare() {
        pendingUri = null;
    }

    public static void finishSave(Context context, String fileName) {
        // With no pending entry there is nothing to publish.
        if (pendingUri == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // Clearing IS_PENDING makes the entry visible to other apps.
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        context.getContentResolver().update(pendingUri, values, null, null);
        // Cleared, so a second call does nothing.
        pendingUri = null;
    }
}
