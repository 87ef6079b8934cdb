package messaging;

/**
 * Token requests waiting for the registration reply.
 */
public final class TokenRequests {
    private TokenRequests() {
    }

    public static class Pending {
        public boolean finished;

        /**
         * Only marks the request finished; calling it again changes nothing.
         */
        public void finish() {
            finished = true;
        }
    }
}
