package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a call's answer wrapped with its value. */
public class ResultHolder<T> {
    private final T value;

    public ResultHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
