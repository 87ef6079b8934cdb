package app.media;

import app.client.RemoteInfo;

/**
 * Stand-in for the ad SDK (AdMob): its internal listener of ad info.
 */
public interface InfoObserver {
    void onInfo(RemoteInfo info);
}
