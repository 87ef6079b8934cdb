package app.video.download.hdplayer.adservice.service;

/**
 * Full-screen callback for the splash app open ad; every exit path clears the showing flag before
 * the splash flow continues.
 */
public class AppOpenDismissCallback extends ac.c_2 {
    public final SplashAdLoadListener loader;

    public AppOpenDismissCallback(SplashAdLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void g() {
        // Upon dismiss, notify the splash callback.
        AppOpenManager.isShowingAd = false;
        loader.callback.onFinished();
    }

    @Override
    public void i(k6.a_2 adError) {
        AppOpenManager.isShowingAd = false;
        // A show failure ends the splash the same way a dismiss does, so the splash never waits on
        // a broken ad.
        loader.callback.onFinished();
    }

    @Override
    public void k() {
        AdManager.onAdShown(loader.dismissCallbackOwner);
    }
}
