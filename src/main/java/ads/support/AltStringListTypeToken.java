/*
 * Gson TypeToken that captures List<String> for deserializing string lists; the activity argument
 * is ignored.
 */
package ads.support;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import app.video.download.hdplayer.adservice.service.SplashActivity;

public class AltStringListTypeToken extends TypeToken<List<String>> {
    public AltStringListTypeToken(SplashActivity activity) {
    }
}
