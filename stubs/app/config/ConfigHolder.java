package app.config;

/**
 * Stand-in for the ad SDK (AdMob): a Dagger module of the native ad component holding one value.
 */
public final class ConfigHolder {
    public final Object value;

    public ConfigHolder(Object value) {
        this.value = value;
    }
}
