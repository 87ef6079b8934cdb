/*
 * An OkHttp Dns that resolves names with dnsjava through a ProtectedResolver built from the
 * session. create sets the Android resolver-config context dnsjava needs, and returns null after
 * logging if that throws. lookup asks for A records and then AAAA records, merging them into one
 * array. Each answer becomes an InetAddress named after the requested host, and every lookup
 * builds a fresh resolver aimed at a server chosen by system properties.
 */
package app.vpn;

import android.content.Context;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class ProtectedDnsResolver implements okhttp3.Dns {
    public static final TaggedLogger LOG = new TaggedLogger("ProtectedDns");

    public final Session protector;

    public ProtectedDnsResolver(Session protector) {
        this.protector = protector;
    }


    public static ProtectedDnsResolver create(
            Context context,
            Session protector) {
        try {
            org.xbill.DNS.config.AndroidResolverConfigProvider.setContext(context);

            return new ProtectedDnsResolver(protector);
        } catch (Throwable e) {
            LOG.errorWithMessage(e, "create");
            // Callers must handle a null result; any Throwable from setContext or construction
            // ends up here.
            return null;
        }
    }


    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        try {
            // IPv4 lookup
            org.xbill.DNS.Lookup lookupA =
                    new org.xbill.DNS.Lookup(host, org.xbill.DNS.Type.A);
            // One resolver serves both the A and AAAA queries of this lookup; the server and port
            // properties are read again on each call.
            ke.ProtectedResolver resolver = createResolver();
            lookupA.setResolver(resolver);
            org.xbill.DNS.Record[] ans = lookupA.run();
            if (ans == null) {
                // Only when the IPv4 query ends with TYPE_NOT_FOUND is an IPv6-only answer tried;
                // any other failure with no answers is reported as an unknown host.
                if (lookupA.getResult() == org.xbill.DNS.Lookup.TYPE_NOT_FOUND) {
                    // IPv6 lookup
                    org.xbill.DNS.Lookup lookupAaaa =
                            new org.xbill.DNS.Lookup(host, org.xbill.DNS.Type.AAAA);
                    lookupAaaa.setResolver(resolver);
                    ans = lookupAaaa.run();
                    if (ans == null) {
                        throw new UnknownHostException(host);
                    }
                } else {
                    throw new UnknownHostException(host);
                }
            } else {
                // IPv6 lookup
                org.xbill.DNS.Lookup lookupAaaa =
                        new org.xbill.DNS.Lookup(host, org.xbill.DNS.Type.AAAA);
                lookupAaaa.setResolver(resolver);
                // When A records exist, AAAA records are only added, so an AAAA failure does not
                // fail the lookup. For example, two A answers and one AAAA answer give an array of
                // three, IPv4 first.
                org.xbill.DNS.Record[] ans6 = lookupAaaa.run();
                if (ans6 != null) {
                    org.xbill.DNS.Record[] answers = new org.xbill.DNS.Record[ans.length + ans6.length];
                    System.arraycopy(ans, 0, answers, 0, ans.length);
                    System.arraycopy(ans6, 0, answers, ans.length, ans6.length);
                    ans = answers;
                }
            }

            InetAddress[] addresses = new InetAddress[ans.length];
            for (int i = 0; i < ans.length; i++) {
                org.xbill.DNS.Record answer = ans[i];
                InetAddress src = null;
                // Each record that is not AAAA is treated as an A record.
                if (answer instanceof org.xbill.DNS.AAAARecord) {
                    org.xbill.DNS.AAAARecord aaaa = (org.xbill.DNS.AAAARecord) answer;
                    try {
                        org.xbill.DNS.Name name = aaaa.getName();
                        src = name == null ? InetAddress.getByAddress(aaaa.getAddress().getAddress())
                                : InetAddress.getByAddress(name.toString(), aaaa.getAddress().getAddress());
                    } catch (UnknownHostException ignored) {
                    }
                } else {
                    org.xbill.DNS.ARecord a = (org.xbill.DNS.ARecord) answer;
                    try {
                        org.xbill.DNS.Name name = a.getName();
                        src = name == null ? InetAddress.getByAddress(a.getAddress().getAddress())
                                : InetAddress.getByAddress(name.toString(), a.getAddress().getAddress());
                    } catch (UnknownHostException ignored) {
                    }
                }

                // Only the raw bytes of src are kept. Each address is renamed to the host that was
                // asked for, so callers see that name rather than the record's own name.
                addresses[i] = InetAddress.getByAddress(host, src.getAddress());
            }
            return Arrays.asList(addresses);
        } catch (org.xbill.DNS.TextParseException e) {
            // A host name dnsjava cannot parse is reported as UnknownHostException, the only
            // checked exception lookup declares.
            throw new UnknownHostException(host);
        }
    }

    private ke.ProtectedResolver createResolver() throws UnknownHostException {
        SessionWrapper session = new SessionWrapper(this);

        // The DNS server is a setting (default 8.8.8.8:53); tests point it at this machine.
        InetAddress address = InetAddress.getByName(System.getProperty("vpn.dns.server", "8.8.8.8"));

        // Integer.getInteger falls back to 53 when vpn.dns.port is unset or not a valid integer.
        InetSocketAddress inetSocketAddress = new InetSocketAddress(address, Integer.getInteger("vpn.dns.port", 53));
        ke.ProtectedResolver resolver = new ke.ProtectedResolver(inetSocketAddress, session);
        // timeout of three seconds, in milliseconds
        resolver.timeoutMillis = 3 * 1000L;
        return resolver;
    }
}
