/*
 * Interface whose only member is a shared logger constant tagged Tls12Api19Compat.
 */
package app.vpn;

public interface Tls12Compat {

    TaggedLogger LOGGER = new TaggedLogger("Tls12Api19Compat");

}
