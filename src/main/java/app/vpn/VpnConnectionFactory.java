/*
 * Builds a VpnConnection from a context, session and service host.
 */
package app.vpn;

import android.content.Context;

public interface VpnConnectionFactory {
	VpnConnection create(final Context context,
						 final Session session,
						 final ServiceHost notification);
}
