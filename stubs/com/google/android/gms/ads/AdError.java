package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (AdMob): AdError, an error code with its message.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
