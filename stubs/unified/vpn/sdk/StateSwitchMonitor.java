package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the state monitor that maps service infos to state-switch events. */
public class StateSwitchMonitor {
    public static final TaggedLogger E = new TaggedLogger("StateMonitor");

    /** Maps an info to a VPN state, or null. */
    public interface Mapper {
        Object a(Object info);
    }

    /** Receives state-switch events. */
    public interface Bus {
        void a(Object event);
    }

    public final Mapper C;
    public final Bus A;

    public StateSwitchMonitor(Mapper c, Bus a) {
        this.C = c;
        this.A = a;
    }
}
