/*
 * Bridges a request callback to a TaskSource. On failure it tells the config's session tracker
 * that the tag failed, then fails the task. On success it marks the tag as succeeded and completes
 * the task with the response body.
 */
package app.vpn;

import tasks.TaskSource;
import unified.vpn.sdk.SdkConfig;

public class ConnectionCallback implements ResultCallback {
    public final SdkConfig config;
    public final String tag;
    public final TaskSource result;

    public ConnectionCallback(SdkConfig sdkConfig, String tag, TaskSource result) {
        this.config = sdkConfig;
        this.tag = tag;
        this.result = result;
    }

    @Override
    public void onError(BaseException baseException) {
        ((UrlRotator) this.config.sessionTracker).onRequestFailed(this.tag, baseException);
        this.result.setError(baseException);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object obj) {
        // The success payload must be an HttpResponseData, and any other type fails this cast.
        HttpResponseData httpResponseData = (HttpResponseData) obj;
        ((UrlRotator) this.config.sessionTracker).onRequestSucceeded(this.tag);
        this.result.setResult(httpResponseData.body);
    }
}
