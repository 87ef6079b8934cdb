package b3;

/**
 * Start marker read by App.onCreate before the SDKs start; reading it loads this class first.
 */
public class StartMarker {
    /**
     * Not final, so reads are not inlined as a constant and really load this class.
     */
    public static int value = 0;
}
