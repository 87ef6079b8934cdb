package app.media;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK (AdMob): the ad's web view that receives the view state as JSON.
 */
public interface PayloadListener {
    void onPayload(JSONObject payload);
}
