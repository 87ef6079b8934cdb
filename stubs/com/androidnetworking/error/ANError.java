package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's ANError (com.amitshekhar.android:android-networking,
 * not served): the error a JSON request answers with.
 */
public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
