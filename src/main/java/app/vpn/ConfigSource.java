package app.vpn;

/**
 * Source of the session's config progress, handed to SessionHolder.
 */
public interface ConfigSource {
}
