package app.vpn;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import bolts.Continuation;
import bolts.Task;
import unified.vpn.sdk.UcrUploader;

/**
 * Makes the trackers the loaded tracker config names: the default tracker uploads its log to the
 * config's URL; no config, no trackers.
 */
public final class ComponentsStep implements Continuation<TrackerConfig, Map<String, ServerGroup>> {
    public final TransportComponents components;
    public final int kind;

    public ComponentsStep(TransportComponents components, int kind) {
        this.components = components;
        this.kind = kind;
    }

    @Override
    public Map<String, ServerGroup> then(Task<TrackerConfig> task) {
        Map<String, ServerGroup> trackers = new HashMap<>();
        TrackerConfig config = task.getResult();
        if (config != null && config.url != null) {
            trackers.put("default", new ServerGroup(new UcrUploader(components.networkClient, config.url,
                    new LogSerializer(components.eventBus)), Collections.emptyList()));
        }
        return trackers;
    }
}
