/*
 * Holds three immutable delays for connection reporting, compared by value over all three fields.
 * DEFAULT's values are milliseconds: a 1000 ms connection start delay, a 30000 ms start-details
 * delay and a 5000 ms cancel threshold.
 */
package app.vpn;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class ConnectionReportingConfig {

    /**
     * TimeUnit conversion fixes DEFAULT in milliseconds, so configs built directly should use
     * milliseconds too to be comparable with it.
     */
    public static final ConnectionReportingConfig DEFAULT =
            new ConnectionReportingConfig(
                    TimeUnit.SECONDS.toMillis(1),
                    TimeUnit.SECONDS.toMillis(30),
                    TimeUnit.SECONDS.toMillis(5)
            );
    public final long connectionStartDelay;
    public final long connectionStartDetailsDelay;

    public final long cancelThreshold;

    public ConnectionReportingConfig(final long connectionStartDelay,
                                    final long connectionStartDetailsDelay,
                                    final long cancelThreshold) {
        this.connectionStartDelay = connectionStartDelay;
        this.connectionStartDetailsDelay = connectionStartDetailsDelay;
        this.cancelThreshold = cancelThreshold;
    }

    @Override
    public boolean equals(final Object o) {
        // Compares all three fields exactly; a difference of even 1 ms makes two configs unequal.
        if (this == o) {
            return true;
        }
        if (o == null || ConnectionReportingConfig.class != o.getClass()) {
            return false;
        }
        final ConnectionReportingConfig that = (ConnectionReportingConfig) o;
        if (connectionStartDelay != that.connectionStartDelay) {
            return false;
        }
        if (connectionStartDetailsDelay != that.connectionStartDetailsDelay) {
            return false;
        }
        return cancelThreshold == that.cancelThreshold;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its halves, then combined with factor 31, so
        // configs that are equal give equal hashes.
        int result = (int) (connectionStartDelay ^ (connectionStartDelay >>> 32));
        result = 31 * result + (int) (connectionStartDetailsDelay ^ (connectionStartDetailsDelay >>> 32));
        result = 31 * result + (int) (cancelThreshold ^ (cancelThreshold >>> 32));
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConnectionReportingConfig{" +
                "connectionStartDelay=" + connectionStartDelay +
                ", connectionStartDetailsDelay=" + connectionStartDetailsDelay +
                ", cancelThreshold=" + cancelThreshold +
                '}';
    }
}
