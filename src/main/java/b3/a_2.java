package b3;

/**
 * Start marker read by App.onCreate before the SDKs start; reading it loads this class first.
 */
public class a_2 {
    public static int a = 0;
}
