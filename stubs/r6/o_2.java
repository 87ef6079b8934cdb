package r6;

import s7.wo;

/**
 * Stand-in for the ad SDK (AdMob): the client holder whose c reads the SDK's flags.
 */
public final class o_2 {
    public static final o_2 d = new o_2();

    public final wo c = new wo();
}
