package app.vpn;

import java.io.IOException;

import org.json.JSONException;

/**
 * One step that writes its own section into the shared VPN config.
 */
public interface ConfigApplier {

    /**
     * Apply configuration
     *
     * @param writer      config writer
     * @param context     config attrs context
     * @param credentials user information
     */
    void apply(
            ConfigWriter writer,
            ConfigContext context,
            CredentialsPayload credentials
    ) throws IOException, JSONException;
}
