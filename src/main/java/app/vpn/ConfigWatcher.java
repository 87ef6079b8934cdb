package app.vpn;

import bolts.Task;

import unified.vpn.sdk.BackendClient;

/**
 * Watches the SDK's login: when the check finds it logged in, the core's remote config is loaded
 * again through the callback (ResultTask), and the answer is kept here (WatcherContinuation).
 */
public final class ConfigWatcher {
    public static final TaggedLogger LOGGER = new TaggedLogger("ConfigWatcher");
    public final Object callback;
    /** The last remote config loaded. */
    public volatile HttpResponseData config;

    public ConfigWatcher(Object callback) {
        this.callback = callback;
    }

    /** Loads the remote config if the SDK is logged in. */
    public Task<Object> check(BackendClient auth) {
        // The token check runs on the client's executor. A null access token counts as logged out,
        // and ResultTask receives the boolean result.
        return Task.call(() -> auth.accessToken() != null, auth.executor).continueWith(new ResultTask(this, 1));
    }
}
