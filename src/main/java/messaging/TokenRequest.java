package messaging;

/**
 * A token request; SETTING is the request kind that refreshes the stored token.
 */
public final class TokenRequest {
    /**
     * A compile-time constant, so its value is compiled into every reader.
     */
    public static final int SETTING = 1;

    private TokenRequest() {
    }
}
