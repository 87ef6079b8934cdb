package ads.support;

import java.util.List;

import typeinfo.TypeCapture;

import app.video.download.hdplayer.adservice.service.SplashActivity;

/**
 * Custom type reference helpers
 */
public class StringListTypeToken extends TypeCapture<List<String>> {
    public StringListTypeToken(SplashActivity activity) {
    }
}
