package app.vpn;

import java.util.List;


/**
 * Service configuration read from JSON; each field may be null when its key is absent.
 */
public class ServiceConfig {
    @hb.b_2("key")
    private String key;

    @hb.b_2("transport")
    private ClassSpec<? extends TransportFactory> transport;

    @hb.b_2("collectors")
    private List<ClassSpec<? extends BaseInfoCollector>> collectors;

    public List<ClassSpec<? extends BaseInfoCollector>> getCollectors() {
        return collectors;
    }

    public String getKey() {
        return key;
    }

    public ClassSpec<? extends TransportFactory> getTransport() {
        return transport;
    }
}
