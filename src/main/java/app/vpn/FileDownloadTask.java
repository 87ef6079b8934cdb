package app.vpn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Task continuation selected by kind: 0 saves a response body to a temp file, 1 schedules a ping,
 * other values start an auth chain.
 */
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
                    Objects.requireNonNull((FileDownloaderClient) this.target);
                    if (result.n()) {
                        throw result.j();
                    }
                    okhttp3.Response body = (okhttp3.Response) result.k();
                    Objects.requireNonNull(body, (String) null);
                    // The stream and output are not closed if an exception occurs before
                    // fos.close().
                    InputStream is = body.G.g().inputStream();
                    // Makes a new temp file named with prefix "remote" and suffix "file" on each
                    // call.
                    File tempFile = File.createTempFile("remote", "file");
                    FileOutputStream fos = new FileOutputStream(tempFile);

                    int n;
                    byte[] buffer = new byte[10240];

                    // Reads in 10240-byte chunks; a read returning 0 or -1 ends the copy.
                    while ((n = is.read(buffer)) > 0) {
                        new String(buffer, 0, n, Charset.defaultCharset());
                        fos.write(buffer, 0, n);
                    }

                    fos.close();
                    return tempFile;

                case 1:
                    unified.vpn.sdk.m0_2 worker1 = (unified.vpn.sdk.m0_2) this.target;
                    TaggedLogger logger = unified.vpn.sdk.m0_2.K;
                    Objects.requireNonNull(worker1);
                    unified.vpn.sdk.x1_2 apiTunnelSession = (unified.vpn.sdk.x1_2) result.k();
                    // A null session schedules nothing and returns null.
                    if (apiTunnelSession != null) {
                        String sessionToken = apiTunnelSession.g.sessionToken;
                        String id = apiTunnelSession.g.id;
                        String hostIp = apiTunnelSession.b.o();
                        String hostName = apiTunnelSession.b.t();
                        CredentialsPayload credentialsPayload =
                                apiTunnelSession.d;
                        ServerInfo2 nodeCredentials = apiTunnelSession.g;
                        unified.vpn.sdk.g_2 reporter = apiTunnelSession.h;
                        ScheduledFuture scheduledFuture = worker1.J;
                        // Only one ping is scheduled at a time
                        if (scheduledFuture == null || scheduledFuture.isDone()) {
                            // Ping runs once, two seconds later, and is kept in worker1.J so a
                            // pending one is not doubled.
                            worker1.J = worker1.H.schedule(new NodePingTask(worker1, nodeCredentials, credentialsPayload, hostIp, hostName, sessionToken, id, reporter), 2L, TimeUnit.SECONDS);
                        }
                    }
                    return null;

                default:
                    unified.vpn.sdk.o2_2 worker = (unified.vpn.sdk.o2_2) this.target;
                    TaggedLogger logger2 = unified.vpn.sdk.o2_2.j;
                    Objects.requireNonNull(worker);
                    unified.vpn.sdk.x1_2.a_2 newPayload = (unified.vpn.sdk.x1_2.a_2) result.k();
                    Objects.requireNonNull(newPayload, (String) null);
                    // Returns the chained task so callers wait for the AuthTask continuation.
                    return worker.f.b().e(new AuthTask(worker, newPayload, 1), unified.vpn.sdk.o2_2.k, null);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
