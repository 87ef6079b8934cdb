package app.video.download.hdplayer.appcontent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waits for the screens' network answers, which arrive on other threads, and reads their lists. */
public final class ScreenTests {
    private ScreenTests() {
    }

    /**
     * One more idle after the last check lets work posted by the answer that made the condition
     * true run before the test goes on.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Checks that the download goes into the folder the app lists, by its place under Downloads
     * (the app's folders are fixed at the first test, each test has its own storage).
     */
    public static void assertDownloadedInto(File folder, Context context) {
        // Request 0 is the first download this context's DownloadManager was given.
        DownloadManager.Request request = shadowOf(context.getSystemService(DownloadManager.class)).getRequest(0);
        Path downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toPath();
        Path saved = Paths.get(shadowOf(request).getDestination().getPath()).getParent();
        assertTrue(saved.startsWith(downloads));
        // The folder's absolute path was fixed at the first test while each test has its own
        // storage root, so only the part under Downloads is compared: a file saved at
        // Downloads/A/B/x needs the folder to end in A/B.
        assertTrue(saved + " is not " + folder, folder.toPath().endsWith(downloads.relativize(saved)));
    }

    public static boolean gone(View view) {
        return view.getVisibility() == View.GONE;
    }

    /** Lays the list out, so that its rows exist as children. */
    public static RecyclerView layout(RecyclerView list) {
        // The exact 480 by 2000 size leaves room for the rows; only rows that fit this height
        // become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** The texts of the list's rows, each row a TextView or holding one with the given id. */
    public static List<String> texts(RecyclerView list, int id) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row that is neither a TextView nor holds one with this id fails here with an
            // exception.
            texts.add(((TextView) (row instanceof TextView ? row : row.findViewById(id))).getText().toString());
        }
        return texts;
    }
}
