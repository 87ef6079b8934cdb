package ads;

/**
 * Stand-in for the ad SDK's (AdMob) ad refresher; no ad is refreshed here.
 */
public class AdRefresher {
    public static void refresh(AdRefresher refresher) {
    }
}
