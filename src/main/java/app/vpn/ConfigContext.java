package app.vpn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the config writers need besides the credentials: the default rule type and the rules.
 */
public class ConfigContext {
    public final String name;
    public final List<TransportRules.Rule> rules;
    /**
     * Both maps start empty, never null, and are filled by whoever builds the config.
     */
    public final Map<String, List<String>> routes = new HashMap<>();
    public final Map<String, List<String>> sniHosts = new HashMap<>();
    /**
     * This stays null until it is set.
     */
    public unified.vpn.sdk.FireshieldSettings fireshieldSettings;
    /** The remote config JSON, or null. */
    public String config;

    public ConfigContext(String name, List<TransportRules.Rule> rules) {
        this.name = name;
        this.rules = rules;
    }
}
