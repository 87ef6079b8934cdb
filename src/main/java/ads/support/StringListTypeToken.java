/*
 * Gson TypeToken subclass that captures the List<String> type for deserialization; the constructor
 * ignores its activity argument.
 */
package ads.support;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import app.video.download.hdplayer.adservice.service.SplashActivity;

/**
 * Custom type reference helpers
 */
public class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken(SplashActivity activity) {
    }
}
