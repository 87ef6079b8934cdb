package v;

/* Stand-in for ics-openvpn's CIDRIP (de.blinkt.openvpn.core, GPL, not served): an IPv4 address (c) with its prefix length (b). */
public class CidrIp {
    public final String c;
    public final int b;

    public CidrIp(String ip, int prefixLength) {
        this.c = ip;
        this.b = prefixLength;
    }

    /** The dotted IPv4 address as a number. */
    public static long b(String ip) {
        long value = 0;
        for (String part : ip.split("\\.")) {
            value = (value << 8) + Long.parseLong(part);
        }
        return value;
    }
}
