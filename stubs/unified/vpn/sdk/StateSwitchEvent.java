package unified.vpn.sdk;

import android.util.Pair;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a state-switch event. */
public class StateSwitchEvent {
    public final Pair pair;

    public StateSwitchEvent(Pair pair) {
        this.pair = pair;
    }
}
