package app.vpn;

/**
 * Which partner-API request an error belongs to.
 */
public class RequestInfo {
    public final String path;

    public RequestInfo(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Just the path, so messages show only the request path.
        return path;
    }
}
