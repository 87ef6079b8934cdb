package app.vpn;

import java.util.List;

import com.google.gson.annotations.SerializedName;


/**
 * Tracker configuration read from JSON; each field may be null when its key is absent.
 */
public class TrackerSpec {
    /**
     * Gson reads these fields by these names. Renaming a JSON key stops that field from being
     * read.
     */
    @SerializedName("key")
    private String key;

    @SerializedName("transport")
    private ClassSpec<? extends TransportFactory> transport;

    @SerializedName("collectors")
    private List<ClassSpec<? extends BaseInfoCollector>> collectors;

    /**
     * Returns the list as parsed, which may be null. Callers must check it before iterating.
     */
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
