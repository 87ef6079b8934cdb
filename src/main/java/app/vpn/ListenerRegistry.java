package app.vpn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The callbacks waiting for a remote update.
 */
public class ListenerRegistry {
    /**
     * A copy-on-write list lets callbacks be added while another thread walks it.
     */
    public final List<Object> callbacks = new CopyOnWriteArrayList<>();

    public void add(Object callback) {
        callbacks.add(callback);
    }
}
