/*
 * Checks three Utils helpers against Robolectric's shadows. startDownload must enqueue a
 * DownloadManager request for a subfolder of Downloads. shareVideo must start a chooser that wraps
 * a send intent carrying a FileProvider URI. deleteFiles must ask MediaStore for delete consent
 * rather than remove the file, and FakeMediaStore stands in as the media provider so the lookup
 * and the request can be seen.
 */
package app.video.download.hdplayer.appcontent.videodownloader.download_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Creates an empty file at a path relative to the public Downloads folder, making any folders
     * the path names.
     */
    private File savedFile(String relativePath) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), relativePath);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void downloadLandsInItsFolderUnderDownloads() {
        Utils.startDownload("https://video.example.com/v/1.mp4", Utils.RootDirectoryTwitter, app, "twitter_1.mp4");

        // getRequest(0) is the first request enqueued, which is the one startDownload made.
        DownloadManager.Request request = shadowOf(app.getSystemService(DownloadManager.class)).getRequest(0);
        // The folder constant resolves to Video Downloader/Twitter under Downloads, and the given
        // name becomes the file name.
        File expected = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Video Downloader/Twitter/twitter_1.mp4");
        assertEquals(expected, new File(shadowOf(request).getDestination().getPath()));
        assertEquals(Uri.parse("https://video.example.com/v/1.mp4"), shadowOf(request).getUri());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(request).getNotificationVisibility());
    }

    @Test
    public void shareSendsTheSavedFileThroughTheFileProvider() throws Exception {
        // As on a device, the public folders lie inside external storage, the provider's root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File file = savedFile("Video Downloader/Instagram/insta_1.mp4");

        Utils.shareVideo(app, file.getPath());

        // shareVideo gets the application context, so the chooser is recorded on the application's
        // shadow.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("app.video.download.hdplayer.provider", stream.getAuthority());
        // Only the end of the path is checked, because the segments before it depend on the
        // provider's path mapping.
        assertTrue(stream.getPath().endsWith("/Video Downloader/Instagram/insta_1.mp4"));
    }

    @Test
    public void deleteAsksMediaStoreForConsentFromApi30() throws Exception {
        File file = savedFile("Video Downloader/Facebook/fb_1.mp4");
        // Registering under MediaStore.AUTHORITY sends every content-resolver call for media URIs
        // in this test to the fake.
        FakeMediaStore mediaStore = Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY).get();
        mediaStore.knownPath = file.getAbsolutePath();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent fillIn = new Intent().putExtra("pos", 3);

        // The fill-in intent with "pos" 3 must reach the consent request unchanged.
        Utils.deleteFiles(Collections.singletonList(file), 1221, activity, fillIn);

        // The id 7 that the fake returned for this path is appended to the external files URI.
        // This shows deleteFiles looked the file up by path before asking.
        assertEquals(Uri.parse("content://media/external/file/7"), mediaStore.deleteRequested);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(1221, request.requestCode);
        assertEquals(3, request.fillInIntent.getIntExtra("pos", -1));
        // The file is still on disk, because deletion waits for the user's consent.
        assertTrue(file.exists());
    }

    /** Answers the MediaStore calls deleteFiles makes: the id of one known file, and a delete request. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * The absolute path the fake recognises; query returns a row only for this path.
         */
        String knownPath;
        /**
         * The first URI of the last delete request, kept for the test to check.
         */
        Uri deleteRequested;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            // Only the first selection argument is compared, so a query must pass one. Any other
            // path gets an empty cursor.
            if (args[0].equals(knownPath)) {
                cursor.addRow(new Object[]{7L});
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // A MediaStore delete request reaches the provider through call, with the target URIs
            // in a ClipData under "clip_data". Only the first URI is kept.
            ClipData uris = extras.getParcelable("clip_data");
            deleteRequested = uris.getItemAt(0).getUri();
            Bundle result = new Bundle();
            // The caller reads a PendingIntent back under "result". The intent's action is just
            // the method name, and FLAG_IMMUTABLE is set so the PendingIntent can be created on
            // recent APIs.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
