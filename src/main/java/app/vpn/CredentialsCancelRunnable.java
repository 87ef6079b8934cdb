package app.vpn;

import unified.vpn.sdk.CredentialsContentProvider;

/**
 * Both kinds cancel the loader; kind 0 additionally logs the cancellation.
 */
public final class CredentialsCancelRunnable implements Runnable {
    public final int kind;
    public final o3.b_2 loader;

    public CredentialsCancelRunnable(o3.b_2 loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CredentialsContentProvider.LOGGER.debug(null, "Cancelled loading credentials");
                this.loader.j();
                return;
            }
            default: {
                this.loader.j();
                return;
            }
        }
    }
}
