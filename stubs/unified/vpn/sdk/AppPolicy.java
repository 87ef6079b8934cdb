package unified.vpn.sdk;

import java.io.Serializable;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the per-app policy a start carries; this stand-in routes all apps through the tunnel. */
public class AppPolicy implements Serializable {
}
