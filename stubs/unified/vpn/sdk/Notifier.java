package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): tells its listeners that the blocked
 * network lists changed. */
public class Notifier {
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public void notifyListeners() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
