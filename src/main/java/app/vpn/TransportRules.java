package app.vpn;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Traffic rules a session config carries to the transport.
 */
public final class TransportRules {

    /**
     * Holds only the Rule type and is never instantiated.
     */
    private TransportRules() {
    }

    /**
     * Sends traffic for the listed domain patterns the way its type says (such as "bypass").
     */
    public static class Rule implements Serializable {
        private final String type;
        private final HashMap<String, Object> extras;
        private final ArrayList<String> fqdns;

        /**
         * Extras and domains are copied, so later changes to the caller's map or list do not reach
         * the rule.
         */
        public Rule(String type, Map<String, Object> extras, List<String> fqdns) {
            this.type = type;
            this.extras = new HashMap<>(extras);
            this.fqdns = new ArrayList<>(fqdns);
        }

        public String getType() {
            return type;
        }

        /** A rule without extras is written by its type and domains alone. */
        public boolean isTypeOnly() {
            return extras.isEmpty();
        }

        /**
         * The context is not read here, and the list returned is the rule's own.
         */
        public List<String> getFqdns(Context context) {
            return fqdns;
        }

        public Map<String, Object> getExtras() {
            return extras;
        }
    }
}
