/*
 * Holds a single ProtectedDnsResolver, passed in at construction and exposed as the final delegate
 * field.
 */
package app.vpn;

public class SessionWrapper {

    public final ProtectedDnsResolver delegate;

    public SessionWrapper(ProtectedDnsResolver delegate) {
        this.delegate = delegate;
    }
}
