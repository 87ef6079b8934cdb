package ndk;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the native component, which becomes available after start.
 */
public final class NativeComponentProxy {
    /**
     * Holds null until the component is set after start.
     */
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
