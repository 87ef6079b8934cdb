package app.vpn;

import a4.k_2;
import base.FileNameUtils;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import tasks.TaskHolder;

public class RequestCallback implements rd.e_2 {
    public final TaskHolder resultHolder;

    @Override // rd.e_2
    public void a(rd.d_2 call, IOException iOException) {
        ConnectionTestConfig.LOG.errorWithMessage((Throwable) null, "Request failed", iOException);
        String simpleName = iOException instanceof UnknownHostException ? "UnknownHostException" : iOException instanceof SocketTimeoutException ? "SocketTimeoutException" : iOException.getClass().getSimpleName();
        TaskHolder holder = this.resultHolder;
        ((k_2) holder.task).s(new TaggedString(simpleName));
    }

    @Override // rd.e_2
    public void b(rd.d_2 call, rd.b0 response) {
        ConnectionTestConfig.LOG.debug(null, "Request success");
        String str = null;
        // A response flagged by N completes with null. Any other completes with "code:" plus the
        // status, e.g. "code:503".
        if (!response.N) {
            StringBuilder h = FileNameUtils.builder("code:");
            h.append(response.D);
            str = h.toString();
        }
        TaskHolder holder = this.resultHolder;
        ((k_2) holder.task).s(new TaggedString(str));
    }

    /**
     * The config argument is not stored.
     */
    public RequestCallback(ConnectionTestConfig connectionTestConfig, TaskHolder holder) {
        this.resultHolder = holder;
    }
}
