/*
 * Holds an input stream for message processing and shares one tagged logger.
 */
package app.vpn;

import java.io.InputStream;

public class MessageReader {
    public static final TaggedLogger logger = new TaggedLogger("MessageProcessor");
    public final InputStream stream;

    public MessageReader(InputStream inputStream) {
        this.stream = inputStream;
    }
}
