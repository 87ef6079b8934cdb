package app.vpn;

/**
 * The partner account the SDK works for: carrier id and backend base URL.
 */
public class ClientConfig {
    /** Attempts per backend call. */
    public static final int CALL_ATTEMPTS = 3;

    public final String carrierId;
    public final String baseUrl;

    public ClientConfig(String carrierId, String baseUrl) {
        this.carrierId = carrierId;
        this.baseUrl = baseUrl;
    }

    public String getCarrierId() {
        return carrierId;
    }

    /**
     * This always returns CALL_ATTEMPTS, whatever the carrier or URL.
     */
    public int getCallOptions() {
        return CALL_ATTEMPTS;
    }
}
