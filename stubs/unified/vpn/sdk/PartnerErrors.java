package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the partner error helper. */
public final class PartnerErrors {
    public static final TaggedLogger LOGGER = new TaggedLogger("PartnerApi");

    private PartnerErrors() {
    }

    /** Whether the backend answered with the given result code. */
    public static boolean hasResult(PartnerApiException error, String result) {
        return result.equals(error.content);
    }
}
