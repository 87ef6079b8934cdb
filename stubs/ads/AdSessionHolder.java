package ads;

/**
 * Stand-in for the ad SDK's (AdMob) holder of an ad session, whose controller updates the ad.
 */
public class AdSessionHolder {
    public Session session;

    public static class Session {
        public Controller controller;
    }

    public interface Controller {
        void update();
    }
}
