/*
 * ValueSource that returns the View its ViewModule holds at call time and throws
 * NullPointerException with a fixed message when that view is null.
 */
package app.media;

import android.view.View;

import java.util.Objects;

public final class ViewProvider implements ValueSource {
    public final ViewModule source;

    @Override
    public final Object provide() {
        final View view = this.source.view;
        Objects.requireNonNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }

    public ViewProvider(ViewModule source) {
        this.source = source;
    }
}
