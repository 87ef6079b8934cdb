/*
 * Reads the render_in_browser entry from a message map and moves the shared RenderModeState. A
 * true value moves state 1 to 2, and any other non-empty value moves state 2 to 1. A missing or
 * empty entry leaves the state unchanged.
 */
package app.media;

import android.text.TextUtils;

import java.util.Map;

public final class RenderInBrowserHandler implements MessageHandler
{
    public final RenderModeState state;

    public RenderInBrowserHandler(RenderModeState state) {
        this.state = state;
    }

    @Override
    public final void handle(Map map) {
        final String str = (String) map.get("render_in_browser");
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            final RenderModeState state = this.state;
            // Boolean.parseBoolean is true only for "true" in any letter case, so values such as
            // "yes" or "1" take the 2-to-1 branch.
            if (Boolean.parseBoolean(str)) {
                state.transitionState(1, 2);
            } else {
                state.transitionState(2, 1);
            }
        } catch (Exception e) {
            // Any exception from the transition is rethrown as IllegalStateException, without the
            // original cause attached.
            throw new IllegalStateException("Invalid render_in_browser state");
        }
    }
}
