package app.vpn;

import app.video.download.hdplayer.R;

import java.io.IOException;

/**
 * Returns the raw bundled hydra2 resource as the token, ignoring the payload.
 */
public class HydraConfigLoader implements TokenFetcher {
	public final AssetStorage storage;

	public HydraConfigLoader(final AssetStorage assetStorage) {
		this.storage = assetStorage;
	}

	@Override
	public String fetchToken(final CredentialsPayload credentialsPayload) throws IOException {
		return this.storage.readRaw(R.raw.hydra2);
	}
}
