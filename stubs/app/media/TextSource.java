package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its module that supplies a text value.
 */
public interface TextSource {
    String text();
}
