package app.vpn;

public interface BooleanResultListener {
    /**
     * Reports a string paired with a success flag.
     */
    void onResult(String str, boolean success);
}
