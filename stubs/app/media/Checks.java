package app.media;

/**
 * Stand-in for the ad SDK (AdMob): R8 put two classes under this name, a Dagger module (made with
 * no arguments, holding nothing) and its bundled media player's Assertions.
 */
public final class Checks {
    public static void requireState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void requireArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
