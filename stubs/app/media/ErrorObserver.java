package app.media;

import app.client.RemoteError;

/**
 * Stand-in for the ad SDK (AdMob): its internal listener of ad errors.
 */
public interface ErrorObserver {
    void onError(RemoteError error);

    void onFailure(RemoteError error);
}
