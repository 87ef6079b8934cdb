package app.media;

/**
 * Stand-in for the ad SDK (AdMob): a conversion failure of its JSON converters.
 */
public final class ConversionFailure extends Exception {
    public ConversionFailure(String message) {
        super(message);
    }
}
