package app.vpn;

import java.util.List;

import groups.GroupInfo;

/**
 * Group metadata with its servers.
 */
public class ServerGroup {
    public final GroupInfo info;
    public final List<BaseInfoCollector> servers;

    public ServerGroup(GroupInfo groupInfo, List<BaseInfoCollector> list) {
        this.info = groupInfo;
        this.servers = list;
    }
}
