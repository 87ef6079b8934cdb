package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's AnalyticsListener (onEvents).
 */
public interface PlaybackListener {
    void onEvents(PlaybackHandle player, EventBundle events);
}
