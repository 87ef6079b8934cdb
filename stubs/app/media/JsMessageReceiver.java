package app.media;

import java.util.Map;

/**
 * Stand-in for the ad SDK (AdMob): the ad web view that receives messages for its native
 * JavaScript.
 */
public interface JsMessageReceiver {
    void sendMessage(String name, Map params);
}
