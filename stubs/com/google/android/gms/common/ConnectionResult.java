package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult: its status code.
 */
public class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;

    public final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }
}
