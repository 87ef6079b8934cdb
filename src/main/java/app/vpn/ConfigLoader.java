/*
 * Starts a credentials load for a connect request. It builds a request key, stores it on the
 * shared credentials storage, then runs the fetch on the manager's executor followed by a
 * continuation step.
 */
package app.vpn;

public final class ConfigLoader implements unified.vpn.sdk.Retrier.Loader {
    public final unified.vpn.sdk.VpnController controller;
    public final unified.vpn.sdk.ConnectRequest request;

    public ConfigLoader(unified.vpn.sdk.VpnController controller, unified.vpn.sdk.ConnectRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final bolts.Task load(int attempt) {
        unified.vpn.sdk.CredentialsManager manager = (unified.vpn.sdk.CredentialsManager) this.controller.credentialsSource;
        unified.vpn.sdk.PrefsCredentialsStorage storage = (unified.vpn.sdk.PrefsCredentialsStorage) manager.storage;
        // Plain concatenation with no separator, so "a", "b", "c" gives "abc"; a null part makes
        // concat throw.
        String reqCountry = storage.reqCountry = this.request.getVirtualLocation()
                .concat(this.request.getLocation().concat(this.request.getPrivateGroup()));
        unified.vpn.sdk.PrefsCredentialsStorage.LOGGER.debug(null, "Will load for %s", reqCountry);
        return bolts.Task.call(new CredentialsCallable(manager, this.request, 1), manager.executor)
                .continueWithTask(new CredentialsContinuation(manager, this.request, 0));
    }
}
