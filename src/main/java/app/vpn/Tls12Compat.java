package app.vpn;

/**
 * Holds the shared logger used by the TLS compatibility code.
 */
public interface Tls12Compat {

    TaggedLogger tls12Handler = new TaggedLogger("Tls12Api19Compat");

}
