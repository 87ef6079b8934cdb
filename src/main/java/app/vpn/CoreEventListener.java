package app.vpn;

/**
 * Listener of the core's events: config, profile and state-change events, as untyped objects.
 */
public interface CoreEventListener {

    /**
     * Events arrive untyped, so implementations check the type before casting.
     */
    void onEvent(Object event);
}
