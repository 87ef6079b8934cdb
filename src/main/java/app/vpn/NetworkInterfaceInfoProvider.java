package app.vpn;

public class NetworkInterfaceInfoProvider implements TaskProvider {

    public final ServiceHost source;

    @Override
    public bolts.Task<CarrierInfo> getTask() {
        CarrierInfo info;
        // Status 1 means there is no network.
        if (source.getState().status == 1) {
            info = new CarrierInfo("network interface", "no", "", false);
        } else {
            // Codes map as 1 to wifi, 0 and 2 through 5 to mobile, 9 to ethernet, and any other
            // value to other.
            int result = source.getTransportType(null);
            String transport;
            switch (result) {
                case 1:
                    transport = "wifi";
                    break;
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                    transport = "mobile";
                    break;
                case 9:
                    transport = "ethernet";
                    break;
                default:
                    transport = "other";
            }
            info = new CarrierInfo("network interface", transport, "", true);
        }
        return bolts.Task.forResult(info);
    }

    public NetworkInterfaceInfoProvider(ServiceHost source) {
        this.source = source;
    }
}
