package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a VPN error kind. */
public class VpnPermissionNotGrantedExeption extends VpnResult {
    public VpnPermissionNotGrantedExeption() {
        super("VpnPermissionNotGrantedExeption");
    }
}
