package entries;

/**
 * Stand-in for the ad SDK (AdMob): an entry of its ad loader registry (type only).
 */
public class Entry {
}
