package status;

/**
 * Stand-in for Google Play services' ConnectionResult: its status code.
 */
public class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
