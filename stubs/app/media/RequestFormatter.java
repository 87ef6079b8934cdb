package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its formatter of ad request parameters.
 */
public interface RequestFormatter {
    String format(RequestData data);

    void prepare(RequestData data);
}
