package app.vpn;

import bolts.TaskCompletionSource;
import unified.vpn.sdk.RequestContext;

/**
 * Reports each HTTP outcome to the request tracker under tag, then completes the callback with the
 * body or the error.
 */
public class SessionCallback implements ResultCallback {

    public final RequestContext config;
    public final String tag;
    public final TaskCompletionSource callback;

    public SessionCallback(RequestContext config, String tag, TaskCompletionSource callback) {
        this.config = config;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object result) {
        HttpResponseData httpResponseData = (HttpResponseData) result;

        ((RequestTracker) config.networkListener).reportSuccess(tag);
        callback.setResult(httpResponseData.body);
    }

    @Override
    public void onError(BaseException error) {
        ((RequestTracker) config.networkListener).reportError(tag, error);
        callback.setError(error);
    }
}
