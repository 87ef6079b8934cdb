/*
 * Logging sink that takes a priority, an optional throwable, a tag and a message with arguments,
 * and can resolve a file. NOOP discards every message.
 */
package app.vpn;

import java.io.File;

public interface LogBackend {
    void log(int priority, Throwable throwable, String tag, String message, Object... messageArgs);

    File resolveFile(File file);

    LogBackend NOOP = new LogBackend() {
        // No-op implementation.
        @Override
        public void log(int priority, Throwable throwable, String tag, String message, Object... messageArgs) {
        }

        @Override
        public File resolveFile(File file) {
            // NOOP resolves every file to null, so its callers must handle a missing file.
            return null;
        }
    };
}
