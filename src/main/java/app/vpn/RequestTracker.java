package app.vpn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks the partner-API requests by tag: the last error of each tag that failed; a success clears
 * its tag.
 */
public class RequestTracker {
    /**
     * A concurrent map lets any thread report; one entry per tag, the last error wins.
     */
    public final Map<String, BaseException> failures = new ConcurrentHashMap<>();

    public void reportSuccess(String tag) {
        failures.remove(tag);
    }

    public void reportError(String tag, BaseException error) {
        failures.put(tag, error);
    }
}
