package app.vpn;

/**
 * Continuation after a ConfigWatcher's reload: kind 2 keeps a 200 answer as the watcher's config
 * and logs any other outcome.
 */
public final class WatcherContinuation implements bolts.Continuation {
    public final ConfigWatcher watcher;
    public final int kind;

    public WatcherContinuation(ConfigWatcher watcher, int kind) {
        this.watcher = watcher;
        this.kind = kind;
    }

    @Override
    public final Object then(bolts.Task task) {
        // A faulted task gives no answer, and a cancelled one has a null result, so both go to the
        // log branch.
        HttpResponseData answer = task.isFaulted() ? null : (HttpResponseData) task.getResult();
        if (answer != null && answer.httpCode == 200) {
            watcher.config = answer;
        } else {
            // getError is null unless the task faulted; otherwise answer is null or a non-200
            // response.
            ConfigWatcher.LOGGER.debug(task.getError(), "remote config not loaded: %s", answer);
        }
        return null;
    }
}
