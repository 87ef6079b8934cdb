package media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.video.download.hdplayer.adservice.service.AppConfigReceiver;
import app.video.download.hdplayer.adservice.service.api.LocalAdModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.apache.commons.io.IOUtils;

import storage.ScopedStorageHelper;

/**
 * Receives the sponsored apps that the config server lists for this package and keeps the
 * latest list; a failed request keeps the previous one. Its static save copies a status into
 * Download/WhatsappSaver through MediaStore.
 */
public class MediaStoreSaver implements Callback<List<LocalAdModel>> {
    public static List<LocalAdModel> sponsoredApps = new ArrayList<>();

    public final AppConfigReceiver receiver;

    public MediaStoreSaver(AppConfigReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(Call<List<LocalAdModel>> call, Response<List<LocalAdModel>> response) {
        // Only a successful reply with a body replaces the list. Otherwise the previous list
        // stays, which starts out empty.
        if (response.isSuccessful() && response.body() != null) {
            sponsoredApps = response.body();
        }
    }

    @Override
    public void onFailure(Call<List<LocalAdModel>> call, Throwable t) {
        // A failed request is only logged, and sponsoredApps keeps its last value.
        t.printStackTrace();
    }

    /**
     * Copies the file or content URI at path into a pending MediaStore download in
     * Download/WhatsappSaver; ScopedStorageHelper.finishSave publishes it.
     */
    public static void save(Context context, String path) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Uri source = Uri.parse(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, source.getLastPathSegment());
        // RELATIVE_PATH and MediaStore.Downloads need Android 10 (API 29) or newer.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/WhatsappSaver");
        // A pending entry stays hidden from other apps until finishSave clears the flag.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri target = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (target == null) {
            throw new IOException("MediaStore refused " + path);
        }
        // Stored before copying so that finishSave publishes this entry. A later save replaces it.
        ScopedStorageHelper.pendingUri = target;
        // Content URIs are opened through the resolver, and anything else as a file path. Both
        // streams close even when the copy throws.
        try (InputStream in = "content".equals(source.getScheme()) ? resolver.openInputStream(source) : new FileInputStream(path);
             OutputStream out = resolver.openOutputStream(target)) {
            IOUtils.copy(in, out);
        }
    }
}
