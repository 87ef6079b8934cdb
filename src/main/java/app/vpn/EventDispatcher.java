package app.vpn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's fan-out: the app's listeners get each status result (see ListenerNotifier), and events
 * posted to the shared instance go to its consumers in order.
 */
public class EventDispatcher {
    public static final EventDispatcher INSTANCE = new EventDispatcher();

    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    public final List<EventConsumer> consumers = new CopyOnWriteArrayList<>();

    /**
     * Consumers run one after another on the caller's thread; one that throws stops the rest.
     * Iteration uses a snapshot, so a consumer added during post is not called that time.
     */
    public void post(Object event) {
        for (EventConsumer consumer : consumers) {
            consumer.accept(event);
        }
    }
}
