package app.vpn;

/**
 * A transport's factory config as a server offers it: the partner carrier it belongs to.
 */
public class TransportFactoryConfig {
    private final Carrier carrier;

    public TransportFactoryConfig(Carrier carrier) {
        this.carrier = carrier;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    /** The partner carrier. */
    public static class Carrier {
        private final String id;

        public Carrier(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
