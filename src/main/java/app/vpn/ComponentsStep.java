/*
 * Turns a finished tracker-config task into a map from tracker key to TrackerEntry for the next
 * step of the task chain. Each spec's collectors and its transport factory are built by reflection
 * through ClassInflator. The factory then makes the upload transport from the shared
 * TransportComponents, its app context and the tracker key.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bolts.Continuation;
import bolts.Task;
import reflection.ClassInflator;

/**
 * Makes the trackers the loaded tracker config names (TrackerSpec): each one's upload transport
 * from its factory, and its info collectors; no config, no trackers.
 */
public final class ComponentsStep implements Continuation<TrackerConfig, Map<String, TrackerEntry>> {
    public final TransportComponents components;
    public final int kind;

    public ComponentsStep(TransportComponents components, int kind) {
        this.components = components;
        this.kind = kind;
    }

    @Override
    public Map<String, TrackerEntry> then(Task<TrackerConfig> task) {
        // The result is never null; without a config or a tracker list this empty map is returned.
        Map<String, TrackerEntry> trackers = new HashMap<>();
        TrackerConfig config = task.getResult();
        if (config != null && config.trackers != null) {
            for (TrackerSpec tracker : config.trackers) {
                List<BaseInfoCollector> collectors = new ArrayList<>();
                // A spec whose collector list is null still gets an entry, with an empty collector
                // list.
                if (tracker.getCollectors() != null) {
                    for (ClassSpec<? extends BaseInfoCollector> collector : tracker.getCollectors()) {
                        collectors.add(ClassInflator.INSTANCE.inflate(collector));
                    }
                }
                TransportFactory factory = ClassInflator.INSTANCE.inflate(tracker.getTransport());
                // Keys are not checked for repeats, so a later spec with the same key replaces the
                // earlier entry.
                trackers.put(tracker.getKey(), new TrackerEntry(factory.create(components.appContext, components, tracker.getKey()), collectors));
            }
        }
        return trackers;
    }
}
