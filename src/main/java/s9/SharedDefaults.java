/*
 * Provides one process-wide Defaults instance; the private constructor allows no others.
 */
package s9;

import app.vpn.Defaults;

/**
 * The shared Defaults instance.
 */
public final class SharedDefaults implements Defaults {
    public static final SharedDefaults INSTANCE = new SharedDefaults();

    private SharedDefaults() {
    }
}
