package app.media;

import app.config.ConfigHolder;
import app.storage.MediaStoreSaver;
import app.util.SupportModule;

/**
 * Stand-in for the ad SDK (AdMob): its Dagger-generated native ad component; it holds the modules
 * it was built from.
 */
public final class MediaComponent implements Component {
    public final RootComponent root;
    public final Checks checks;
    public final MediaStoreSaver storeModule;
    public final ConfigHolder configHolder;
    public final SupportModule supportModule;
    public final ModuleValues values;
    public final ListenerModule listenerModule;
    public final Object extra;
    public final MediaSpec mediaSpec;
    public final ViewSpec viewSpec;

    /**
     * Only stores the modules it is given; unlike a Dagger-generated component, it builds no
     * providers from them.
     */
    public MediaComponent(RootComponent root, Checks checks, MediaStoreSaver storeModule, ConfigHolder configHolder, SupportModule supportModule, ModuleValues values, ListenerModule listenerModule, Object extra, MediaSpec mediaSpec, ViewSpec viewSpec) {
        this.root = root;
        this.checks = checks;
        this.storeModule = storeModule;
        this.configHolder = configHolder;
        this.supportModule = supportModule;
        this.values = values;
        this.listenerModule = listenerModule;
        this.extra = extra;
        this.mediaSpec = mediaSpec;
        this.viewSpec = viewSpec;
    }
}
