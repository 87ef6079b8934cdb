package app.media;

/**
 * Stand-in for the ad SDK (AdMob): a parse failure of its JSON converters.
 */
public final class ParseFailure extends Exception {
    public ParseFailure(String message) {
        super(message);
    }
}
