package unified.vpn.sdk;

import android.util.Pair;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a state-switch event. */
public class a2_2 {
    public final Pair pair;

    public a2_2(Pair pair) {
        this.pair = pair;
    }
}
