package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's FlagSet of events (type only).
 */
public class EventFlags {
}
