package ads;

import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the ad SDK's shaded Guava TimeoutFuture.TimeoutFutureException.
 */
public class TimeoutFailure extends TimeoutException {
    public TimeoutFailure(String message) {
        super(message);
    }
}
