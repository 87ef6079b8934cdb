package mediation;

import errors.LoadError;

/**
 * Stand-in for the ad SDK (AdMob): its MediationAdLoadCallback; onSuccess returns the callback for
 * the loaded ad's events.
 */
public interface AdLoadCallback {
    void onFailure(LoadError error);

    Object onSuccess(Object ad);
}
