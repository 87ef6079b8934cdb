package app.vpn;

/**
 * What the foreground notification of the VPN service shows.
 */
public class NotificationConfig {
    /**
     * Channel the foreground notification is posted on.
     */
    public final String channelId;
    public final String title;
    public final String message;
    /**
     * Resource id of the small icon the notification shows.
     */
    public final int smallIconId;

    public NotificationConfig(String channelId, String title, String message, int smallIconId) {
        this.channelId = channelId;
        this.title = title;
        this.message = message;
        this.smallIconId = smallIconId;
    }
}
