/*
 * An immutable, serializable pair of an HTTP response body and status code.
 */
package app.vpn;

import java.io.Serializable;

public class HttpResponseData implements Serializable {
    public final String body;
    public final int httpCode;

    public HttpResponseData(String body, int httpCode) {
        this.body = body;
        this.httpCode = httpCode;
    }

    @Override
    public String toString() {
        // The text is labelled CallbackData and includes the full body, which the config loader
        // writes to its debug log.
        return "CallbackData{" +
                "body='" + body + '\'' +
                ", httpCode=" + httpCode +
                '}';
    }
}
