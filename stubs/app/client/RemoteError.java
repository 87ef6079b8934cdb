package app.client;

/**
 * Stand-in for the ad SDK (AdMob): its AdError parcel (code, message, domain) sent to remote
 * listeners.
 */
public final class RemoteError {
    public final int code;
    public final String message;
    public final String domain;

    public RemoteError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
