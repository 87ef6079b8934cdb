package x3;

import java.io.IOException;

/**
 * The JSON could not be read.
 */
public class b_2 extends IOException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
