/*
 * Exercises the status saver screens by writing small text files into the status and save folders,
 * then checking lists, clicks, saves and empty views. The recent tab reads
 * WhatzRecentStatusActivity.statusFolders[1]. On API 30 and up it saves through a pending
 * MediaStore download, then publishes it. The saved tabs list Const.RootDirectoryWhatsappShow,
 * with AsyncTask work made synchronous here. Several tests lower SDK_INT to 29 to reach the older
 * code paths and restore it in a finally block, so later tests see the real level.
 */
package app.video.download.hdplayer.appcontent.whatsappstatussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.statussaver.ui.RecentImagesFragment;
import app.statussaver.ui.SavedImagesFragment;
import app.statussaver.ui.SavedVideosFragment;
import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.model.Const;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.apache.commons.io.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    /**
     * Writes known text rather than an empty file, so a saved copy can be compared byte for byte.
     */
    private static File file(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    /**
     * Measures and lays out the grid so it creates its child views; without this, getChildAt(0)
     * returns null.
     */
    private static View firstCell(RecyclerView grid) {
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        return grid.getChildAt(0);
    }

    @Test
    public void recentStatusesAreListedSavedAndOpened() throws Exception {
        File status = file(WhatzRecentStatusActivity.statusFolders[1], "IMG-20240101-WA0001.jpg", "jpeg bytes");
        file(WhatzRecentStatusActivity.statusFolders[1], "VID-20240101-WA0002.mp4", "video");
        WhatzStatusSaverActivity activity = Robolectric.buildActivity(WhatzStatusSaverActivity.class).setup().get();
        RecentImagesFragment fragment = (RecentImagesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Two files sit in the folder but the image tab lists one, so the .mp4 is left out.
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        View cell = firstCell(fragment.recyclerView);

        // API 30+: the save is a pending MediaStore download in Download/WhatsappSaver, then published.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The save's insert is expected to get id 1 in the Downloads collection. The stream
        // registered for that URI captures what the save writes.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved);
        cell.findViewById(R.id.downloadID).performClick();
        assertArrayEquals("jpeg bytes".getBytes(), saved.toByteArray());
        // The first insert puts the row in Download/WhatsappSaver, and the later update sets
        // IS_PENDING to 0, which publishes the finished file.
        assertEquals("Download/WhatsappSaver", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals("Saved...", ShadowToast.getTextOfLatestToast());

        // A tap on the cell itself, not on its save button, opens the viewer. It passes the file
        // URI as a string, the type "image" and a package extra.
        cell.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatzImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(android.net.Uri.fromFile(status).toString(), viewer.getStringExtra("image"));
        assertEquals("image", viewer.getStringExtra("type"));
        assertEquals("com.whatsapp", viewer.getStringExtra("pack"));
    }

    @Test
    public void savedStatusesAreSplitIntoImagesAndVideos() throws Exception {
        file(Const.RootDirectoryWhatsappShow, "one.jpg", "i");
        file(Const.RootDirectoryWhatsappShow, "two.mp4", "v");
        file(Const.RootDirectoryWhatsappShow, "three.gif", "g");
        // Runs AsyncTask background work on the calling thread, so it finishes during setup. The
        // idle then delivers its result on the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WhatzSavedStatusActivity activity = Robolectric.buildActivity(WhatzSavedStatusActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SavedImagesFragment images = (SavedImagesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SavedVideosFragment videos = (SavedVideosFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(1, images.adapter.getItemCount());
        // The title is the file name without its extension.
        assertEquals("one", images.adapter.items.get(0).title);
        // The .gif is placed in the video tab next to the .mp4, so that tab holds two items.
        assertEquals(2, videos.adapter.getItemCount());
        // The order of the two videos is not fixed, so the play icon is checked against whichever
        // comes first: shown for the .mp4, hidden for the .gif.
        boolean mp4 = videos.adapter.items.get(0).path.endsWith(".mp4");
        assertEquals(mp4 ? View.VISIBLE : View.GONE, firstCell(videos.recyclerView).findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void recentStatusesSurviveRecreationRefreshAndDoNotReportAFailedSave() throws Exception {
        File status = file(WhatzRecentStatusActivity.statusFolders[1], "IMG-20240101-WA0001.jpg", "jpeg bytes");
        // After recreate, the fragment is fetched by its container id. This checks that the
        // recreated activity puts a recent-images fragment there again.
        WhatzStatusSaverActivity activity = Robolectric.buildActivity(WhatzStatusSaverActivity.class).setup().recreate().get();
        RecentImagesFragment fragment = (RecentImagesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.status_container);
        fragment.swipeRefresh.setRefreshing(true);
        // The private mListener field is fired directly, as a pull gesture would; the handler must
        // turn the spinner off.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(fragment.swipeRefresh, "mListener").onRefresh();
        assertFalse(fragment.swipeRefresh.isRefreshing());

        // The status expires before the tap: the save fails, from API 30 and before it, unreported.
        status.delete();
        View save = firstCell(fragment.recyclerView).findViewById(R.id.downloadID);
        save.performClick();
        // No update statement means nothing was published for the missing file.
        assertTrue(shadowOf(activity.getContentResolver()).getUpdateStatements().isEmpty());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // Advances the main looper three seconds first, so delayed work posted by the first
            // tap runs before the API 29 tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            save.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Neither failed save showed a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnlistableSaveFolderShowsTheEmptyViews() throws Exception {
        // A file holds the folder's name, so listing it gives null.
        File folder = Const.RootDirectoryWhatsappShow;
        // Removes the folder and its contents, then puts an empty file with the same name in its
        // place.
        FileUtils.deleteQuietly(folder);
        file(folder.getParentFile(), folder.getName(), "");
        int sdk = Build.VERSION.SDK_INT;
        try {
            WhatzSavedStatusActivity activity = Robolectric.buildActivity(WhatzSavedStatusActivity.class).setup().get();
            SavedImagesFragment images = (SavedImagesFragment) activity.getSupportFragmentManager().getFragments().get(0);
            SavedVideosFragment videos = (SavedVideosFragment) activity.getSupportFragmentManager().getFragments().get(1);
            assertEquals(View.VISIBLE, images.noResultView.getVisibility());
            assertEquals(View.VISIBLE, videos.noResultView.getVisibility());
            // Refreshing with SDK_INT at 29 runs the pre-API-30 listing against the same
            // unlistable path. The test only needs it not to throw.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
            images.onRefresh();
            videos.onRefresh();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            // Removes the placeholder file so the folder can be created again later.
            folder.delete();
        }
    }

    @Test
    public void savedTabsSurviveRecreationAndHideTheEmptyViewOnceSomethingIsSaved() throws Exception {
        FileUtils.deleteQuietly(Const.RootDirectoryWhatsappShow);
        Const.RootDirectoryWhatsappShow.mkdirs();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<WhatzSavedStatusActivity> controller = Robolectric.buildActivity(WhatzSavedStatusActivity.class).setup();
        // Recreation must leave both saved tabs attached and working.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SavedImagesFragment images = (SavedImagesFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        SavedVideosFragment videos = (SavedVideosFragment) controller.get().getSupportFragmentManager().getFragments().get(1);
        assertEquals(View.VISIBLE, images.noResultView.getVisibility());

        // Files are added after the tabs show their empty views, so refresh must read the folder
        // again and hide those views.
        file(Const.RootDirectoryWhatsappShow, "one.jpg", "i");
        file(Const.RootDirectoryWhatsappShow, "two.mp4", "v");
        images.onRefresh();
        videos.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, images.noResultView.getVisibility());
        assertEquals(View.GONE, videos.noResultView.getVisibility());
        assertEquals("one", images.adapter.items.get(0).title);
    }
}
