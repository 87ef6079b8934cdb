package app.vpn;

/**
 * Gives the partner backend's URL that calls go to.
 */
public class BackendUrlProvider {
    public final String url;

    public BackendUrlProvider(String url) {
        this.url = url;
    }

    /**
     * Always the URL given at construction.
     */
    public String currentUrl() {
        return url;
    }
}
