package connection;

/**
 * Stand-in for Google Play services' connection callbacks type.
 */
public interface ConnectionCallbacks {
}
