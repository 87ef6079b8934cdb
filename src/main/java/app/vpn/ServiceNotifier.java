package app.vpn;

/**
 * The notifier a service host shows its state with.
 */
public interface ServiceNotifier {
}
