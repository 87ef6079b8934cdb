/*
 * Holds one millisecond time, taken from the constructor's second argument.
 */
package app.vpn;

public class Timestamp {
    public final long timeMillis;

    public Timestamp(long createdAt, long timeMillis) {
        this.timeMillis = timeMillis;
    }

}
