package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its generated signal message (protobuf-lite), holding the
 * collected long value.
 */
public final class SignalMessage {
    public long longValue;

    public static void setLongValue(SignalMessage message, long value) {
        message.longValue = value;
    }

    public SignalMessage copy() {
        SignalMessage copy = new SignalMessage();
        copy.longValue = longValue;
        return copy;
    }
}
