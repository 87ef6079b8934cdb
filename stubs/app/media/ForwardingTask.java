package app.media;

/**
 * Stand-in for the ad SDK (AdMob): a task holding the receiver that items are forwarded to.
 */
public final class ForwardingTask {
    public interface Receiver {
        void forward(ForwardedItem item);
    }

    public final Receiver target;

    public ForwardingTask(Receiver target) {
        this.target = target;
    }
}
