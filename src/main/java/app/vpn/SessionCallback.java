package app.vpn;

import bolts.TaskCompletionSource;
import unified.vpn.sdk.RequestContext;

/**
 * Reports each HTTP outcome to the request tracker under tag, then completes the task with the
 * body or the error.
 */
public class SessionCallback implements ResultCallback {

    public final RequestContext config;
    public final String tag;
    public final TaskCompletionSource completion;

    public SessionCallback(RequestContext config, String tag, TaskCompletionSource completion) {
        this.config = config;
        this.tag = tag;
        this.completion = completion;
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object result) {
        HttpResponseData httpResponseData = (HttpResponseData) result;

        ((RequestTracker) config.networkListener).reportSuccess(tag);
        completion.setResult(httpResponseData.body);
    }

    @Override
    public void onError(BaseException error) {
        ((RequestTracker) config.networkListener).reportError(tag, error);
        completion.setError(error);
    }
}
