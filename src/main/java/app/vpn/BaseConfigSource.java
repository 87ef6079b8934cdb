package app.vpn;

import java.io.IOException;

/**
 * Gives the base transport config; read failures surface as IOException.
 */
public interface BaseConfigSource {
    /**
     * Returns the config text for the given credentials.
     */
    String getConfig(CredentialsPayload credentials) throws IOException;
}
