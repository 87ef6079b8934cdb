package app.vpn;

public interface Defaults {
    /**
     * Resolves to the shared s9.SharedDefaults.INSTANCE when the interface is first initialized.
     */
    Defaults DEFAULT = s9.SharedDefaults.INSTANCE;
}
