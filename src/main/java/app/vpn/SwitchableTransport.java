/*
 * VpnTransport that delegates to one of several transports chosen per connection. Each one is
 * created by reflection from its configured class name and cached by config name. connect reads
 * the choice from the "extra:transportid" JSON, and onExtrasReceived matches the settings list
 * against the start params. Both go through activateTransport, which swaps current and moves the
 * registered listeners over. The other overridden calls forward to current; the listener calls
 * also update the local list. With nothing active, they do nothing or return an empty default.
 */
package app.vpn;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

import bolts.Task;
import unified.vpn.sdk.InvalidTransportException;
import unified.vpn.sdk.VpnPermissionNotGrantedExeption;

public class SwitchableTransport extends VpnTransport {
	public static final TaggedLogger LOG = new TaggedLogger("SwitchableTransport");
	/**
	 * Null until a transport is activated, and null again after an activation whose class could
	 * not be created; every forwarding method checks it.
	 */
	public VpnTransport current = null;
	public final CredentialsSourceHolder sourceHolder;
	public final Session session;
	public final Session session2;
	public unified.vpn.sdk.StartParamsReader paramsReader;
	public final unified.vpn.sdk.SdkContext sdkContext;
	public final SessionHolder sessionHolder;
	/**
	 * Keyed by TransportConfig name. Only successfully created transports are stored, so each one
	 * is built once and reused, while a failing class is tried again on every activation.
	 */
	public Map<String, VpnTransport> transports;

	public SwitchableTransport(
			final CredentialsSourceHolder sourceHolder,
			final unified.vpn.sdk.StartParamsReader paramsReader,
			final unified.vpn.sdk.SdkContext sdkContext,
			final SessionHolder sessionHolder,
			final Session session,
			final Session session2
	) {
		this.transports = new HashMap<>();
		this.sourceHolder = sourceHolder;
		this.paramsReader = paramsReader;
		this.sessionHolder = sessionHolder;
		this.sdkContext = sdkContext;
		this.session = session;
		this.session2 = session2;
	}

	@Override
	public void addListener(VpnCallback vpnCallback) {
		// Listeners are kept here too, so that a switch moves them to the newly active transport.
		this.listeners.add(vpnCallback);
		VpnTransport transport = this.current;
		if (transport != null) {
			transport.addListener(vpnCallback);
		}
	}

	@Override
	public void connect(CredentialsResult credentialsResult, StateMarker stateMarker) throws VpnPermissionNotGrantedExeption {
		// The extra holds a TransportConfig as JSON. If it is missing, Gson returns null for it,
		// and activateTransport then throws when it reads the name.
		String transportId = credentialsResult.extras.getString("extra:transportid");
		activateTransport(this.paramsReader.gson.fromJson(transportId, TransportConfig.class));
		VpnTransport currentTransport = this.current;
		// When no transport could be created, the error is reported through notifyError and
		// nothing connects.
		if (currentTransport == null) {
			notifyError(new InvalidTransportException());
		} else {
			currentTransport.connect(credentialsResult, stateMarker);
		}
	}

	public final void activateTransport(TransportConfig transportConfig) {
		VpnTransport previous = this.current;
		// current is set from the cache right away, so a cache hit skips creation and goes
		// straight to moving listeners.
		VpnTransport transport = transports.get(transportConfig.getName());
		this.current = transport;
		if (transport == null) {
			final CredentialsSourceHolder sourceHolder = this.sourceHolder;
			String className = transportConfig.getTransport().getClassName();
			Session session = this.session;
			Session session2 = this.session2;
			SessionHolder sessionHolder = this.sessionHolder;
			Objects.requireNonNull(sourceHolder);
			VpnTransport transport2;
			try {
				// The class needs a public no-argument constructor and must implement VpnFactory.
				// Each new transport gets its own single-thread scheduled executor. Any failure,
				// such as a missing class, a wrong type or a throwing factory, is logged and
				// leaves current null.
				transport2 = ((VpnFactory) Class.forName(className).getConstructor().newInstance()).create(sourceHolder.context,
						sessionHolder, session, session2, new DelegatingScheduledExecutor(Executors.newSingleThreadScheduledExecutor(), CredentialsSourceHolder.LOG));
			} catch (Throwable th) {
				CredentialsSourceHolder.LOG.errorWithMessage(th, "");
				transport2 = null;
			}
			transport = transport2;
			this.current = transport;
			if (transport != null) {
				this.transports.put(transportConfig.getName(), transport);
			}
		}
		// The listeners move from the transport that was active to the one that is now.
		if (transport != previous) {
			for (VpnCallback listener : this.listeners) {
				// Example: switching from A to B with listeners L1 and L2 removes both from A and
				// adds both to B. On a first activation (no previous transport), listeners are
				// only added, and if creation failed they are only removed.
				if (previous != null) {
					previous.removeListener(listener);
				}
				if (transport != null) {
					transport.addListener(listener);
				}
			}
		}
	}

	@Override // app.vpn.VpnTransport
	public void disconnect() {
		VpnTransport transport = this.current;
		if (transport != null) {
			transport.disconnect();
		}
	}

	@Override
	public SessionInfo getConnectionInfo() {
		VpnTransport transport = this.current;
		if (transport != null) {
			return transport.getConnectionInfo();
		}
		// With no active transport the result is SessionInfo.empty().
		return SessionInfo.empty();
	}

	@Override // app.vpn.VpnTransport
	public int getIntParam(String str) {
		VpnTransport transport = this.current;
		if (transport != null) {
			return transport.getIntParam(str);
		}
		return 0;
	}

	@Override // app.vpn.VpnTransport
	public int getPort() {
		VpnTransport transport = this.current;
		if (transport != null) {
			return transport.getPort();
		}
		return 0;
	}

	@Override
	public List<ServerInfo> getServerList() {
		VpnTransport transport = this.current;
		if (transport != null) {
			return transport.getServerList();
		}
		return Collections.emptyList();
	}

	/**
	 * Reads the connection params from the bundle, then blocks the calling thread until
	 * SettingsTask has produced the list of transport configs on the SDK executor. An interrupted
	 * wait throws InterruptedException to the caller.
	 */
	public final TransportConfig findTransportInfo(final Bundle bundle) throws InterruptedException {
		ConnectionParams params = this.paramsReader.read(bundle);
		unified.vpn.sdk.SdkContext sdkContext = this.sdkContext;
		Objects.requireNonNull(sdkContext);
		Task task = Task.call(new SettingsTask(sdkContext, 0), sdkContext.executor);
		task.waitForCompletion();
		List list = (List) task.getResult();
		// A null list yields null, so the caller keeps the current transport.
		if (list == null) {
			return null;
		}
		// A sole config is picked when the settings name no transport. Example: a list [T] with an
		// empty name returns T, while a non-empty name must equal T's name.
		if (list.size() == 1 && TextUtils.isEmpty(params.getSettings().getTransport())) {
			return (TransportConfig) list.get(0);
		}
		// Otherwise the names must match exactly. With no name set and two or more configs, this
		// finds a match only if a config's name is itself empty.
		for (TransportConfig transportConfig : (List<TransportConfig>) list) {
			if (transportConfig.getName().equals(params.getSettings().getTransport())) {
				return transportConfig;
			}
		}
		return null;
	}

	@Override // app.vpn.VpnTransport
	public boolean supportsReconnect() {
		VpnTransport transport = this.current;
		if (transport != null) {
			return transport.supportsReconnect();
		}
		return false;
	}

	@Override // app.vpn.VpnTransport
	public void sendCommand(int i, Bundle bundle) {
		VpnTransport transport = this.current;
		if (transport != null) {
			transport.sendCommand(i, bundle);
		}
	}

	@Override // app.vpn.VpnTransport
	public void updateConfig(CredentialsResult credentialsResult) {
		VpnTransport transport = this.current;
		if (transport != null) {
			transport.updateConfig(credentialsResult);
		}
	}

	@Override // app.vpn.VpnTransport
	public void onExtrasReceived(Bundle bundle) {
		// Any failure here, including an interrupted wait, is logged and swallowed. When no config
		// matches, the transport already active still receives the extras.
		try {
			TransportConfig transportConfig = findTransportInfo(bundle);
			if (transportConfig != null) {
				activateTransport(transportConfig);
			}
			VpnTransport transport = this.current;
			if (transport != null) {
				transport.onExtrasReceived(bundle);
			}
		} catch (Throwable th) {
			LOG.errorWithMessage(th, "");
		}
	}

	@Override // app.vpn.VpnTransport
	public void onValueChanged(String str, String value) {
		VpnTransport transport = this.current;
		if (transport != null) {
			transport.onValueChanged(str, value);
		}
	}

	@Override
	public void prepare() {
		VpnTransport transport = this.current;
		if (transport != null) {
			transport.prepare();
		}
	}

	@Override // app.vpn.VpnTransport
	public void removeListener(VpnCallback vpnCallback) {
		this.listeners.remove(vpnCallback);
		VpnTransport transport = this.current;
		if (transport != null) {
			transport.removeListener(vpnCallback);
		}
	}

	@Override // app.vpn.VpnTransport
	public void resume() {
		VpnTransport transport = this.current;
		if (transport != null) {
			transport.resume();
		}
	}
}
