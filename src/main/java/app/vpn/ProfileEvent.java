package app.vpn;

/**
 * Posted to the core's event listeners when the profile with this id got a new plan.
 */
public class ProfileEvent {
    /**
     * Id of the profile whose plan changed.
     */
    public final String profileId;

    public ProfileEvent(String profileId) {
        this.profileId = profileId;
    }
}
