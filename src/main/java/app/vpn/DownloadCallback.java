package app.vpn;

import java.io.IOException;

import bolts.TaskCompletionSource;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Completes a download's task with the response, or with the call's failure.
 */
public final class DownloadCallback implements Callback {
    public final FileDownloaderClient service;
    public final TaskCompletionSource completion;

    public DownloadCallback(FileDownloaderClient service, TaskCompletionSource completion) {
        this.service = service;
        this.completion = completion;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        FileDownloaderClient.LOGGER.error(e, "Download failed");
        completion.trySetError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        completion.trySetResult(response);
    }
}
