package app.vpn;

import android.content.Context;

/**
 * The client side of the credentials provider: the context its calls go through.
 */
public class CredentialsClient {
    public final Context context;

    /**
     * The context is kept as given and is not checked.
     */
    public CredentialsClient(Context context) {
        this.context = context;
    }
}
