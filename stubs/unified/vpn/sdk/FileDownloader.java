package unified.vpn.sdk;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.vpn.DownloadContinuation;
import app.vpn.DownloadTask;
import app.vpn.FileDownloadTask;
import app.vpn.FileDownloaderClient;
import app.vpn.TaggedLogger;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): downloads files for one source: each URL is fetched (DownloadTask), saved to a
 * temp file (FileDownloadTask) and handed to the source (DownloadContinuation); the listener hears the kept file or the failure. */
public class FileDownloader {
    public static final TaggedLogger LOGGER = FileDownloaderClient.LOGGER;
    public final Source source;
    public final FileDownloaderClient client = new FileDownloaderClient();
    private final Map<String, DownloadManager.Listener> pending = new ConcurrentHashMap<>();

    public FileDownloader(Source source) {
        this.source = source;
    }

    public Task<Object> download(String url, DownloadManager.Listener listener) {
        pending.put(url, listener);
        return Task.forResult(null).continueWithTask(new DownloadTask(client, url))
                .continueWith(new FileDownloadTask(client, 0))
                .continueWith(new DownloadContinuation(this, url, listener, 0))
                .continueWith(task -> pending.remove(url));
    }

    public void reportFailure(String url, Throwable error) {
        DownloadManager.Listener listener = pending.remove(url);
        if (listener != null) {
            listener.onFailure(url, error);
        }
    }

    /** A kind of downloaded file, kept under its name in a directory (one file per URL). */
    public static class Source {
        public final String name;
        public final File directory;

        public Source(String name, File directory) {
            this.name = name;
            this.directory = directory;
        }

        public void handleFile(String url, File file, DownloadManager.Listener listener) throws IOException {
            File kept = new File(directory, name + "-" + Integer.toHexString(url.hashCode()));
            if (!file.renameTo(kept)) {
                throw new IOException("Cannot keep " + file + " as " + kept);
            }
            listener.onDownloaded(url, kept);
        }
    }
}
