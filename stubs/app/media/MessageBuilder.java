package app.media;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite.Builder as shaded in the ad SDK: a builder
 * whose message is copied before the first write once it has been shared.
 */
public class MessageBuilder {
    public Object instance;
    public boolean needsCopy;

    public MessageBuilder(Object instance) {
        this.instance = instance;
    }

    /**
     * Copies on every call and never reads needsCopy, unlike protobuf-lite, which copies only a
     * shared message.
     */
    public void copyOnWrite() {
        instance = ((SignalMessage) instance).copy();
    }
}
