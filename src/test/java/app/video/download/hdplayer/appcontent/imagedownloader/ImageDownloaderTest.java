/*
 * Covers the image downloader screens against a local server whose address goes into
 * ImageDownloaderConfigApiService.baseUrl: the hub opening the DP-image and status-text
 * categories, a category's image list with the details screen's download, the status list's tabs
 * with copy and share, and a reload whose request fails. loaded builds a screen and waits until
 * its progress bar is gone. opened takes the intent the last click started, checks its target
 * class and loads that screen. list lays out a screen's recyclerView so its rows exist. Tests
 * chain these to walk from one screen to the next.
 */
package app.video.download.hdplayer.appcontent.imagedownloader;

import static app.video.download.hdplayer.appcontent.ScreenTests.assertDownloadedInto;
import static app.video.download.hdplayer.appcontent.ScreenTests.await;
import static app.video.download.hdplayer.appcontent.ScreenTests.gone;
import static app.video.download.hdplayer.appcontent.ScreenTests.layout;
import static app.video.download.hdplayer.appcontent.ScreenTests.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.imagedownloader.api.ImageDownloaderConfigApiService;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenContent;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {
    private String server;

    @Before
    public void pointAtStandInServer() throws Exception {
        server = ScreenContent.start();
        // The base address is static, so each test sets it again to its own server's address, with
        // a trailing slash.
        ImageDownloaderConfigApiService.baseUrl = server + "/";
    }

    /** Sets the screen up as the app starts it and waits until its list has come in. */
    private <T extends Activity> T loaded(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        await(() -> gone(activity.findViewById(R.id.pbLoading)));
        return activity;
    }

    /** Opens the screen that the last click started. */
    private <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the target class first makes a wrong screen fail here rather than later as a
        // timeout inside loaded.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return loaded(screen, intent);
    }

    private RecyclerView list(Activity activity) {
        return layout(activity.findViewById(R.id.recyclerView));
    }

    @Test
    public void hubOpensTheDpImageAndStatusTextCategories() throws Exception {
        ImageDownloaderActivity hub = Robolectric.buildActivity(ImageDownloaderActivity.class).setup().get();

        hub.findViewById(R.id.tvDpImages).performClick();
        assertEquals(Arrays.asList("Nature", "Cars"), texts(list(opened(hub, ImageDownloaderDPImagesActivity.class)), R.id.tvCategory));
        // Both hub buttons are clicked in the same test; idling two seconds moves the clock past
        // any delay the hub posts after the first click, before the second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        hub.findViewById(R.id.tvDpText).performClick();
        assertEquals(Arrays.asList("Love", "Friendship"), texts(list(opened(hub, ImageDownloaderDPTextActivity.class)), R.id.tvCategory));
    }

    @Test
    public void dpCategoryListsItsImagesAndTheDetailsDownloadOne() throws Exception {
        ImageDownloaderDPImagesActivity categories = loaded(ImageDownloaderDPImagesActivity.class, null);
        // The first category row opens the image list screen, which must then show two images.
        list(categories).getChildAt(0).performClick();
        ImageDownloaderListActivity images = opened(categories, ImageDownloaderListActivity.class);
        assertEquals(2, list(images).getChildCount());

        // Child 1 is the second image, so the details intent must carry nature-2 under IMAGEURL.
        list(images).getChildAt(1).performClick();
        Intent details = shadowOf(images).getNextStartedActivity();
        assertEquals(server + "/media/nature-2.jpg", details.getStringExtra("IMAGEURL"));
        Activity detail = Robolectric.buildActivity(ImageDownloaderDetailsActivity.class, details).setup().get();
        // The download button is pressed only once the image has arrived as a BitmapDrawable, that
        // is, after the details screen finished loading it from the server.
        await(() -> ((ImageView) detail.findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable);
        detail.findViewById(R.id.fabDownload).performClick();
        assertDownloadedInto(Utils.RootDirectoryImageDownloaderShow, detail);
    }

    @Test
    public void statusTabsReloadAndTextsCanBeCopiedAndShared() throws Exception {
        ImageDownloaderDPTextActivity categories = loaded(ImageDownloaderDPTextActivity.class, null);
        list(categories).getChildAt(0).performClick();
        ImageDownloaderListStatusActivity statuses = opened(categories, ImageDownloaderListStatusActivity.class);
        assertEquals(Arrays.asList("You are my sunshine", "Love is patient"), texts(list(statuses), R.id.tvCategory));

        // tvPopular reloads the list from the server, and the progress bar going away marks the
        // end of that reload; the same two texts then come back in the other order.
        statuses.findViewById(R.id.tvPopular).performClick();
        await(() -> gone(statuses.findViewById(R.id.pbLoading)));
        assertEquals(Arrays.asList("Love is patient", "You are my sunshine"), texts(list(statuses), R.id.tvCategory));

        // After the reload, row 0 holds Love is patient, so its copy icon must place that text on
        // the clipboard; row 1's share icon must send the other text.
        list(statuses).getChildAt(0).findViewById(R.id.ivCopy).performClick();
        assertEquals("Love is patient", statuses.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        list(statuses).getChildAt(1).findViewById(R.id.ivShare).performClick();
        // The started intent carries the ACTION_SEND intent in EXTRA_INTENT, as a chooser does,
        // and the shared text is read from that inner intent.
        Intent send = shadowOf(statuses).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("You are my sunshine", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void statusReloadWithoutAReplyEmptiesTheShownList() throws Exception {
        // Started directly with CATEGORY 3, with no category screen in between; two rows must load
        // first.
        ImageDownloaderListStatusActivity statuses = loaded(ImageDownloaderListStatusActivity.class, new Intent().putExtra("CATEGORY", "3"));
        assertEquals(2, list(statuses).getChildCount());

        // From here on the texts route answers with status 500 and an empty body, so the tvRandom
        // reload gets no list and the screen shows a toast.
        StandInServer.route("/api/getTexts", (method, params) -> new StandInServer.Response(500, ""));
        statuses.findViewById(R.id.tvRandom).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        // No row is left whose text is gone from the list (a tap on it would index past its end).
        assertEquals(0, ((RecyclerView) statuses.findViewById(R.id.recyclerView)).getChildCount());
    }
}
