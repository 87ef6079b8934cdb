package app.vpn;

/**
 * One network probe: the URL it asked, whether it answered and how long it took in milliseconds.
 */
public class ProbeResult {
    public final String url;
    public final boolean success;
    /**
     * Time the probe took, in milliseconds.
     */
    public final long duration;

    public ProbeResult(String url, boolean success, long duration) {
        this.url = url;
        this.success = success;
        this.duration = duration;
    }
}
