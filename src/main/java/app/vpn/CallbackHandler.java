/*
 * Parses an HTTP JSON reply twice. First it reads it as a ResponseEnvelope to get the status. On a
 * success status it reads it again as the caller's target type and hands that to the wrapped
 * delegate. Any other status becomes a RequestFailedException or an UnauthorizedException. Any
 * exception during parsing becomes a PARSE_EXCEPTION failure. Every error path goes through
 * onError, which logs and then forwards to the delegate.
 */
package app.vpn;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.internal.Primitives;
import text.Strings;

public class CallbackHandler<T> implements ResultCallback {

    public static final TaggedLogger LOG = new TaggedLogger("NetworkCallback");

    public final ResultCallback<T> delegate;

    public final Class<T> type;

    public final DateFormats json;

    /**
     * Statuses that count as success; the match is exact and case-sensitive, so a lowercase "ok"
     * is handled as a failure.
     */
    public static final Set<String> SUCCESS_STATUSES = new HashSet<>(Arrays.asList(
            "OK",
            "UNLIMITED"
    ));

    public CallbackHandler(DateFormats json, Class<T> type, ResultCallback<T> delegate) {
        this.json = json;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public void onSuccess(RequestInfo requestInfo,
                          final Object result) {

        final HttpResponseData response = (HttpResponseData) result;
        final String body = response.body;

        try {

            ResponseEnvelope status =
                    Primitives.wrap(ResponseEnvelope.class)
                            .cast(json.gson.fromJson(body, ResponseEnvelope.class));

            // A null envelope, such as Gson returns for a blank body, throws here on getStatus and
            // is reported through the catch block below.
            if (SUCCESS_STATUSES.contains(status.getStatus())) {

                final T credentials =
                        Primitives.wrap(type)
                                .cast(json.gson.fromJson(body, type));

                delegate.onSuccess(requestInfo, credentials);

            } else {
                // Both UNAUTHORIZED and NOT_AUTHORIZED produce an UnauthorizedException that
                // always carries NOT_AUTHORIZED. Any other status, for example "BANNED", yields a
                // RequestFailedException with the HTTP code and the server's message.
                onError(
                        !"UNAUTHORIZED".equals(status.getStatus()) &&
                                !"NOT_AUTHORIZED".equals(status.getStatus()) ?
                                new RequestFailedException(
                                        requestInfo,
                                        response.httpCode,
                                        status.getStatus(),
                                        status.getMessage()
                                ) :
                                new UnauthorizedException(
                                        requestInfo,
                                        "NOT_AUTHORIZED",
                                        ""
                                )
                );
            }
        } catch (Exception e) {
            LOG.errorWithMessage(e, "");
            // The HTTP code is reported as 0 and the raw body goes into the message. An exception
            // thrown from the delegate's onSuccess is caught here too, so the delegate can then
            // also receive onError.
            onError(
                    new RequestFailedException(
                            requestInfo,
                            0,
                            "PARSE_EXCEPTION",
                            Strings.concat("Unable to parse: ", body)
                    )
            );
        }
    }

    @Override
    public void onError(BaseException exception) {
        LOG.errorWithMessage(exception, "");
        delegate.onError(exception);
    }
}
