package unified.vpn.sdk;

import java.io.File;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK's file downloads; a listener hears how each one ended. */
public interface DownloadManager {
    interface Listener {
        void onDownloaded(String url, File file);

        void onFailure(String url, Throwable error);
    }
}
