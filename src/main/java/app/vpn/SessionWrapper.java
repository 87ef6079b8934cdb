package app.vpn;

import app.vpn.ProtectedDnsResolver;

/**
 * Holds the resolver session it delegates to.
 */
public class SessionWrapper implements ProtectedDnsResolver {

    public final ResolverSession delegate;

    public SessionWrapper(ResolverSession delegate) {
        this.delegate = delegate;
    }
}
