/*
 * Pairs one tracker's uploader group info with its list of info collectors, keeping both
 * references as passed.
 */
package app.vpn;

import java.util.List;

import groups.GroupInfo;

/**
 * Tracker uploader with its collectors.
 */
public class TrackerEntry {
    public final GroupInfo uploader;
    public final List<BaseInfoCollector> collectors;

    public TrackerEntry(GroupInfo uploader, List<BaseInfoCollector> collectors) {
        this.uploader = uploader;
        this.collectors = collectors;
    }
}
