package app.vpn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The results of the connection tests, in the order they ended.
 */
public class ConnectionStore {
    /**
     * Copy-on-write, so results can be added while other threads iterate.
     */
    public final List<TestResult> results = new CopyOnWriteArrayList<>();
}
