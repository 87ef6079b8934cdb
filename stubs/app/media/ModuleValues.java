package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its Dagger module holding two values.
 */
public final class ModuleValues {
    public final Object primary;
    public final Object secondary;

    public ModuleValues(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
