/*
 * Continuation with two jobs, picked by the constructor that built it. In mode 0 it belongs to a
 * connect task: when the prior task finishes, it rebuilds the start arguments and pushes the
 * credentials result to the VPN transport, but only in the CONNECTED state. In mode 1 it belongs
 * to a service starter: it takes the prior task's result as the start error and chains a delay,
 * then the start, connection and result reports on the tracker. The generic fields token,
 * credentials and domain hold different types in each mode, and then() casts them back.
 */
package app.vpn;

import android.os.Bundle;

import java.util.Objects;

import unified.vpn.sdk.AppPolicy;
import unified.vpn.sdk.StartArguments;
import unified.vpn.sdk.ConnectTask;
import unified.vpn.sdk.ServiceStarter;
import unified.vpn.sdk.ReconnectManager;

public final class ConnectionTaskContinuation implements bolts.Continuation {
    /**
     * Set to 0 by the ConnectTask constructor and 1 by the ServiceStarter one. Any value other
     * than 0 takes the report branch.
     */
    public final int mode;
    public final Object owner;
    public final String domain;
    /**
     * Holds a String token in mode 0 and the event tracker in mode 1.
     */
    public final Object token;
    /**
     * Holds an AppPolicy in mode 0 and a cancellation token in mode 1.
     */
    public final Object credentials;
    public final Bundle extras;

    public ConnectionTaskContinuation(ConnectTask owner, String domain, String token, AppPolicy credentials, Bundle extras) {
        this.mode = 0;
        this.owner = owner;
        this.domain = domain;
        this.token = token;
        this.credentials = credentials;
        this.extras = extras;
    }

    /**
     * Here domain carries the report tag, and then() reads it back as the tag.
     */
    public ConnectionTaskContinuation(ServiceStarter owner, unified.vpn.sdk.ConnectionEventTracker token, String domain, bolts.CancellationToken cancellationToken, Bundle extras) {
        this.mode = 1;
        this.owner = owner;
        this.token = token;
        this.domain = domain;
        this.credentials = cancellationToken;
        this.extras = extras;
    }

    @Override
    public final Object then(bolts.Task task) {
        switch (this.mode) {
            case 0:
                // Applies the new config only while the VPN is connected
                ConnectTask connectTask = (ConnectTask) this.owner;
                String domain = this.domain;
                String token = (String) this.token;
                AppPolicy credentials = (AppPolicy) this.credentials;
                Bundle bundle = this.extras;
                VpnState state = connectTask.stateHolder.getState();
                connectTask.logger.debug(null, "Update config in %s", state);
                if (state == VpnState.CONNECTED) {
                    // The config is built and stored through startArguments before the consumer sees it, so
                    // both hold the same instance.
                    StartArguments config = connectTask.startArguments.create(domain, token, credentials, bundle, connectTask.stateHolder.session);

                    connectTask.startArguments.setCurrent(config);

                    ReconnectManager configConsumer = connectTask.reconnectManager;
                    Objects.requireNonNull(configConsumer);

                    configConsumer.watch(config);

                    VpnTransport vpnTransport = connectTask.vpnTransport;

                    Objects.requireNonNull(vpnTransport);
                    // The prior task's result must be a CredentialsResult. A null result throws
                    // before updateConfig runs, but only after the new arguments have already been
                    // stored and watched.
                    CredentialsResult credentialsResult = (CredentialsResult) task.getResult();
                    Objects.requireNonNull(credentialsResult);
                    vpnTransport.updateConfig(credentialsResult);
                } else {
                    connectTask.logger.debug(null, "Update config not in connected. Skip");
                }

                // Mode 0 always completes with a null result, whether or not the config was
                // updated.
                return null;
            default:
                ServiceStarter starter = (ServiceStarter) this.owner;

                unified.vpn.sdk.ConnectionEventTracker reporter = (unified.vpn.sdk.ConnectionEventTracker) this.token;
                String tag = this.domain;

                bolts.CancellationToken cancellationToken = (bolts.CancellationToken) this.credentials;

                Bundle startExtras = this.extras;

                // The attempt id is read from the state holder when this step runs, not when the
                // continuation was built.
                ConnectionAttemptId connectionAttemptId = starter.stateHolder.session;

                Exception error = (Exception) task.getResult();

                // The report steps run one after another on reporter.executor. Each one starts only once
                // the step before it has finished.
                return reporter.delay(reporter.config.connectionStartDelay, null)
                        .continueWithTask(new StartReportContinuation(reporter, 0))
                        .onSuccessTask(new ConnectionReportContinuation(reporter, tag, connectionAttemptId, startExtras, error), reporter.executor)
                        .onSuccessTask(new ReportResultContinuation(reporter, error, connectionAttemptId, startExtras, cancellationToken), reporter.executor);
        }
    }
}
