/*
 * Drives the downloads list activity over real files in the public Downloads "Video Downloader"
 * subfolders. It checks that files from several subfolders are listed newest first by modification
 * time, and that a refresh picks up a new file and stops the spinner. Tapping a grid item is
 * expected to start the full-view activity with the whole list and the position. Tapping a play
 * icon is expected to start the player with that file's path.
 */
package gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.activity.Download_FullViewActivity;
import app.video.download.hdplayer.appcontent.videodownloader.activity.VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class FileListActivityTest {

    /**
     * Creates an empty file in the named subfolder with a fixed modification time, so the list
     * order depends on those times and not on the order of creation; mkdirs makes a second call
     * for the same folder harmless.
     */
    private static File file(String folder, String name, long modified) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Video Downloader/" + folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void downloadsListShowsEveryFolderNewestFirstRefreshesAndOpensFiles() throws Exception {
        File older = file("Instagram", "a.jpg", 1000000L);
        File newer = file("Moj", "b.mp4", 2000000L);
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class).setup().get();
        // Idling the main looper runs the work posted during setup before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(newer, older), list.fragment.fileList);

        // A swipe reloads the folders and stops the spinner.
        File newest = file("Facebook", "c.mp4", 3000000L);
        // The spinner is switched on by hand so that the later assertion shows the refresh
        // listener switched it off.
        list.refreshLayout.setRefreshing(true);
        new OtherRefreshListener(list).onRefresh();
        assertEquals(Arrays.asList(newest, newer, older), list.fragment.fileList);
        assertFalse(list.refreshLayout.isRefreshing());

        RecyclerView grid = list.fragment.recyclerView;
        // The grid has no window size here, so measuring and laying it out at 480 by 800 is what
        // creates child views to click.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        // Child 1 holds the second-newest file, b.mp4, so the full-view activity is expected to
        // get position 1 along with the whole list.
        grid.getChildAt(1).findViewById(R.id.rl_main).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Download_FullViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(list.fragment.fileList, open.getSerializableExtra("ImageDataFile"));
        assertEquals(1, open.getIntExtra("Position", -1));

        // Child 0 holds the newest file, c.mp4, so the player is expected to get that file's path.
        grid.getChildAt(0).findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newest.getPath(), play.getStringExtra("PathVideo"));
    }
}
