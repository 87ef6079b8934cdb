/*
 * Copies the payload's auth string and hash into two writer keys under the modules tranceport
 * section, ignoring the config context.
 */
package app.vpn;

public class AuthPayloadSection implements ConfigApplier {
    @Override
    public void apply(ConfigWriter writer, ConfigContext context, CredentialsPayload payload) {
        writer.put("modules\\tranceport\\auth_string", payload.getAuthString());
        writer.put("modules\\tranceport\\hash", payload.getHash());
    }
}
