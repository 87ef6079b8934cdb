/*
 * Adapts an OkHttp callback to a bolts TaskCompletionSource, so an asynchronous call's outcome
 * becomes a task result or error.
 */
package app.vpn;

import androidx.annotation.NonNull;

import java.io.IOException;

import bolts.TaskCompletionSource;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.media.ResponseFailedException;

public class DownloadCallback implements Callback {

    /**
     * The trySet methods leave the source unchanged if it is already complete, so only the first
     * outcome counts.
     */
    public final TaskCompletionSource deferred;

    public DownloadCallback(
            @NonNull FileDownloaderClient client,
            @NonNull TaskCompletionSource deferred) {
        this.deferred = deferred;
    }

    @Override
    public void onResponse(Call call, Response response) {

        // The deferred's future gets the response only when response.isSuccessful() is true. Otherwise it fails
        // with ResponseFailedException.
        if (response.isSuccessful()) {
            // The response is handed on open; whoever takes it from the task must close its body.
            deferred.trySetResult(response);
        } else {
            deferred.trySetError(new ResponseFailedException());
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network-level failures pass the IOException through as the task's error.
        deferred.trySetError(e);
    }
}
