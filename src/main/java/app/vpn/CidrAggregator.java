/*
 * Turns a set of IP ranges, each marked included or excluded, into a list of included CIDR blocks
 * with the excluded parts carved out. aggregate() works through a priority queue ordered by
 * network address, splitting blocks into halves where an included and an excluded range overlap,
 * and sets a block aside once the next range starts after its broadcast address. Only included
 * blocks are returned. Cidr stores the address as a BigInteger wide enough for IPv6 and caches its
 * network and broadcast bounds on first use.
 */
package app.vpn;

import android.text.TextUtils;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.util.Collection;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class CidrAggregator {

    /**
     * TreeSet orders and de-duplicates by Cidr.compareTo, so entries with the same network and
     * prefix count as one even if their included flags differ.
     */
    public Set<Cidr> ranges = new TreeSet<>();


    public Collection<Cidr> aggregate() {
        // Working copy; split pieces are added here and this.ranges itself is never changed.
        PriorityQueue<Cidr> ranges = new PriorityQueue<>(this.ranges);
        Set<Cidr> result = new TreeSet<>();
        Cidr curRange = ranges.poll();

        if (curRange != null) {
            while (curRange != null) {
                Cidr rightRange = ranges.poll();
                // cur is finished when nothing follows or the next range starts after cur's
                // broadcast address; it goes to the result and the next range becomes cur.
                if (rightRange == null ||
                        curRange.getBroadcastAddress().compareTo(rightRange.getNetworkAddress()) == -1) {
                    result.add(curRange);
                    curRange = rightRange;
                } else if (curRange.getNetworkAddress().equals(rightRange.getNetworkAddress()) && curRange.prefixLength >= rightRange.prefixLength) {
                    if (curRange.included == rightRange.included) {
                        curRange = rightRange;
                    } else {
                        Cidr[] nets = rightRange.split();
                        if (!ranges.contains(nets[1]))
                            ranges.add(nets[1]);
                        if (!nets[0].getBroadcastAddress().equals(curRange.getBroadcastAddress()))
                            if (!ranges.contains(nets[0]))
                                ranges.add(nets[0]);
                    }
                } else if (curRange.included != rightRange.included) {
                    Cidr[] nets = curRange.split();
                    if (nets[1].prefixLength != rightRange.prefixLength)
                        ranges.add(nets[1]);
                    ranges.add(rightRange);
                    curRange = nets[0];
                }
            }
        }

        // Excluded blocks only served to carve holes, so they are left out here; order follows the
        // result TreeSet.
        Vector<Cidr> out = new Vector<>();
        for (Cidr cidr : result) {
            if (cidr.included) {
                out.add(cidr);
            }
        }

        return out;
    }

    public static class Cidr implements Comparable {
        public BigInteger address;
        public BigInteger broadcastAddress;
        public BigInteger networkAddress;
        public int prefixLength;
        public boolean included;
        public boolean ipv4;

        public Cidr(BigInteger address, int prefixLength, boolean included, boolean ipv4) {
            this.address = address;
            this.prefixLength = prefixLength;
            this.included = included;
            this.ipv4 = ipv4;
        }

        /**
         * Always marked IPv4; the prefix length is taken as given.
         */
        public Cidr(v.CidrIp cidr, boolean included) {
            this.included = included;
            this.address = BigInteger.valueOf(v.CidrIp.toLong(
                    (String) cidr.ip
            ));
            this.prefixLength = cidr.prefixLength;
            this.ipv4 = true;
        }

        /**
         * Packs the 16 bytes big-endian into one integer: the first byte is shifted left 120 bits,
         * the last 0. Masking with 0xFF keeps bytes above 0x7F positive. ipv4 stays false.
         */
        public Cidr(Inet6Address addr6, int prefixLength, boolean included) {
            this.prefixLength = prefixLength;
            this.included = included;
            address = BigInteger.ZERO;
            byte[] bytes = addr6.getAddress();
            int bits = 128;
            for (byte bb: bytes) {
                bits -= 8;
                address = address.add( BigInteger.valueOf(bb & 0xFF).shiftLeft(bits) );
            }
        }

        public boolean contains(Cidr right) {
            return getNetworkAddress().compareTo(right.getNetworkAddress()) != 1
                    && getBroadcastAddress().compareTo(right.getBroadcastAddress()) != -1;
        }

        @Override
        public int compareTo(Object o) {
            Cidr cidr = (Cidr) o;
            int x = this.getNetworkAddress().compareTo(cidr.getNetworkAddress());
            if (x == 0) {
                if (prefixLength > cidr.prefixLength) x = -1;
                else if (cidr.prefixLength == prefixLength) x = 0;
                else x = 1;
            }
            return x;
        }

        public BigInteger getNetworkAddress() {
            if (networkAddress == null)
                networkAddress = computeBound(false);

            return networkAddress;
        }

        /**
         * Reads the low 32 bits as four octets, most significant first; e.g. 3232235777 gives
         * 192.168.1.1.
         */
        public String formatIpv4() {
            long overall = this.address.longValue();
            int first = (int) ((overall >> 24) % 256);
            int second = (int) ((overall >> 16) % 256);
            int third = (int) ((overall >> 8) % 256);
            int fourth = (int) ((overall) % 256);
            return String.format(Locale.US, "%d.%d.%d.%d", first, second, third, fourth);
        }

        /**
         * Prints all eight 16-bit groups in lowercase hex with no leading zeros or :: compression,
         * so 2001:db8::1 prints as 2001:db8:0:0:0:0:0:1; only an all-zero address gives "::".
         */
        public String formatIpv6() {
            BigInteger remains = address;
            if (remains.signum() == 0)
                return "::";

            Vector<String> chunks = new Vector<String>();
            for (int group = 0; group < 8; group++) {
                int value = remains.mod(BigInteger.valueOf(0x10000)).intValue();
                chunks.add(0, String.format(Locale.US, "%x", value));
                remains = remains.shiftRight(16);
            }
            return TextUtils.join(":", chunks);
        }


        public BigInteger getBroadcastAddress() {
            if (this.broadcastAddress == null) {
                this.broadcastAddress = this.computeBound(true);
            }

            return this.broadcastAddress;
        }

        public final BigInteger computeBound(boolean upper) {
            BigInteger binaryAddress = this.address;
            int bits = 32;
            if (this.ipv4) {
                bits = 32 - this.prefixLength;
            } else {
                bits = 128 - this.prefixLength;
            }

            for (int i = 0; i < bits; i++) {
                if (upper) {
                    binaryAddress = binaryAddress.setBit(i);
                } else {
                    binaryAddress = binaryAddress.clearBit(i);
                }
            }

            return binaryAddress;
        }

        public Cidr[] split() {
            Cidr subnet1 = new Cidr(this.getNetworkAddress(), this.prefixLength + 1, this.included, this.ipv4);
            Cidr subnet2 = new Cidr(subnet1.getBroadcastAddress().add(BigInteger.ONE), this.prefixLength + 1, this.included, this.ipv4);
            return new Cidr[]{subnet1, subnet2};
        }

        public String toString() {
            if (ipv4) {
                return String.format(Locale.US, "%s/%d", this.formatIpv4(), this.prefixLength);
            } else {
                return String.format(Locale.US, "%s/%d", this.formatIpv6(), this.prefixLength);
            }
        }

    }
}
