package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its Dagger Provider (javax.inject.Provider).
 */
public interface ValueSource {
    Object provide();
}
