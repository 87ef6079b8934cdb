package s7;

/**
 * Stand-in for the ad SDK (AdMob): an internal consumer that d8.StaticHelpers implements; d_4 acts
 * on its target.
 */
public interface ep0 {
    void d_4(Object target);
}
