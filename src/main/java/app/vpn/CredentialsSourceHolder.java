/*
 * Plain holder for an Android context and a preferences credentials storage, with a static logger
 * tagged SwitchableCredentialsSource. It only stores what it is given.
 */
package app.vpn;

import android.content.Context;

public class CredentialsSourceHolder {

    public static final TaggedLogger LOG =
            new TaggedLogger("SwitchableCredentialsSource");

    public final Context context;
    public final unified.vpn.sdk.PrefsCredentialsStorage store;

    public CredentialsSourceHolder(
            Context context,
            unified.vpn.sdk.PrefsCredentialsStorage store
    ) {
        this.context = context;
        this.store = store;
    }

}
