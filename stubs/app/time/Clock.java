package app.time;

/**
 * Stand-in for Google Play services' Clock: wall time and time since boot, in milliseconds.
 */
public interface Clock {
    long now();

    long elapsedNow();
}
