package app.vpn;

public class RequestFailedException extends BaseException {

	public final int statusCode;
	public final String source;
	public final String detail;

	public RequestFailedException(
            RequestInfo requestInfo,
            int statusCode,
            String reason,
            String detail) {
		// The message combines the request and reason; reason is also kept as source.
		super("Error on request " + requestInfo.toString() + " " + reason);
		this.statusCode = statusCode;
		this.source = reason;
		this.detail = detail;
	}
}
