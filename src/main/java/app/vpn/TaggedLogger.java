/*
 * Sends info, debug, verbose, warn and error calls to one static sink, adding this logger's tag to
 * each.
 */
package app.vpn;

import android.util.Log;

/**
 * Tagged logger facade
 */
public final class TaggedLogger {
    /**
     * Shared by every logger and set to NOOP at first, so nothing is emitted until the sink is
     * replaced.
     */
    public static LogBackend sink = LogBackend.NOOP;

    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message, Object... args) {
        sink.log(Log.INFO, null, tag, message, args);
    }

    public void debug(Throwable e,
                      String message,
                      Object... args) {
        sink.log(Log.DEBUG, e, tag, message, args);
    }

    public void v(String message, Object... args) {
        sink.log(Log.VERBOSE, null, tag, message, args);
    }

    public void warn(Throwable t) {
        // warn takes only a throwable, so an empty message and no arguments are passed.
        sink.log(Log.WARN, t, tag, "", new Object[0]);
    }

    public void error(Throwable t) {
        errorWithMessage(t, "");
    }

    public void error(Throwable t, String message, Object... args) {
        errorWithMessage(t, message, args);
    }

    public void errorWithMessage(Throwable t, String message,
                                   Object... args) {
        sink.log(Log.ERROR, t, tag, message, args);
    }
}
