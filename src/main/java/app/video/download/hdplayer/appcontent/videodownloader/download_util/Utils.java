package app.video.download.hdplayer.appcontent.videodownloader.download_util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Download folders, downloads, progress dialog, toasts, sharing and deleting of saved files.
 * The folders lie under the public Downloads folder; the String constants are relative to it and
 * end in "/", so a file name can be appended.
 */
public class Utils {
    public static final String RootDirectoryInsta = "/Video Downloader/Instagram/";
    public static final String RootDirectoryFacebook = "/Video Downloader/Facebook/";
    public static final String RootDirectoryTwitter = "/Video Downloader/Twitter/";

    /**
     * Each File below is the public Downloads folder's path with the relative folder appended,
     * e.g. Downloads + "/Video Downloader/Moj/" for the Moj folder.
     */
    public static final File RootDirectoryInstaShow = downloadsDir(RootDirectoryInsta);
    public static final File RootDirectoryFacebookShow = downloadsDir(RootDirectoryFacebook);
    public static final File ROOTDIRECTORYMOJSHOW = downloadsDir("/Video Downloader/Moj/");
    // ChingariActivity passes this relative folder to startDownload as a literal.
    public static final File ROOTDIRECTORYCHINGARISHOW = downloadsDir("/Video Downloader/Chingari/");
    public static final File RootDirectoryAllVideoShow = downloadsDir("/Video Downloader/All Video/");
    public static final File RootDirectoryImageDownloaderShow = downloadsDir("/Video Downloader/Image Downloader/");
    public static final File RootDirectoryTrendingShow = downloadsDir("/Video Downloader/Trending/");

    private static ProgressDialog progressDialog;

    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    /**
     * Plain string concatenation, not new File(parent, child), so relativeDir must begin with "/"
     * or it runs into the folder name.
     */
    private static File downloadsDir(String relativeDir) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + relativeDir);
    }

    /**
     * Creates every download folder, with its parents, if it is absent. Twitter has no File
     * constant, so its folder is built here.
     */
    public static void createFileFolder() {
        File[] folders = {RootDirectoryInstaShow, RootDirectoryFacebookShow, downloadsDir(RootDirectoryTwitter),
                ROOTDIRECTORYMOJSHOW, ROOTDIRECTORYCHINGARISHOW, RootDirectoryAllVideoShow,
                RootDirectoryImageDownloaderShow, RootDirectoryTrendingShow};
        for (File folder : folders) {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }

    /**
     * Queues a download of url into Downloads/relativeDir/fileName, with a notification while it
     * runs and after it completes, and makes it visible to the media scanner.
     */
    public static void startDownload(String url, String relativeDir, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Both Wi-Fi and mobile data are allowed, so a queued download is not held back on a
        // metered network.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The path is relative to Downloads and is a plain concatenation, so relativeDir must end
        // with "/": "/Video Downloader/Moj/" + "moj_<millis>.mp4".
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, relativeDir + fileName);
        request.allowScanningByMediaScanner();
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Reads the page's last og:video:secure_url off the main thread and queues that video into
     * Downloads/relativeDir as prefix_<time>.mp4; onStarted then runs on the main thread. A page
     * without one, or that cannot be read, shows "No video found".
     */
    public static void downloadPageVideo(Activity activity, String pageUrl, String relativeDir, String prefix, Runnable onStarted) {
        showProgressDialog(activity);
        Handler main = new Handler(Looper.getMainLooper());
        // The page fetch does network I/O, which Android forbids on the main thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            String videoUrl = null;
            try {
                // last() picks the final matching tag when the page has several, and gives null
                // when it has none.
                Element meta = Jsoup.connect(pageUrl).get().select("meta[property=\"og:video:secure_url\"]").last();
                videoUrl = meta == null ? null : meta.attr("content");
            } catch (Exception e) {
                // Any fetch or parse failure leaves videoUrl null, so the user gets "No video
                // found" rather than a crash.
                e.printStackTrace();
            }
            // A final copy, because the lambda below cannot capture the reassigned videoUrl.
            String found = videoUrl;
            // The dialog, the toast and onStarted touch the UI, so they must run back on the main
            // thread.
            main.post(() -> {
                hideProgressDialog(activity);
                if (found == null || found.isEmpty()) {
                    setToast(activity, "No video found");
                    return;
                }
                // The millisecond time keeps names apart: prefix "moj" gives "moj_<millis>.mp4".
                startDownload(found, relativeDir, activity, prefix + "_" + System.currentTimeMillis() + ".mp4");
                // Runs only after a download was queued, never on the "No video found" path.
                onStarted.run();
            });
        });
    }

    /**
     * The dialog is held in one static field, so any dialog still showing is dismissed first.
     * Otherwise it would be lost and never closed.
     */
    public static void showProgressDialog(Activity activity) {
        hideProgressDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so no dismissed dialog or its activity is
        // kept.
        progressDialog = null;
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the installed app with the given package, or says that it is not installed.
     */
    public static void OpenApp(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            setToast(context, "App is not installed.");
            return;
        }
        context.startActivity(launch);
    }

    public static void shareVideo(Context context, String path) {
        shareFile(context, path, true, null);
    }

    public static void shareImage(Context context, String path) {
        shareFile(context, path, false, null);
    }

    public static void shareImageVideoOnFb(Context context, String path, boolean isVideo) {
        shareFile(context, path, isVideo, "com.facebook.katana");
    }

    public static void shareImageVideoOnInsta(Context context, String path, boolean isVideo) {
        shareFile(context, path, isVideo, "com.instagram.android");
    }

    public static void shareImageVideoOnWhatsapp(Context context, String path, boolean isVideo) {
        shareFile(context, path, isVideo, "com.whatsapp");
    }

    /**
     * Sends the file through ACTION_SEND as a content:// URI of the app's FileProvider, to the given
     * app or, with no package, through a chooser.
     */
    private static void shareFile(Context context, String path, boolean isVideo, String packageName) {
        // The authority must match the FileProvider declared for this package. A path outside the
        // provider's folders throws IllegalArgumentException here, before the try.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(isVideo ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (packageName == null) {
                Intent chooser = Intent.createChooser(intent, isVideo ? "Share Video" : "Share Image");
                // NEW_TASK lets a non-Activity context start the chooser.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            } else {
                intent.setPackage(packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            setToast(context, "App is not installed.");
        }
    }

    /**
     * From API 30 on, asks MediaStore to delete the files, with the user's consent; the answer
     * comes to the activity's onActivityResult under requestCode, with fillIn's extras. Before
     * API 30 the files are deleted directly.
     */
    public static void deleteFiles(List<File> files, int requestCode, Activity activity, Intent fillIn) {
        // Below API 30 the files are deleted straight away, with no consent dialog and no result
        // for requestCode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            for (File file : files) {
                file.delete();
            }
            return;
        }
        Uri collection = MediaStore.Files.getContentUri("external");
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // Finds each file's MediaStore row by its absolute path in the DATA column. A file
            // MediaStore has not indexed gets no URI.
            Cursor cursor = activity.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Only the first matching row is used.
                    uris.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                }
                cursor.close();
            }
        }
        // MediaStore refuses an empty request: a file it does not know is left as it is.
        if (uris.isEmpty()) {
            return;
        }
        PendingIntent request = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
        try {
            activity.startIntentSenderForResult(request.getIntentSender(), requestCode, fillIn, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network can be present but not yet connected; that counts as unavailable.
        return info != null && info.isConnected();
    }
}
