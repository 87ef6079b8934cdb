package app.vpn;

public class RequestFailedException extends BaseException {

	public final int statusCode;
	public final String status;
	public final String detail;

	public RequestFailedException(
            RequestInfo requestInfo,
            int statusCode,
            String status,
            String detail) {
		// The message combines the request and status; the status is also kept.
		super("Error on request " + requestInfo.toString() + " " + status);
		this.statusCode = statusCode;
		this.status = status;
		this.detail = detail;
	}
}
