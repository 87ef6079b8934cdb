package app.vpn;

/**
 * How the SDK's check client is made: the HTTP client settings it sends with.
 */
public class TesterConfig {
    public final okhttp3.OkHttpClient.Builder clientBuilder;

    /**
     * The builder is stored unbuilt, so later changes to it show in clients built afterwards.
     */
    public TesterConfig(okhttp3.OkHttpClient.Builder clientBuilder) {
        this.clientBuilder = clientBuilder;
    }
}
