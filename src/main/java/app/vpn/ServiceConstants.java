package app.vpn;

public final class ServiceConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Reading the field initializes OkHttpConfigurer.
        int stateFlags = OkHttpConfigurer.defaultState;
    }
}
