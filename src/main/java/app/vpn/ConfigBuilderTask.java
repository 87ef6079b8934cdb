/*
 * Turns the result of a finished credentials-loading task into TransportCredentials. The Hydra
 * branch hands the loaded credentials to the source's buildCredentials and wraps any failure in
 * CorruptedConfigException. The OpenVPN branch builds the client config text from the payload's
 * servers, username, password and CA certificate, then serializes it into JSON settings. An
 * optional config resolver may rewrite those settings before they are packed with tracking, custom
 * and protocol extras into credentials with a fixed timeout.
 */
package app.vpn;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import unified.vpn.sdk.CorruptedConfigException;
import unified.vpn.sdk.HydraCredentialsSource;
import unified.vpn.sdk.OpenVpnCredentialsSource;
import unified.vpn.sdk.SwitchableCredentialsSource;
import unified.vpn.sdk.TransportCredentials;

/**
 * Callable that builds transport credentials: kind 0 is for Hydra, any other kind is for OpenVPN.
 * source is the credentials source, task the finished task and request the credentials request.
 */
public final class ConfigBuilderTask implements Callable {

    public final int kind;
    public final Object source;
    public final bolts.Task task;
    public final CredentialsRequest request;

    public ConfigBuilderTask(Object source, bolts.Task task, CredentialsRequest request, int kind) {
        this.kind = kind;
        this.source = source;
        this.task = task;
        this.request = request;
    }

    @Override
    public final Object call() throws CorruptedConfigException {
        switch (this.kind) {
            case 0:
                HydraCredentialsSource hydraCredentialsSource = (HydraCredentialsSource) this.source;
                bolts.Task task = this.task;
                CredentialsRequest request = this.request;
                Objects.requireNonNull(hydraCredentialsSource);
                try {
                    HydraCredentialsSource.LoadedCredentials hydraCredentials = (HydraCredentialsSource.LoadedCredentials) task.getResult();
                    Objects.requireNonNull(hydraCredentials);
                    // A missing payload is thrown inside the try, so it also reaches the caller as
                    // CorruptedConfigException rather than a bare NullPointerException.
                    if (hydraCredentials.payload != null) {
                        return hydraCredentialsSource.buildCredentials(request, hydraCredentials.config, hydraCredentials.servers, hydraCredentials.payload, hydraCredentials.options);
                    }
                    throw new NullPointerException("Empty creds");
                } catch (Throwable th) {
                    // Catching Throwable also wraps the NullPointerException from a null task
                    // result and any error thrown by buildCredentials.
                    throw new CorruptedConfigException(th);
                }
            default:
                OpenVpnCredentialsSource openVpnCredentialsSource = (OpenVpnCredentialsSource) this.source;
                bolts.Task task2 = this.task;
                CredentialsRequest request2 = this.request;
                Objects.requireNonNull(openVpnCredentialsSource);
                // Unlike the Hydra branch, nothing is wrapped here: a null payload throws
                // NullPointerException directly. DispatchTask kind 1 only schedules this after
                // checking that the task is not faulted.
                CredentialsPayload credentialsPayload = (CredentialsPayload) task2.getResult();
                Objects.requireNonNull(credentialsPayload);
                // The resolver may be null; it is only applied when present.
                ConfigResolver config = SwitchableCredentialsSource.createConfigResolver(openVpnCredentialsSource.context, openVpnCredentialsSource.credentialsHelper.readConfig(request2.getParams()));
                OpenVpnConfigFactory factory = openVpnCredentialsSource.configFactory;
                Bundle bundle = Bundle.EMPTY;
                Objects.requireNonNull(factory);
                ArrayList arrayList = new ArrayList();
                // Each server's address becomes one remote directive, in the provider's order;
                // with no servers the config has no remote line at all.
                for (ServerEntry serverEntry : factory.serverProvider.getServers(credentialsPayload)) {
                    arrayList.add(serverEntry.getAddress());
                }
                String username = credentialsPayload.getUsername();
                Objects.requireNonNull(username);
                String password = credentialsPayload.getPassword();
                Objects.requireNonNull(password);
                String caCertificate = credentialsPayload.getCaCertificate();
                ArrayList arrayList2 = new ArrayList();
                // Order of the config text: fixed client directives, then one remote per server,
                // then the inline CA block, then the management options. For servers a and b,
                // "remote a" and "remote b" follow "route-ipv6 ::/0" and precede "<ca>".
                arrayList2.add("client");
                arrayList2.add("verb 4");
                arrayList2.add("connect-retry-max 1");
                arrayList2.add("connect-retry 1");
                arrayList2.add("resolv-retry 30");
                arrayList2.add("dev tun");
                arrayList2.add("ping 30");
                arrayList2.add("ping-restart 30");
                arrayList2.add("auth-user-pass");
                arrayList2.add("nobind");
                arrayList2.add("route 0.0.0.0 0.0.0.0 vpn_gateway");
                arrayList2.add("route-ipv6 ::/0");
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Locale.ENGLISH keeps the formatting the same whatever the device locale is.
                    arrayList2.add(String.format(Locale.ENGLISH, "remote %s", (String) it.next()));
                }
                arrayList2.add("<ca>");
                arrayList2.add(caCertificate);
                arrayList2.add("</ca>");
                arrayList2.add("machine-readable-output");
                // The management interface is a Unix socket named mgmtsocket in the app cache
                // directory. management-hold and management-query-passwords make OpenVPN wait at
                // start and ask the management client for the auth-user-pass credentials instead
                // of reading them from the config.
                arrayList2.add(String.format("management %s/mgmtsocket unix", factory.context.getCacheDir().getAbsolutePath()));
                arrayList2.add("management-client");
                arrayList2.add("management-query-passwords");
                arrayList2.add("management-hold");
                arrayList2.add(String.format("tmp-dir %s", factory.context.getCacheDir().getAbsolutePath()));
                String join = TextUtils.join("\n", arrayList2);
                ConnectionSettings connectionSettings = new ConnectionSettings(join, username, password, "", "v2");
                // The factory's serializer turns the settings into JSON. That JSON becomes the
                // credentials config unless a resolver rewrites it below.
                String settingsJson = factory.serializer.toJson(connectionSettings);
                ConfigWriter configWriter = new ConfigWriter(settingsJson);
                if (config != null) {
                    config.applyConfig(configWriter, credentialsPayload, request2.getParams());
                    settingsJson = configWriter.build();
                }
                // Two separate bundles receive the same extras, so the tracking params and the
                // custom params are distinct objects.
                Bundle bundle2 = new Bundle();
                openVpnCredentialsSource.credentialsHelper.writeExtras(bundle2, credentialsPayload, request2.getParams(), request2.getExtras(), null);
                Bundle bundle3 = new Bundle();
                openVpnCredentialsSource.credentialsHelper.writeExtras(bundle3, credentialsPayload, request2.getParams(), request2.getExtras(), null);
                Bundle bundle4 = new Bundle();
                // The extras bundle carries only the server protocol of the request.
                bundle4.putString("server_protocol", request2.getParams().getProtocol());
                TransportCredentials.Builder builder = new TransportCredentials.Builder(null);
                builder.customParams = bundle3;
                builder.config = settingsJson;
                builder.trackingParams = bundle2;
                builder.extras = bundle4;
                // 120 seconds converts to 120000 milliseconds, which fits in an int.
                builder.connectionTimeout = (int) TimeUnit.SECONDS.toMillis(120L);
                builder.transport = request2.getParams().getTransport();
                TransportCredentials localCredentials = new TransportCredentials(builder, null);
                return localCredentials;
        }
    }
}
