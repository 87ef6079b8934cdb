package ads;

/**
 * Stand-in for the ad SDK's (AdMob) ad web view.
 */
public interface AdWebView {
    void refreshContent();
}
