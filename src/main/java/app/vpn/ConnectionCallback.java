package app.vpn;

import tasks.TaskSource;
import unified.vpn.sdk.SdkConfig;

public class ConnectionCallback implements ResultCallback {
    public final SdkConfig config;
    public final String tag;
    public final TaskSource listener;

    public ConnectionCallback(SdkConfig sdkConfig, String tag, TaskSource listener) {
        this.config = sdkConfig;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onError(BaseException baseException) {
        ((SessionStore) this.config.sessionTracker).onRequestFailed(this.tag, baseException);
        this.listener.setError(baseException);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object obj) {
        HttpResponseData httpResponseData = (HttpResponseData) obj;
        ((SessionStore) this.config.sessionTracker).onRequestSucceeded(this.tag);
        // Only the response body reaches the holder.
        this.listener.setResult(httpResponseData.body);
    }
}
