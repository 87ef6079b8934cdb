package d3;

import c3.InstagramResponse;
import e3.ResultCallback;

/**
 * One Instagram post fetch: the post's shortcode and URL, and who gets its media.
 */
public class PostRequest {
    /**
     * Also used as the file name prefix of the saved media.
     */
    public final String shortcode;
    public final String url;
    /**
     * Answered on both success and error, with an empty list on error.
     */
    public final ResultCallback<InstagramResponse> callback;

    public PostRequest(String shortcode, String url, ResultCallback<InstagramResponse> callback) {
        this.shortcode = shortcode;
        this.url = url;
        this.callback = callback;
    }
}
