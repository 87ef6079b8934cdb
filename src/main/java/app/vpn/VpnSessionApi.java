/*
 * Defines the calls a session backend offers: setting and reading the StartArguments session,
 * answering a request bundle, sending transport requests synchronously or with a callback, and
 * posting named events.
 */
package app.vpn;

import android.os.Bundle;

import java.io.IOException;

import org.json.JSONException;

public interface VpnSessionApi {

    void setSession(unified.vpn.sdk.StartArguments session);

    unified.vpn.sdk.StartArguments getSession();

    Bundle handleRequest(Bundle request);

    unified.vpn.sdk.TransportResponse requestSync(String method, ConnectionAttemptId connectionAttemptId, Bundle request)
            throws IOException, JSONException;

    void notifyEvent(String eventName, Bundle extras);

    void requestAsync(String event, ConnectionAttemptId connectionAttemptId, Bundle extras,
                      TypedCallback<unified.vpn.sdk.TransportResponse> callback);
}
