package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its retry helper; only the loader of one attempt is used. */
public class Retrier {
    public interface Loader {
        bolts.Task load(int attempt);
    }
}
