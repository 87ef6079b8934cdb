package topics;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/*
 * Stand-in for Firebase messaging's topic subscriber: the topic operations still to be sent
 * (such as "S!news") and whether a sync that sends them is running. There is no messaging backend
 * here, so a scheduled sync only marks itself running.
 */
public class TopicSubscriber {
    public final Queue<String> store = new ConcurrentLinkedQueue<>();
    public boolean syncRunning;

    public synchronized void scheduleSync(long delaySeconds) {
        syncRunning = true;
    }
}
