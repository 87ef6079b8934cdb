/*
 * Holds the asset storage, Gson instance and ConfigResolver used for reading daemon config, with a
 * logger tagged "DaemonConfigReader".
 */
package app.vpn;

import com.google.gson.Gson;

public class DaemonConfigReader {
	public static final TaggedLogger LOG = new TaggedLogger("DaemonConfigReader");
	public final AssetStorage storage;
	public final Gson gson;
	public final ConfigResolver parser;

	public DaemonConfigReader(final AssetStorage fileStorage,
							   final Gson gson,
							   final ConfigResolver postProcessingConfig) {
		this.storage = fileStorage;
		this.gson = gson;
		this.parser = postProcessingConfig;
	}
}
