package app.media;

import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for the ad SDK (AdMob): renders request parameters as the query of a base URL.
 */
public class TemplateSource {
    public final String baseUrl;

    public TemplateSource(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String render(Map params) {
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Object entry : params.entrySet()) {
            Map.Entry param = (Map.Entry) entry;
            builder.appendQueryParameter(String.valueOf(param.getKey()), String.valueOf(param.getValue()));
        }
        return builder.build().toString();
    }
}
