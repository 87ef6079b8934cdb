package app.vpn;

import java.util.concurrent.TimeUnit;

public class FileDownloaderClient {

    public static final TaggedLogger LOGGER = new TaggedLogger("FileDownloader");

    public final rd.x_2 httpClient;

    public FileDownloaderClient() {
        rd.x_2.a_2 builder = new rd.x_2.a_2();
        // Builds an HTTP client with 10-second limits set by the two builder calls.
        builder.f = true;
        builder.b(10L, TimeUnit.SECONDS);
        builder.c(10L, TimeUnit.SECONDS);

        httpClient = new rd.x_2(builder);
    }

}
