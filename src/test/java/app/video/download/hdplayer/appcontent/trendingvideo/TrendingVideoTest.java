/*
 * Tests the trending-video screens against a local server whose address goes into the static
 * TrendingConfigApiService.baseUrl before each test. They cover categories listed by name, a
 * category opening its video list requested by keyword, and the details screen that plays, loops
 * and downloads a video into the trending folder. loaded builds a screen and waits until its
 * progress bar is gone, which marks that its list has arrived.
 */
package app.video.download.hdplayer.appcontent.trendingvideo;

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
import app.video.download.hdplayer.appcontent.trendingvideo.api.TrendingConfigApiService;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import server.ScreenContent;

@RunWith(RobolectricTestRunner.class)
public class TrendingVideoTest {
    private String server;

    @Before
    public void pointAtStandInServer() throws Exception {
        server = ScreenContent.start();
        // Static, so each test sets it again to its own server's address; the trailing slash ends
        // the base address.
        TrendingConfigApiService.baseUrl = server + "/";
    }

    /** Sets the screen up as the app starts it and waits until its list has come in. */
    private <T extends android.app.Activity> T loaded(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The progress bar turning GONE marks the end of the load, after which rows and loaded
        // data can be read.
        await(() -> gone(activity.findViewById(R.id.pbLoading)));
        return activity;
    }

    @Test
    public void categoriesAreListedByName() throws Exception {
        TrendingVideoActivity activity = loaded(TrendingVideoActivity.class, null);

        // Categories are listed by their plain names, in the order the server returns them.
        assertEquals(Arrays.asList("Funny Clips", "Dance"), texts(activity.findViewById(R.id.recyclerView), R.id.tvCategory));
    }

    @Test
    public void categoryOpensItsVideosAskedByKeyword() throws Exception {
        TrendingVideoActivity categories = loaded(TrendingVideoActivity.class, null);
        RecyclerView list = layout(categories.findViewById(R.id.recyclerView));
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(categories).getNextStartedActivity();
        // The category's name travels under CATEGORY; by the test's name, the list screen sends it
        // as the keyword of its request.
        assertEquals("Funny Clips", opened.getStringExtra("CATEGORY"));

        TrendingListActivity videos = loaded(TrendingListActivity.class, opened);

        // idioms is the list screen's loaded data; its first two thumbnails must be the ones the
        // server returned, in that order.
        assertEquals(Arrays.asList(server + "/media/cat-jump.jpg", server + "/media/dog-run.jpg"),
                Arrays.asList(videos.idioms.get(0).getThumbUrl(), videos.idioms.get(1).getThumbUrl()));
        // The adapter must show exactly the two loaded videos, no more and no fewer.
        assertEquals(2, ((RecyclerView) videos.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void detailsStreamLoopAndDownloadIntoTheTrendingFolder() {
        String url = server + "/media/street.mp4";
        TrendingDetailsActivity activity = Robolectric.buildActivity(TrendingDetailsActivity.class,
                new Intent().putExtra("VIDEOURL", url).putExtra("TITLE", "Dance")).setup().get();
        ShadowVideoView video = shadowOf(activity.videoView);
        assertEquals(url, video.getVideoURIString());

        // Pausing first means the player can only be playing after onCompletion if the completion
        // listener restarted it, which is how the loop shows.
        activity.videoView.pause();
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.videoView.isPlaying());

        activity.downloadButton.performClick();
        // The first DownloadManager request must be saved under Downloads into the folder the
        // trending collection screen lists.
        assertDownloadedInto(Utils.RootDirectoryTrendingShow, activity);
    }
}
