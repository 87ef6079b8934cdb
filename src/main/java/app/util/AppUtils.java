package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.vpn.TransportRules;

public final class AppUtils {

    private AppUtils() {
    }

    /** Whether both are null or equal. */
    public static boolean equal(Object a, Object b) {
        // True when both are null; otherwise uses a's equals.
        return java.util.Objects.equals(a, b);
    }

    /** Groups rules by their type, keeping their order within each group. */
    public static HashMap<String, List<TransportRules.Rule>> groupByKey(List<TransportRules.Rule> rules) {
        HashMap<String, List<TransportRules.Rule>> groups = new HashMap<>();
        for (TransportRules.Rule rule : rules) {
            // Rules with a null type are grouped under the null key.
            groups.computeIfAbsent(rule.getType(), type -> new ArrayList<>()).add(rule);
        }
        return groups;
    }
}
