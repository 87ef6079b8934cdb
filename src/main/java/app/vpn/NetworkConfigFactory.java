/*
 * Creates a NetworkConfig from an Android context and a scheduled executor; DEFAULT_MODE is fixed
 * at 0 by createDefaultMode.
 */
package app.vpn;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public interface NetworkConfigFactory {
    int DEFAULT_MODE = createDefaultMode();

    static int createDefaultMode() {
        return 0;
    }

    NetworkConfig create(Context context, ScheduledExecutorService executor);
}
