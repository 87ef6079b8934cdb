package x3;

import java.io.IOException;

/**
 * The JSON could not be read.
 */
public class JsonReadException extends IOException {
    /**
     * The cause is kept, so the underlying IOException or IllegalStateException stays reachable.
     */
    public JsonReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
