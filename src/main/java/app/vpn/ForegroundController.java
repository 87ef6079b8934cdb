/*
 * Lets a caller stop foreground mode, choosing whether its notification is removed.
 */
package app.vpn;

public interface ForegroundController {
	void stopForeground(boolean removeNotification);
}
