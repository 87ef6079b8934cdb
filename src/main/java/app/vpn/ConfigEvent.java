package app.vpn;

/**
 * A named change of a profile's config, posted to the config listeners.
 */
public class ConfigEvent {
    public final String profileId;
    public final String name;

    /**
     * Both values are kept as given; neither is checked.
     */
    public ConfigEvent(String profileId, String name) {
        this.profileId = profileId;
        this.name = name;
    }
}
