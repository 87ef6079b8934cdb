package app.media;

import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the ad SDK (AdMob): drops request parameters that have no value.
 */
public class ParamFilter {
    public void apply(Map params) {
        for (Iterator<Map.Entry> it = params.entrySet().iterator(); it.hasNext(); ) {
            Object value = it.next().getValue();
            if (value == null || value.toString().isEmpty()) {
                it.remove();
            }
        }
    }
}
