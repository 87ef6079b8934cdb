package ndk;

/**
 * The native crash-reporting component, once it is loaded.
 */
public interface NativeComponent {
}
