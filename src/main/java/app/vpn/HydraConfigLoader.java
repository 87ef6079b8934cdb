package app.vpn;

import app.video.download.hdplayer.R;

import java.io.IOException;

/**
 * Returns the raw bundled hydra2 resource as the config, ignoring the payload.
 */
public class HydraConfigLoader implements BaseConfigSource {
	public final AssetStorage storage;

	public HydraConfigLoader(final AssetStorage assetStorage) {
		this.storage = assetStorage;
	}

	@Override
	public String getConfig(final CredentialsPayload credentialsPayload) throws IOException {
		return this.storage.readRaw(R.raw.hydra2);
	}
}
