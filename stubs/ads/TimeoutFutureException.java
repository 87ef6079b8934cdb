package ads;

import java.util.concurrent.TimeoutException;

/**
 * Stand-in for the ad SDK's shaded Guava TimeoutFuture.TimeoutFutureException.
 */
public class TimeoutFutureException extends TimeoutException {
    public TimeoutFutureException(String message) {
        super(message);
    }
}
