package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the state monitor that maps service infos to state-switch events. */
public class StateSwitchMonitor {
    public static final TaggedLogger LOGGER = new TaggedLogger("StateMonitor");

    /** Maps an info to a VPN state, or null. */
    public interface Mapper {
        Object map(Object info);
    }

    /** Receives state-switch events. */
    public interface Bus {
        void post(Object event);
    }

    public final Mapper mapper;
    public final Bus bus;

    public StateSwitchMonitor(Mapper mapper, Bus bus) {
        this.mapper = mapper;
        this.bus = bus;
    }
}
