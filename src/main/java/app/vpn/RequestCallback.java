/*
 * OkHttp callback that turns the outcome of one HTTP request into a result on a task completion
 * source: null text on success and a short error text otherwise. Both paths use trySetResult, so
 * only the first outcome is kept.
 */
package app.vpn;

import b.StringBuilders;
import bolts.TaskCompletionSource;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RequestCallback implements Callback {
    public final TaskCompletionSource resultHolder;

    @Override
    public void onFailure(Call call, IOException iOException) {
        ConnectionTestConfig.LOG.errorWithMessage((Throwable) null, "Request failed", iOException);
        // A failure becomes the exception's simple class name; for example, a DNS failure gives
        // "UnknownHostException". The two named cases give the same text that getSimpleName would
        // give.
        String simpleName = iOException instanceof UnknownHostException ? "UnknownHostException" : iOException instanceof SocketTimeoutException ? "SocketTimeoutException" : iOException.getClass().getSimpleName();
        TaskCompletionSource holder = this.resultHolder;
        holder.trySetResult(new TaggedString(simpleName));
    }

    @Override
    public void onResponse(Call call, Response response) {
        ConnectionTestConfig.LOG.debug(null, "Request success");
        String error = null;
        // A successful response completes with null. Any other completes with "code:" plus the
        // status, e.g. "code:503".
        if (!response.isSuccessful()) {
            StringBuilder code = StringBuilders.newBuilder("code:");
            code.append(response.code());
            error = code.toString();
        }
        TaskCompletionSource holder = this.resultHolder;
        // The value is always wrapped, so a waiting task receives a TaggedString whose text may be
        // null.
        holder.trySetResult(new TaggedString(error));
    }

    public RequestCallback(ConnectionTestConfig connectionTestConfig, TaskCompletionSource holder) {
        this.resultHolder = holder;
    }
}
