package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the retry helper; only its condition type is used. */
public final class RetryHelper {

    private RetryHelper() {
    }

    /** Decides whether a failed attempt is repeated. */
    public interface Condition {
        bolts.Task shouldRetry(int attempt, Throwable error);
    }
}
