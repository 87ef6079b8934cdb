package app.vpn;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a list of network probes tells an event: the share that answered, the mean time of those
 * that answered, and each probe as notes.
 */
public final class NetworkProbeStats {
    public static float availability(List<ProbeResult> probes) {
        int answered = 0;
        for (ProbeResult probe : probes) {
            answered += probe.success ? 1 : 0;
        }
        // Example: 3 answers out of 4 probes give 0.75. An empty list gives 0/0, which as float
        // division is NaN.
        return (float) answered / probes.size();
    }

    /** The mean time in ms of the probes that answered; empty when none did. */
    public static String quality(List<ProbeResult> probes) {
        long total = 0;
        int answered = 0;
        for (ProbeResult probe : probes) {
            if (probe.success) {
                total += probe.duration;
                answered++;
            }
        }
        // Integer division truncates: answers of 100 and 151 ms give "125".
        return answered == 0 ? "" : Long.toString(total / answered);
    }

    public static String notes(List<ProbeResult> probes) {
        JSONArray array = new JSONArray();
        try {
            for (ProbeResult probe : probes) {
                array.put(new JSONObject().put("url", probe.url).put("success", probe.success).put("duration", probe.duration));
            }
            return new JSONObject().put("probes", array).toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
