package app.media;

import java.util.Map;

/**
 * Stand-in for the ad SDK (AdMob): an ad request's parameters.
 */
public interface RequestData {
    Map params();
}
