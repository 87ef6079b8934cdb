/*
 * Checks three screens that each list the files of one download folder from Utils. A screen starts
 * empty, shows a file added to its folder once a swipe refresh runs, and opens the full view with
 * that file when its row is tapped. One helper, listsRefreshesAndOpens, runs the whole sequence,
 * and each test passes it the screen class, the folder and a file name.
 */
package app.video.download.hdplayer.appcontent;

import static app.video.download.hdplayer.appcontent.ScreenTests.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.allvideo.MyCreationActivity;
import app.video.download.hdplayer.appcontent.imagedownloader.ViewAllImageActivity;
import app.video.download.hdplayer.appcontent.trendingvideo.VideoCollectionActivity;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** My Creation, downloaded images and the video collection: each lists its download folder. */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {

    /** Empty folder, then a download and a swipe, then a tap on it that opens the full view. */
    private void listsRefreshesAndOpens(Class<? extends Activity> screen, File folder, String name) throws Exception {
        // mkdirs followed by deleting every entry leaves an existing, empty folder, so the
        // no-result text must show when the screen first loads.
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_NoResult).getVisibility());

        // The file is created only after the screen is set up, so it can appear in the list only
        // if the refresh rescans the folder.
        File saved = new File(folder, name);
        saved.createNewFile();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swiperefresh);
        swipe.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it runs the screen's refresh as a swipe would, after which the screen must have
        // cleared the refreshing flag.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_NoResult).getVisibility());

        // Laying out the list gives it a size, so row 0 exists as a child before its rl_main view
        // is clicked.
        RecyclerView grid = layout(activity.findViewById(R.id.rv_fileList));
        grid.getChildAt(0).findViewById(R.id.rl_main).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity", full.getComponent().getClassName());
        // ImageDataFile holds the screen's whole file list, here only the one saved file, and
        // Position 0 is that file's index in it.
        assertEquals(new ArrayList<>(Arrays.asList(saved)), full.getSerializableExtra("ImageDataFile"));
        assertEquals(0, full.getIntExtra("Position", -1));
    }

    @Test
    public void myCreationListsTheAllVideoDownloads() throws Exception {
        listsRefreshesAndOpens(MyCreationActivity.class, Utils.RootDirectoryAllVideoShow, "allvideo_1.mp4");
    }

    @Test
    public void viewAllImageListsTheImageDownloads() throws Exception {
        listsRefreshesAndOpens(ViewAllImageActivity.class, Utils.RootDirectoryImageDownloaderShow, "image_1.png");
    }

    @Test
    public void videoCollectionListsTheTrendingDownloads() throws Exception {
        listsRefreshesAndOpens(VideoCollectionActivity.class, Utils.RootDirectoryTrendingShow, "trending_1.mp4");
    }
}
