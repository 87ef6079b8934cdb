/*
 * ValueSource that returns its TextSource's text and throws NullPointerException with a fixed
 * message when that text is null.
 */
package app.media;

import java.util.Objects;

public final class StringProvider implements ValueSource {

    public final TextSource source;

    public StringProvider(TextSource source) {
        this.source = source;
    }

    public final String provideString() {
        final String itemId = this.source.text();
        Objects.requireNonNull(itemId, "Cannot return null from a non-@Nullable @Provides method");
        return itemId;
    }

    @Override
    public final Object provide() {
        Object result;
        result = provideString();
        return result;
    }
}
