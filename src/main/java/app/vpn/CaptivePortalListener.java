/*
 * Decorates a CompletionCallback. Each status is passed through SDKCaptivePortalChecker.check,
 * together with the stored extras and config, before it reaches the delegate; onDone is forwarded
 * unchanged.
 */
package app.vpn;

import android.os.Bundle;

import unified.vpn.sdk.SDKCaptivePortalChecker;

public class CaptivePortalListener implements CompletionCallback {

    public final SDKCaptivePortalChecker checker;
    public final CompletionCallback delegate;
    public final Bundle extras;
    public final CaptivePortalConfig config;

    public CaptivePortalListener(
            SDKCaptivePortalChecker checker,
            CompletionCallback delegate,
            Bundle extras,
            CaptivePortalConfig config
    ) {
        this.checker = checker;
        this.delegate = delegate;
        this.extras = extras;
        this.config = config;
    }

    @Override
    public void onStatus(VpnResult state) {
        // The checker's return value replaces the incoming state, so the delegate sees whatever
        // check returns, which may be the original state.
        delegate.onStatus(checker.check(extras, config, state));
    }

    @Override
    public void onDone() {
        delegate.onDone();
    }
}
