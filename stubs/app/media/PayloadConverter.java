package app.media;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK (AdMob): turns the view state into the JSON the ad's web view reads.
 */
public class PayloadConverter {
    public JSONObject toJson(StatePayload payload) throws JSONException {
        return new JSONObject().put("isActive", payload.active).put("timestamp", payload.timestamp);
    }
}
