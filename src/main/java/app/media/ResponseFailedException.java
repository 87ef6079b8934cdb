package app.media;

import java.io.IOException;

/**
 * An HTTP answer that came back but not with a success code.
 */
public class ResponseFailedException extends IOException {
}
