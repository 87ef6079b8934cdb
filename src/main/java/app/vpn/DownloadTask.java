/*
 * Continuation that ignores the prior task's outcome and starts an asynchronous GET of the stored
 * URL through the service's OkHttp client. It returns a task that DownloadCallback settles through
 * the completion source.
 */
package app.vpn;

import bolts.Continuation;
import bolts.Task;

import okhttp3.Call;
import okhttp3.Request;

import bolts.TaskCompletionSource;

public final class DownloadTask implements Continuation {
    public final FileDownloaderClient service;
    public final String url;

    public DownloadTask(FileDownloaderClient service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public final Object then(Task ignored) {

        final TaskCompletionSource complete = new TaskCompletionSource();

        FileDownloaderClient.LOGGER.debug(null, "Download from %s", url);
        Request request = new Request.Builder()
                .url(url)
                .build();

        final Call call = service.httpClient.newCall(request);
        // enqueue runs the call on OkHttp's dispatcher, so the returned task is still pending when
        // then returns.
        call.enqueue(new DownloadCallback(service, complete));

        return complete.getTask();
    }
}
