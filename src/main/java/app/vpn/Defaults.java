package app.vpn;

public interface Defaults {
    /**
     * Resolves to the shared s9.e_2.B instance when the interface is first initialized.
     */
    Defaults DEFAULT = s9.e_2.B;
}
