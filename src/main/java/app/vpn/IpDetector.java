package app.vpn;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import unified.vpn.sdk.ConnectionTester;

public class IpDetector {
    public IpResult result = null;
    public final ConnectionTester httpClient;

    public IpDetector(ConnectionTester httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Only the IP version is kept: 4, 6, or 0 when the address type is unrecognised.
     */
    public static class IpResult {
        public final int ipVersion;

        public IpResult(final String ip, final int ipVersion) {
            this.ipVersion = ipVersion;
        }
    }

    /**
     * Asks a public IP echo service for this device's address and reports whether it is IPv4 or
     * IPv6.
     */
    public a4.k_2<IpResult> detect() {
        final o3.b_2 completer = new o3.b_2(1);

        ConnectionTester client = this.httpClient;
        HashMap<String, String> headers = new HashMap<>();

        final ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(final RequestInfo requestInfo, final Object response) {
                HttpResponseData data = (HttpResponseData) response;
                try {
                    String body = data.body;
                    // A body without an "ip" string, or unparseable JSON, lands in the catch and
                    // fails the task with IllegalArgumentException.
                    String responseIp = new JSONObject(body).getString("ip");

                    IpResult resultObj;
                    pb.g0_2 inetAddress = new pb.g0_2(responseIp, pb.g0_2.E);
                    inetAddress.h();
                    pb.r_2 type = inetAddress.D.H();
                    Objects.requireNonNull(type);
                    if (type instanceof vb.a_2) {
                        resultObj = new IpResult(responseIp, 4);
                    }
                    else if (type instanceof wb.a_2) {
                        resultObj = new IpResult(responseIp, 6);
                    }
                    else {
                        resultObj = new IpResult(responseIp, 0);
                    }
                    completer.i(resultObj);
                }
                catch (Throwable e) {
                    completer.k(new IllegalArgumentException(e));
                }
            }

            @Override
            public void onError(final BaseException e) {
                completer.k(e);
            }
        };

        rd.t_2 requestUrl = client.buildUrl("https://api64.ipify.org/?format=json", "", headers);
        // If no URL could be built, the request is never sent and the task fails straight away
        // through the same error path.
        if (requestUrl != null) {
            rd.z_2.a_2 builder = new rd.z_2.a_2();
            builder.j(requestUrl);
            builder.b();
            client.enqueue(new rd.z_2(builder), callback);
        } else {
            callback.onError(new BaseTransportStub());
        }

        // The result is passed through a further continuation before it reaches the caller.
        return ((a4.k_2) completer.B).e(new TaskContinuation(this, 1), a4.k_2.i, null);
    }
}
