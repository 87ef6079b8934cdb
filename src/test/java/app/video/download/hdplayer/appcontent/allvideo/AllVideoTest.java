/*
 * Tests the all-video screens against a local HTTP server whose base address ScreenContent.start()
 * returns. They cover the category list built from a JSON file, the error toast when that file is
 * missing, a category's grid of video links, and the details screen that plays, loops and
 * downloads a video. The screen reads its list address from the static
 * AllVideoActivity.allVideoUrl, so the @Before method points that field at the server ahead of
 * every activity a test builds.
 */
package app.video.download.hdplayer.appcontent.allvideo;

import static app.video.download.hdplayer.appcontent.ScreenTests.assertDownloadedInto;
import static app.video.download.hdplayer.appcontent.ScreenTests.await;
import static app.video.download.hdplayer.appcontent.ScreenTests.gone;
import static app.video.download.hdplayer.appcontent.ScreenTests.layout;
import static app.video.download.hdplayer.appcontent.ScreenTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import server.ScreenContent;

@RunWith(RobolectricTestRunner.class)
public class AllVideoTest {
    private String server;

    @Before
    public void pointAtStandInServer() throws Exception {
        server = ScreenContent.start();
        // The field is static and outlives a test, so it is set again for each test to the address
        // that test's server returned.
        AllVideoActivity.allVideoUrl = server + "/app.video.download.hdplayer/allvideo.json";
    }

    private AllVideoActivity loadedCategories() throws Exception {
        AllVideoActivity activity = Robolectric.buildActivity(AllVideoActivity.class).setup().get();
        // The progress bar turning GONE marks the end of the load; only after that can the rows be
        // read or clicked.
        await(() -> gone(activity.findViewById(R.id.pbLoading)));
        return activity;
    }

    @Test
    public void distinctCategoriesAreListedWithoutTheVideosSuffix() throws Exception {
        AllVideoActivity activity = loadedCategories();

        // Each category appears once, and each name keeps a trailing space: the Videos suffix is
        // cut off but the space before it stays, so for example Funny Videos is listed as "Funny
        // ".
        assertEquals(Arrays.asList("Funny ", "Love "), texts(activity.findViewById(R.id.recyclerView), R.id.tvCategory));
    }

    @Test
    public void unreachableListShowsTheErrorToast() throws Exception {
        // The server has no file at this path, so the load fails and the screen must show its
        // error toast.
        AllVideoActivity.allVideoUrl = server + "/app.video.download.hdplayer/missing.json";
        Robolectric.buildActivity(AllVideoActivity.class).setup();

        await(() -> "Something went wrong, No Data Found!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoryOpensAGridOfItsVideoLinks() throws Exception {
        AllVideoActivity categories = loadedCategories();
        RecyclerView list = layout(categories.findViewById(R.id.recyclerView));
        // Row 0 is the first category, Funny; the intent it starts carries that category's video
        // links under LIST, in server order.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(categories).getNextStartedActivity();
        assertEquals(Arrays.asList(server + "/media/funny-1.mp4", server + "/media/funny-2.mp4"), opened.getStringArrayListExtra("LIST"));

        AllVideoListActivity videos = Robolectric.buildActivity(AllVideoListActivity.class, opened).setup().get();
        RecyclerView grid = videos.findViewById(R.id.recyclerView);
        layout(grid);
        assertEquals(2, grid.getChildCount());
        // Child 1 of the grid is the second link, so the details intent must carry funny-2 under
        // VIDEOURL.
        grid.getChildAt(1).performClick();
        assertEquals(server + "/media/funny-2.mp4", shadowOf(videos).getNextStartedActivity().getStringExtra("VIDEOURL"));
    }

    @Test
    public void detailsStreamLoopAndDownloadIntoMyCreationsFolder() {
        String url = server + "/media/love-1.mp4";
        AllVideoDetailsActivity activity = Robolectric.buildActivity(AllVideoDetailsActivity.class,
                new Intent().putExtra("VIDEOURL", url).putExtra("TITLE", "Love ")).setup().get();
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(url, video.getVideoURIString());

        // Pausing first means the player can only be playing after onCompletion if the completion
        // listener restarted it, which is how the loop shows.
        activity.videoView.pause();
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.videoView.isPlaying());

        activity.downloadButton.performClick();
        // assertDownloadedInto checks that the first DownloadManager request is saved under
        // Downloads into the folder My Creation lists.
        assertDownloadedInto(Utils.RootDirectoryAllVideoShow, activity);
    }
}
