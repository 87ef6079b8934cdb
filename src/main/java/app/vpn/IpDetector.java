/*
 * Finds the version of the device's public IP by calling a public IP-echo service over HTTP GET.
 * It reads the "ip" field of the JSON reply and classifies it with the IPAddress library. Success,
 * parse failures and request errors all land in one TaskCompletionSource. Its task then passes
 * through TaskContinuation kind 1 before it is returned.
 */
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

    public static class IpResult {
        /**
         * 4 for IPv4, 6 for IPv6, 0 for any other address type.
         */
        public final int ipVersion;

        public IpResult(final String ip, final int ipVersion) {
            this.ipVersion = ipVersion;
        }
    }

    public bolts.Task<IpResult> detect() {
        final bolts.TaskCompletionSource completer = new bolts.TaskCompletionSource();

        ConnectionTester client = this.httpClient;
        HashMap<String, String> headers = new HashMap<>();

        final ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(final RequestInfo requestInfo, final Object response) {
                HttpResponseData data = (HttpResponseData) response;
                // Unparsable JSON, a missing "ip" key, an invalid address text or a null parsed
                // address each fault the task with an IllegalArgumentException wrapping the cause.
                try {
                    String body = data.body;
                    String responseIp = new JSONObject(body).getString("ip");

                    IpResult resultObj;
                    inet.ipaddr.IPAddressString addressString = new inet.ipaddr.IPAddressString(responseIp);
                    addressString.validate();
                    inet.ipaddr.IPAddress address = addressString.getAddress();
                    Objects.requireNonNull(address);
                    if (address instanceof inet.ipaddr.ipv4.IPv4Address) {
                        resultObj = new IpResult(responseIp, 4);
                    }
                    else if (address instanceof inet.ipaddr.ipv6.IPv6Address) {
                        resultObj = new IpResult(responseIp, 6);
                    }
                    else {
                        resultObj = new IpResult(responseIp, 0);
                    }
                    completer.setResult(resultObj);
                }
                catch (Throwable e) {
                    completer.trySetError(new IllegalArgumentException(e));
                }
            }

            @Override
            public void onError(final BaseException e) {
                // Request errors reach the task unwrapped, unlike parse errors.
                completer.trySetError(e);
            }
        };

        okhttp3.HttpUrl requestUrl = client.buildUrl("https://api64.ipify.org/?format=json", "", headers);
        // When the URL can't be built, the error goes through the same callback, so callers see a
        // faulted task rather than a thrown exception.
        if (requestUrl != null) {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(requestUrl);
            builder.get();
            client.enqueue(builder.build(), callback);
        } else {
            callback.onError(new InvalidUrlException());
        }

        return completer.getTask().continueWith(new TaskContinuation(this, 1));
    }
}
