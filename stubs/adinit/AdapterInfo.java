package adinit;

/**
 * Stand-in for the ad SDK (AdMob): AdapterStatus of one mediation adapter.
 */
public interface AdapterInfo {
    String getDescription();

    int getLatency();
}
