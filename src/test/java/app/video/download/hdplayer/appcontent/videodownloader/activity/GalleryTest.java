/*
 * Drives the gallery screen and two full-view screens under Robolectric. Empty files are placed in
 * the Utils folders first, then the activities are built, and each click is checked through the
 * intent it starts or the state of the pager. The full-view tests check the play button, the
 * downloader button and both delete paths, which split on Build.VERSION.SDK_INT. The API 29 path
 * is reached by setting that field and restoring it in a finally block.
 */
package app.video.download.hdplayer.appcontent.videodownloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.video.download.hdplayer.R;
import app.video.download.hdplayer.appcontent.videodownloader.download_util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import gallery.FacebookFilesFragment;
import gallery.InstaFilesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Makes the folder and an empty file in it. The results of mkdirs and createNewFile are
     * ignored, so a file that already exists is simply reused.
     */
    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    @Test
    public void galleryTabListsItsFolderAndOpensTheFullView() throws Exception {
        // Files go in before the activity is built, because the checks below read the list the tab
        // holds right after setup.
        file(Utils.RootDirectoryInstaShow, "a.jpg");
        File video = file(Utils.RootDirectoryInstaShow, "b.mp4");
        Download_GalleryActivity gallery = Robolectric.buildActivity(Download_GalleryActivity.class).setup().get();
        // Runs the work posted to the main looper so the pager's fragments are attached before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        InstaFilesFragment insta = (InstaFilesFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        // The expected list puts b.mp4 before a.jpg, so the tab does not sort by name, and
        // position 0 below is the video.
        assertEquals(Arrays.asList(video, new File(Utils.RootDirectoryInstaShow, "a.jpg")), insta.files);
        RecyclerView grid = insta.recyclerView;
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would return null.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(0).findViewById(R.id.rl_main).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Download_FullViewActivity.class.getName(), open.getComponent().getClassName());
        // The whole list and the tapped index travel as extras, so the full view can page through
        // every file starting from the tapped one.
        assertEquals(insta.files, open.getSerializableExtra("ImageDataFile"));
        assertEquals(0, open.getIntExtra("Position", -1));

        // The Facebook folder has no files: its tab shows the empty view.
        gallery.viewPager.setCurrentItem(1);
        // Idling lets the pager attach the second fragment, which getFragments() then returns at
        // index 1.
        shadowOf(Looper.getMainLooper()).idle();
        FacebookFilesFragment facebook = (FacebookFilesFragment) gallery.getSupportFragmentManager().getFragments().get(1);
        assertEquals(View.VISIBLE, facebook.noResultLayout.getVisibility());
    }

    @Test
    public void fullViewPlaysAndDeletesTheShownFile() throws Exception {
        File dir = Utils.ROOTDIRECTORYMOJSHOW;
        ArrayList<File> files = new ArrayList<>(Arrays.asList(file(dir, "a.jpg"), file(dir, "b.mp4")));
        Intent intent = new Intent().putExtra("ImageDataFile", files).putExtra("Position", 1);
        Download_FullViewActivity full = Robolectric.buildActivity(Download_FullViewActivity.class, intent).setup().get();
        // Position 1 from the intent makes the second file, b.mp4, the current page.
        assertEquals(1, full.viewPager.getCurrentItem());

        // Only the video's page shows the play button; it opens the saved-video player.
        for (int i = 0; i < full.viewPager.getChildCount(); i++) {
            View play = ((ViewGroup) full.viewPager.getChildAt(i)).findViewById(R.id.im_vpPlay);
            if (play.getVisibility() == View.VISIBLE) play.performClick();
        }
        Intent player = shadowOf(full).getNextStartedActivity();
        assertEquals(SaveVideoOpenActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(files.get(1).getPath(), player.getStringExtra("PathVideo"));

        // From API 30 the delete goes to MediaStore; its consent (request 1221) removes the page.
        full.findViewById(R.id.btnDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete).performClick();
        assertFalse(dialog.isShowing());
        // The consent result is delivered by hand, with request code 1221 and the page index under
        // "pos". Removing index 1 leaves only a.jpg.
        full.onActivityResult(1221, Activity.RESULT_OK, new Intent().putExtra("pos", 1));
        assertEquals(1, full.viewPager.getAdapter().getCount());
        assertEquals("a.jpg", full.files.get(0).getName());
    }
    @Test
    public void secondFullViewPlaysOpensTheDownloaderAndDropsADeletedPage() throws Exception {
        File dir = Utils.ROOTDIRECTORYCHINGARISHOW;
        ArrayList<File> files = new ArrayList<>(Arrays.asList(file(dir, "c.mp4"), file(dir, "d.jpg")));
        Intent intent = new Intent().putExtra("ImageDataFile", files).putExtra("Position", 0);
        FullViewActivity full = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
        for (int i = 0; i < full.viewPager.getChildCount(); i++) {
            View play = ((ViewGroup) full.viewPager.getChildAt(i)).findViewById(R.id.im_vpPlay);
            if (play.getVisibility() == View.VISIBLE) play.performClick();
        }
        Intent player = shadowOf(full).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(files.get(0).getPath(), player.getStringExtra("PathVideo"));

        full.findViewById(R.id.btnDownloader).performClick();
        assertEquals(app.video.download.hdplayer.appcontent.videodownloader.DownloaderActivity.class.getName(),
                shadowOf(full).getNextStartedActivity().getComponent().getClassName());

        // Index 0 is c.mp4, so after this result only d.jpg is left, and the next delete removes
        // the last file.
        full.onActivityResult(1221, Activity.RESULT_OK, new Intent().putExtra("pos", 0));
        assertEquals(1, full.viewPager.getAdapter().getCount());
        assertEquals("d.jpg", full.files.get(0).getName());

        // Before API 30 a dialog asks first; deleting the last file closes it and the screen.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is read when the button is clicked, so lowering it around the click alone routes
        // to the dialog path. The finally block restores it for the rest of the run.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            full.findViewById(R.id.btnDelete).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(full.isFinishing());
    }
}
