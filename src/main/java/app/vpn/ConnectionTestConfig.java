/*
 * Holds an OkHttp client builder and the mutable list of URLs a connection test fetches, which
 * starts with one fixed JSON file.
 */
package app.vpn;

import java.util.ArrayList;
import java.util.List;

public class ConnectionTestConfig {

    public static final TaggedLogger LOG = new TaggedLogger("ConnectionTest");

    public final okhttp3.OkHttpClient.Builder clientBuilder;

    public final List<String> urls = new ArrayList<>();

    public ConnectionTestConfig(okhttp3.OkHttpClient.Builder clientBuilder) {
        this.clientBuilder = clientBuilder;
        this.urls.add("https://file-examples-com.github.io/uploads/2017/02/file_example_JSON_1kb.json");
    }

}
