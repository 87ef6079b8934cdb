package app.vpn;

import unified.vpn.sdk.RemoteConfig;

/**
 * Continuation after a remote-config load: kind 3 keeps the backend's answer when it is a 200, and
 * else the result it was given (the stored config).
 */
public final class ConfigResultStep implements bolts.Continuation {
    public final RemoteConfig.Result previous;
    public final int kind;

    public ConfigResultStep(RemoteConfig.Result previous, int kind) {
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public final Object then(bolts.Task task) {
        // A faulted or cancelled load counts as no answer.
        HttpResponseData answer = task.isFaulted() || task.isCancelled() ? null : (HttpResponseData) task.getResult();
        // Only a 200 replaces the config; any other code keeps the one passed in.
        if (answer != null && answer.httpCode == 200) {
            return new RemoteConfig.Result(answer);
        }
        return previous;
    }
}
