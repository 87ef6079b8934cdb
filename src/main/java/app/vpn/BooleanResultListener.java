package app.vpn;

public interface BooleanResultListener {
    /**
     * Reports a tag paired with a force flag.
     */
    void onResult(String tag, boolean force);
}
