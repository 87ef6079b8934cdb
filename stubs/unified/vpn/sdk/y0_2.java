package unified.vpn.sdk;

import app.vpn.NotificationConfig;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the reconnect manager: keeps the config of the running start. */
public class y0_2 {
    public boolean l;
    public final NotificationConfig j;
    public r2_2 config;

    public y0_2(NotificationConfig notification) {
        this.j = notification;
    }

    public void j(r2_2 config) {
        this.config = config;
    }
}
