package app.media;

/**
 * Stand-in for the ad SDK (AdMob): the builder of its signal message that the collectors fill.
 */
public final class SignalRecord extends MessageBuilder {
    public SignalRecord() {
        super(new SignalMessage());
    }
}
