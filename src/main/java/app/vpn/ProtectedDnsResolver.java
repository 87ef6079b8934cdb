package app.vpn;

import android.content.Context;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Resolves host names through a DNS server reached over sockets handed to the session protector,
 * so lookups can leave the device outside the VPN tunnel.
 */
public class ProtectedDnsResolver implements rd.n_2 {
    public static final TaggedLogger LOG = new TaggedLogger("ProtectedDns");

    public final Session protector;

    public ProtectedDnsResolver(Session protector) {
        this.protector = protector;
    }


    /**
     * Returns null instead of throwing when initialization through the context fails; the failure
     * is only logged, so callers must check for null.
     */
    public static ProtectedDnsResolver create(
            Context context,
            Session protector) {
        try {
            ke.t0_2.f(context);

            return new ProtectedDnsResolver(protector);
        } catch (Throwable e) {
            LOG.errorWithMessage(e, "create");
            return null;
        }
    }


    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        try {
            // IPv4 lookup
            ke.t0_2 lookupA0 =
                    new ke.t0_2(host, 1);
            ke.w_2 resolver = createResolver();
            lookupA0.a = resolver;
            ke.a2_2[] ans = lookupA0.h();
            if (ans == null) {
                // Only when the IPv4 query ends with result code 4 is an IPv6-only answer tried;
                // any other failure with no answers is reported as an unknown host.
                if (lookupA0.c() == 4) {
                    // IPv6 lookup
                    ke.t0_2 lookupA1 =
                            new ke.t0_2(host, 28);
                    lookupA1.a = resolver;
                    ans = lookupA1.h();
                    if (ans == null) {
                        throw new UnknownHostException(host);
                    }
                } else {
                    throw new UnknownHostException(host);
                }
            } else {
                // IPv6 lookup
                ke.t0_2 lookupA1 =
                        new ke.t0_2(host, 28);
                lookupA1.a = resolver;
                ke.a2_2[] ans6 = lookupA1.h();
                if (ans6 != null) {
                    ke.a2_2[] answers = new ke.a2_2[ans.length + ans6.length];
                    System.arraycopy(ans, 0, answers, 0, ans.length);
                    System.arraycopy(ans6, 0, answers, ans.length, ans6.length);
                    ans = answers;
                }
            }

            InetAddress[] addresses = new InetAddress[ans.length];
            for (int i = 0; i < ans.length; i++) {
                ke.a2_2 answer = ans[i];
                InetAddress src = null;
                if (answer instanceof ke.e_2) {
                    ke.e_2 aaaa = (ke.e_2) answer;
                    try {
                        ke.n1_2 name = aaaa.A;
                        src = name == null ? InetAddress.getByAddress(ke.e_2.S(aaaa.F))
                                : InetAddress.getByAddress(name.toString(), ke.e_2.S(aaaa.F));
                    } catch (UnknownHostException ignored) {
                    }
                } else {
                    ke.b_2 a = (ke.b_2) answer;
                    try {
                        ke.n1_2 name = a.A;
                        src = name == null ? InetAddress.getByAddress(a.F)
                                : InetAddress.getByAddress(name.toString(), a.F);
                    } catch (UnknownHostException ignored) {
                    }
                }

                // Each address is rebuilt under the queried host name. If building the source
                // address failed above, src is still null and this line throws.
                addresses[i] = InetAddress.getByAddress(host, src.getAddress());
            }
            return Arrays.asList(addresses);
        } catch (ke.y2_2 e) {
            throw new UnknownHostException(host);
        }
    }

    private ke.w_2 createResolver() throws UnknownHostException {
        SessionWrapper session = new SessionWrapper(this);

        InetAddress address = InetAddress.getByName("8.8.8.8");

        InetSocketAddress inetSocketAddress = new InetSocketAddress(address, 53);
        ke.w_2 resolver = new ke.w_2(inetSocketAddress, session);
        // timeout of three seconds, in milliseconds
        resolver.c = 3 * 1000L;
        return resolver;
    }
}
