package app.media;

/**
 * Stand-in for the ad SDK (AdMob): R8 merged two interfaces under this name, the native ad
 * component builder (withViewConfig, withMediaConfig, build) and a component factory (create).
 * Each class implements the half it serves; calling the other half throws AbstractMethodError,
 * as in the merged original.
 */
public interface ComponentFactory {
    default ComponentFactory withViewConfig(ViewSpec viewSpec) {
        throw new AbstractMethodError();
    }

    default ComponentFactory withMediaConfig(MediaSpec mediaSpec) {
        throw new AbstractMethodError();
    }

    default Object build() {
        throw new AbstractMethodError();
    }

    default Component create() {
        throw new AbstractMethodError();
    }
}
