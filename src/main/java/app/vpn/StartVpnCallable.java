/*
 * Starts a VPN session when the connect task's state is neither connecting nor connected, and
 * otherwise logs that state and throws WrongStateException. A start stores a new cancellation
 * source, resets the session, builds and sets the StartArguments, and handles a pending reconnect:
 * if the reconnect manager is waiting for network, the tunnel is kept when the config allows it
 * and is otherwise dropped after the service goes foreground. It then clears earlier start errors,
 * has the reconnect manager watch the new config, passes the extras to the transport and returns
 * the cancellation token.
 */
package app.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import app.video.download.hdplayer.R;

import java.util.concurrent.Callable;

import unified.vpn.sdk.AFVpnService;
import unified.vpn.sdk.WrongStateException;

public final class StartVpnCallable implements Callable {
    public final String virtualLocation;
    public final String reason;
    public final unified.vpn.sdk.ConnectTask service;
    public final unified.vpn.sdk.AppPolicy policy;
    public final Bundle extras;

    public StartVpnCallable(unified.vpn.sdk.ConnectTask service, String virtualLocation, String reason, unified.vpn.sdk.AppPolicy policy, Bundle extras) {
        this.service = service;
        this.virtualLocation = virtualLocation;
        this.reason = reason;
        this.policy = policy;
        this.extras = extras;
    }

    @Override
    public final Object call() throws WrongStateException {
        unified.vpn.sdk.ConnectTask service = this.service;
        String virtualLocation = this.virtualLocation;
        String reason = this.reason;
        unified.vpn.sdk.AppPolicy policy = this.policy;
        Bundle extras = this.extras;
        service.logger.debug(null, "Start vpn call");
        if (!service.stateHolder.isConnecting() && !service.stateHolder.isConnected()) {
            bolts.CancellationTokenSource completion = new bolts.CancellationTokenSource();
            // The source is handed to the service before its token is returned at the end.
            service.setStartToken(completion);
            // Clears the pending start reference, whose presence the failure log below reports.
            service.setPendingStart(null);
            // create receives stateHolder.session only after this reset.
            service.stateHolder.resetSession();
            // The config is built from the request and the current state before the m and n flags
            // are derived from its keepTunnel and reconnectOnNetwork settings.
            unified.vpn.sdk.StartArguments config = service.startArguments.create(virtualLocation, reason, policy, extras, service.stateHolder.session);
            service.m.a = !config.keepTunnel;
            service.n.a = !config.reconnectOnNetwork;
            service.startArguments.setCurrent(config);
            unified.vpn.sdk.AlwaysOnComponent controller = (unified.vpn.sdk.AlwaysOnComponent) service.alwaysOn;
            unified.vpn.sdk.ReconnectManager state = controller.reconnectManager;
            // This local holds the reconnect manager's waitingForNetwork flag, not the config's
            // keepTunnel setting.
            boolean keepTunnel = state.waitingForNetwork;
            // Example: waiting true and config.keepTunnel true give survives true; waiting true
            // and keepTunnel false take the drop branch below; waiting false skips both.
            boolean survives = keepTunnel && config.keepTunnel;
            if (survives) {
                controller.logger.info("tunnel will survive on reconnect");
            }
            if (keepTunnel && !survives) {
                // the tunnel is rebuilt, so keep the service in the foreground meanwhile
                VpnServiceController serviceController = controller.serviceController;
                NotificationHelper notificationHelper = controller.notifications;
                NotificationConfig notificationConfig = controller.reconnectManager.notification;
                String channelId = notificationConfig.channelId;
                int sdkInt = Build.VERSION.SDK_INT;
                // Notification channels exist from Android O; creating a channel with an existing
                // id keeps one channel, so repeating this on each start adds none.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    String title = notificationHelper.context.getResources().getString(R.string.default_connect_channel_title);
                    String description = notificationHelper.context.getResources().getString(R.string.default_connect_channel_description);
                    NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(description);
                    NotificationManager notificationManager = notificationHelper.context.getSystemService(NotificationManager.class);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(channel);
                    }
                }
                Context context = notificationHelper.context;
                Notification.Builder builder;
                // The builder taking a channel id is needed on O and later; older versions use the
                // context-only builder.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(context, notificationConfig.channelId);
                } else {
                    builder = new Notification.Builder(context);
                }
                builder.setContentTitle(notificationConfig.title).setContentText(notificationConfig.message)
                        .setSmallIcon(notificationConfig.smallIconId);
                // Going foreground with notification id 3333 happens before dropTunnel, not after
                // it.
                Notification notification = builder.build();
                ((AFVpnService) serviceController).startForeground(3333, notification);
                controller.dropTunnel();
            }
            unified.vpn.sdk.StartErrorList errors = service.startErrorList;
            // Clearing under the list's lock keeps this from interleaving with other code that
            // synchronizes on the same list.
            synchronized (errors) {
                unified.vpn.sdk.StartErrorList.LOGGER.debug(null, "clear errors");
                errors.errors.clear();
            }
            unified.vpn.sdk.ReconnectManager vpnState = service.reconnectManager;
            // The reconnect manager watches the config that was just set as current.
            vpnState.watch(config);
            service.logger.debug(null, "Initiate start VPN commands sequence");
            VpnTransport extrasHandler = service.vpnTransport;
            // The extras reach the transport only after errors are cleared and watching has begun.
            extrasHandler.onExtrasReceived(extras);
            return completion.getToken();
        }
        // Records why the start was refused: whether a pending start exists and the connecting and
        // connected flags.
        service.logger.debug(null, "Fail to start VPN. startVpnTaskRef %s, isStarting: %b, isStarted: %b", service.pendingStart == null ? "is null" : "is not null", service.stateHolder.isConnecting(), service.stateHolder.isConnected());

        throw new WrongStateException("Wrong state to call start");
    }
}
