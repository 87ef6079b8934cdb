package app.media;

import java.util.Map;

/**
 * Stand-in for the ad SDK (AdMob): its handler of a message from the ad's web view.
 */
public interface MessageHandler {
    void handle(Map map);
}
