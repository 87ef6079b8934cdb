package v;

/* Stand-in for ics-openvpn's CIDRIP (de.blinkt.openvpn.core, GPL, not served): an IPv4 address (ip) with its prefix length (prefixLength). */
public class CidrIp {
    public final String ip;
    public final int prefixLength;

    public CidrIp(String ip, int prefixLength) {
        this.ip = ip;
        this.prefixLength = prefixLength;
    }

    /** The dotted IPv4 address as a number. */
    public static long toLong(String ip) {
        long value = 0;
        for (String part : ip.split("\\.")) {
            value = (value << 8) + Long.parseLong(part);
        }
        return value;
    }
}
