package errors;

import app.client.RemoteError;

/**
 * Stand-in for the ad SDK (AdMob): its AdError (code, message, domain); details is the parcel sent
 * over the binder.
 */
public final class LoadError {
    public final int code;
    public final String message;
    public final String domain;

    public LoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public RemoteError details() {
        return new RemoteError(code, message, domain);
    }
}
