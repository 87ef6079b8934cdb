package app.vpn;

import java.io.IOException;

/**
 * Exchanges credentials for a token; network failures surface as IOException.
 */
public interface TokenFetcher {
    String fetchToken(CredentialsPayload credentials) throws IOException;
}
