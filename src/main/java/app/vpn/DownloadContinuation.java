/*
 * Serves two unrelated steps chosen by kind, and casts the three untyped fields according to it.
 * For kind 0, a faulted download is logged and reported as a failure for the URL, while a result
 * file is handed to the downloader's source together with the listener. Any other kind ignores the
 * antecedent task and starts the VPN through the connect task's starter with the stored bundle and
 * cancellation token. It returns whatever that start call returns.
 */
package app.vpn;

import android.os.Bundle;

import java.io.File;
import java.util.Objects;

import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.DownloadManager;
import unified.vpn.sdk.FileDownloader;

public final class DownloadContinuation implements bolts.Continuation {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DownloadContinuation(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object then(bolts.Task task) {
        switch (kind) {
            case 0: {
                FileDownloader downloader = (FileDownloader) first;
                String url = (String) second;
                DownloadManager.Listener callback = (DownloadManager.Listener) third;
                Objects.requireNonNull(downloader);
                if (task.isFaulted()) {
                    FileDownloader.LOGGER.debug(null, "Got response for: %s error: %s", downloader.source.name, task.getError());
                    downloader.reportFailure(url, task.getError());
                } else {
                    File result = (File) task.getResult();
                    Objects.requireNonNull(result, (String) null);
                    FileDownloader.LOGGER.debug(null, "Got response for: %s length: %d", downloader.source.name, result.length());
                    try {
                        downloader.source.handleFile(url, result, callback);
                    } catch (Throwable t) {
                        FileDownloader.LOGGER.errorWithMessage(t, "");
                        downloader.reportFailure(url, t);
                    }
                }
                return null;
            }
            default: {
                ConnectTask connectTask = (ConnectTask) first;
                Bundle bundle = (Bundle) second;
                bolts.CancellationToken cancellationToken = (bolts.CancellationToken) third;
                return connectTask.vpnStarter.start(bundle, cancellationToken);
            }
        }
    }
}
