package app.vpn;

import java.util.List;

/**
 * What the config writers need besides the credentials: the default rule type and the rules.
 */
public class ConfigContext {
    public final String name;
    public final List<TransportRules.Rule> rules;

    public ConfigContext(String name, List<TransportRules.Rule> rules) {
        this.name = name;
        this.rules = rules;
    }
}
