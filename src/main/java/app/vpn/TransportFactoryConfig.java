package app.vpn;

/**
 * A transport's factory config as a server offers it: the partner carrier it belongs to.
 */
public class TransportFactoryConfig {
    /**
     * Only carrier is set by the constructor. A config built this way returns null from
     * getTransportConfig and getDescriptor.
     */
    private final Carrier carrier;

    public TransportFactoryConfig(Carrier carrier) {
        this.carrier = carrier;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    /** Where the transport connects and its extra settings (probe_user among them). */
    private Endpoint transportConfig;
    /** Which transport factory builds it. */
    private Descriptor descriptor;

    public Endpoint getTransportConfig() {
        return transportConfig;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    /** The transport's host, port and extras. */
    public static class Endpoint {
        private String host;
        /**
         * port stays 0 when unset.
         */
        private int port;
        /**
         * extras starts as an empty map, so getExtras is non-null unless this field is
         * overwritten.
         */
        private java.util.Map<String, Object> extras = new java.util.HashMap<>();

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        /**
         * Returns the live map, so changes made by a caller change this endpoint.
         */
        public java.util.Map<String, Object> getExtras() {
            return extras;
        }
    }

    /** The transport factory's name. */
    public static class Descriptor {
        private String name;

        public String getName() {
            return name;
        }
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
