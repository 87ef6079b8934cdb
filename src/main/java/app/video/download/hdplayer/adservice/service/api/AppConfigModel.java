package app.video.download.hdplayer.adservice.service.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The app config returned by get-app.php. Every field has a usable default, so the screens can
 * read it before any config has arrived.
 */
public class AppConfigModel {
    public String packageName = "";
    public List<String> displayAdsOrder = new ArrayList<>();
    public boolean alternativeAds;
    public AdMob adMob = new AdMob();
    public String preloadAppOpenValues = "";
    public String mTitle = "";
    public Integer activityCount = 1;
    public List<String> startScreens = new ArrayList<>();
    public int startScreenRepeatCount;
    public String qurekaButtons = "";
    public String accountName = "";
    public boolean adOnBack;
    public boolean flashingNative;

    /**
     * Ad unit ids per format; each list is used in rotation.
     */
    public static class AdMob {
        public List<String> appOpenId = new ArrayList<>();
        public List<String> interstitialAd = new ArrayList<>();
        public List<String> nativeAd = new ArrayList<>();
    }
}
