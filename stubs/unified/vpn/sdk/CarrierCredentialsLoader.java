package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the credentials loader of one carrier (its client info names the carrier); the provider logs each load through it. */
public class CarrierCredentialsLoader {
    public static final TaggedLogger LOGGER = new TaggedLogger("CarrierCredentialsLoader");
    public final ClientInfo backend = new ClientInfo();

    public CarrierCredentialsLoader(String carrierId) {
        backend.carrierId = carrierId;
    }
}
