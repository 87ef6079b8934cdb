package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the executor callbacks of a task are delivered on. */
public class CallbackDispatcher {
    public final java.util.concurrent.Executor executor;

    public CallbackDispatcher(java.util.concurrent.Executor executor) {
        this.executor = executor;
    }
}
