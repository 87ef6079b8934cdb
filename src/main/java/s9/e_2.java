package s9;

import app.vpn.Defaults;

/**
 * The shared Defaults instance.
 */
public final class e_2 implements Defaults {
    public static final e_2 B = new e_2();

    private e_2() {
    }
}
