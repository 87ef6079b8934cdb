/*
 * Fluent ComponentFactory that collects a view spec and a media spec, each setter returning the
 * same builder. build then assembles a MediaComponent from the root module, fresh collaborator
 * instances, the collected specs and the values and listenerModule fields. Those two fields have
 * to be assigned before build is called.
 */
package app.media;

import app.config.ConfigHolder;
import app.storage.MediaStoreSaver;
import app.util.SupportModule;

public final class ComponentBuilder implements ComponentFactory {
    public final RootComponent module;
    public ModuleValues values;
    public ListenerModule listenerModule;
    public MediaSpec mediaSpec;
    public ViewSpec viewSpec;

    public ComponentBuilder(RootComponent module) {
        this.module = module;
    }

    @Override
    public final ComponentFactory withViewConfig(ViewSpec nativeAdView) {
        this.viewSpec = nativeAdView;
        return this;
    }

    @Override
    public final ComponentFactory withMediaConfig(MediaSpec mediaView) {
        this.mediaSpec = mediaView;
        return this;
    }

    @Override
    public final Object build() {
        // values and listenerModule go through Requirements.ensureSet before anything is created.
        // The view and media specs are not checked and may still be null when passed on.
        Requirements.ensureSet(this.values, ModuleValues.class);
        Requirements.ensureSet(this.listenerModule, ListenerModule.class);
        return new MediaComponent(this.module, new Checks(), new MediaStoreSaver(), new ConfigHolder(null), new SupportModule(), this.values, this.listenerModule, null, this.mediaSpec, this.viewSpec);
    }
}
