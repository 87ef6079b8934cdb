package app.vpn;

import java.util.concurrent.TimeUnit;

public class FileDownloaderClient {

    public static final TaggedLogger LOGGER = new TaggedLogger("FileDownloader");

    public final okhttp3.OkHttpClient httpClient;

    public FileDownloaderClient() {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // Builds an HTTP client with 10-second limits set by the two builder calls.
        builder.f = true;
        builder.b(10L, TimeUnit.SECONDS);
        builder.c(10L, TimeUnit.SECONDS);

        httpClient = new okhttp3.OkHttpClient(builder);
    }

}
