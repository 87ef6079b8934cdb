/*
 * Reacts to objects handed to listeners. A StateParcelable whose state is a CnlBlockedException
 * records the current time as the last blocked time on the SdkContext. An EmptyParcelable makes
 * the Notifier notify its listeners, and any other object is ignored.
 */
package app.vpn;

import java.util.Objects;

import unified.vpn.sdk.CnlBlockedException;
import unified.vpn.sdk.Notifier;
import unified.vpn.sdk.SdkContext;

public final class CnlBlockedListener implements ResultListener {
    public final Notifier notifier;
    public final SdkContext sdkContext;

    public CnlBlockedListener(Notifier notifier, SdkContext sdkContext) {
        this.notifier = notifier;
        this.sdkContext = sdkContext;
    }

    @Override
    public final void onResult(Object obj) {
        Notifier notifier = this.notifier;
        Objects.requireNonNull(notifier);
        if ((obj instanceof StateParcelable) && (((StateParcelable) obj).state instanceof CnlBlockedException)) {
            sdkContext.setLastBlockedTime(System.currentTimeMillis());
        }
        if (obj instanceof EmptyParcelable) {
            notifier.notifyListeners();
        }
    }
}
