/*
 * Holds one OkHttp client for file downloads. The client retries on connection failure and gives
 * up after ten seconds waiting to connect or waiting on a read.
 */
package app.vpn;

import java.util.concurrent.TimeUnit;

public class FileDownloaderClient {

    public static final TaggedLogger LOGGER = new TaggedLogger("FileDownloader");

    public final okhttp3.OkHttpClient httpClient;

    public FileDownloaderClient() {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.connectTimeout(10L, TimeUnit.SECONDS);

        httpClient = new okhttp3.OkHttpClient(builder);
    }

}
