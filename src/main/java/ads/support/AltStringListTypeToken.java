package ads.support;

import java.util.List;

import typeinfo.TypeCapture;

import app.video.download.hdplayer.adservice.service.SplashActivity;

/**
 * Captures List<String> like the other token. The activity argument is ignored.
 */
public class AltStringListTypeToken extends TypeCapture<List<String>> {
    public AltStringListTypeToken(SplashActivity activity) {
    }
}
