/*
 * Bolts continuation whose behaviour is picked by kind, with target cast to a different type for
 * each kind. Kind 0 copies a successful HTTP response body into a new temporary file and returns
 * that File. Kind 1 schedules a delayed node ping on the SdkManager from a loaded connection info.
 * Any other kind loads sessions on the loader's executor and chains an AuthTask that receives the
 * builder. Errors, checked ones included, leave then() unwrapped through rethrow.
 */
package app.vpn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FileDownloadTask implements bolts.Continuation {
    // Selects which of the result handlers below is applied
    public final int kind;
    public final Object target;

    public FileDownloadTask(Object target, int kind) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final Object then(bolts.Task result) {
        try {
            switch (kind) {
                case 0:
                    // Only checks that the target is non-null; the client itself is not used in
                    // this branch.
                    Objects.requireNonNull((FileDownloaderClient) this.target);
                    if (result.isFaulted()) {
                        // A faulted task's error is rethrown as it is, before any file is created.
                        throw result.getError();
                    }
                    okhttp3.Response response = (okhttp3.Response) result.getResult();
                    Objects.requireNonNull(response, (String) null);
                    // createTempFile picks a unique name with prefix remote and suffix file in the
                    // default temporary directory.
                    File tempFile = File.createTempFile("remote", "file");
                    // The stream and output are closed also when the copy fails.
                    try (InputStream is = response.body().source().inputStream(); FileOutputStream fos = new FileOutputStream(tempFile)) {

                        int n;
                        byte[] buffer = new byte[10240];

                        // Copies in chunks of at most 10240 bytes; for example, a 25000-byte body
                        // could take reads of 10240, 10240 and 4520 bytes.
                        while ((n = is.read(buffer)) > 0) {
                            new String(buffer, 0, n, Charset.defaultCharset());
                            fos.write(buffer, 0, n);
                        }

                    }
                    return tempFile;

                case 1:
                    unified.vpn.sdk.SdkManager sdkManager = (unified.vpn.sdk.SdkManager) this.target;
                    Objects.requireNonNull(sdkManager);
                    unified.vpn.sdk.ConnectionInfo session = (unified.vpn.sdk.ConnectionInfo) result.getResult();
                    // A null result schedules nothing, and the branch returns null.
                    if (session != null) {
                        String sessionToken = session.sessionToken;
                        String id = session.fields.sessionId;
                        String hostIp = session.hostIp;
                        String hostName = session.hostName;
                        CredentialsPayload credentialsPayload =
                                session.fields.credentials;
                        SessionInfo server = session.server;
                        unified.vpn.sdk.NodeInfo node = session.node;
                        ScheduledFuture scheduledFuture = sdkManager.pingFuture;
                        // Only one ping is scheduled at a time
                        if (scheduledFuture == null || scheduledFuture.isDone()) {
                            // Ping runs once, two seconds later, and is kept in pingFuture so a
                            // pending one is not doubled.
                            sdkManager.pingFuture = sdkManager.scheduler.schedule(new NodePingTask(sdkManager, server, credentialsPayload, hostIp, hostName, sessionToken, id, node), 2L, TimeUnit.SECONDS);
                        }
                    }
                    return null;

                default:
                    unified.vpn.sdk.ConnectionInfoLoader worker = (unified.vpn.sdk.ConnectionInfoLoader) this.target;
                    Objects.requireNonNull(worker);
                    unified.vpn.sdk.ConnectionInfo.Builder builder = (unified.vpn.sdk.ConnectionInfo.Builder) result.getResult();
                    Objects.requireNonNull(builder, (String) null);
                    // The sessions callable runs on EXECUTOR. AuthTask, given the same builder and
                    // kind 1, then runs on EXECUTOR whatever the callable's outcome. The chained
                    // task is returned so the caller waits on it.
                    return bolts.Task.call(worker.sessions, unified.vpn.sdk.ConnectionInfoLoader.EXECUTOR).continueWith(new AuthTask(worker, builder, 1), unified.vpn.sdk.ConnectionInfoLoader.EXECUTOR);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Same unchecked rethrow: the erased cast lets a checked Throwable escape then() unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
