/*
 * Builds a config from credentials and start parameters, either returned as text or written into a
 * ConfigWriter.
 */
package app.vpn;

public interface ConfigResolver {
	String resolveConfig(CredentialsPayload credentialsPayload, unified.vpn.sdk.StartParams deviceInfo);
	void applyConfig(ConfigWriter configWriter, CredentialsPayload credentialsPayload, unified.vpn.sdk.StartParams deviceInfo);
}
