/*
 * Process controller that picks a delegate on each start call by the settings' apiVersion, using
 * the fallback when no route matches. Later parseField and stop calls go to that same delegate.
 * Before any start, they go to the fallback.
 */
package app.vpn;

import java.util.HashMap;
import java.util.Map;

public class RoutingProcessController implements VpnProcessController {

    public final VpnProcessController fallback;
    /**
     * Filled by copying the constructor's map, so later changes to the caller's map do not affect
     * routing.
     */
    public final Map<String, VpnProcessController> routes = new HashMap<>();
    public VpnProcessController active;

    public RoutingProcessController(Map<String, VpnProcessController> routes,
                                    VpnProcessController fallback) {
        this.fallback = fallback;
        this.routes.putAll(routes);
    }

    @Override
    public boolean start(ConnectionSettings settings, StateMarker callback,
                          VpnBuilderHolder builderHolder, OpenVpnProcess.ProcessParams processParams) {
        String apiVersion = settings.apiVersion;
        // Overwritten on every start, including with null for an unknown or null apiVersion. After
        // a fallback start, parseField and stop therefore also use the fallback.
        active = routes.get(apiVersion);

        if (active != null) {
            return active.start(settings, callback, builderHolder, processParams);
        }
        return fallback.start(settings, callback, builderHolder, processParams);
    }

    @Override
    public String parseField(String out, String name) {
        if (active != null) {
            return active.parseField(out, name);
        }
        return fallback.parseField(out, name);
    }

    @Override
    public void stop() {
        if (active != null) {
            active.stop();
        } else {
            fallback.stop();
        }
    }

}
