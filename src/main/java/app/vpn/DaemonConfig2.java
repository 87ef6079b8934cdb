package app.vpn;

import com.google.gson.Gson;

/**
 * Holds the storage, JSON mapper and parser used to read daemon config.
 */
public class DaemonConfig2 {
	public static final TaggedLogger LOG = new TaggedLogger("DaemonConfigReader");
	public final AssetStorage storage;
	public final Gson fileReader;
	public final ConfigResolver parser;

	public DaemonConfig2(final AssetStorage fileStorage,
						 final Gson fileReader,
						 final ConfigResolver postProcessingConfig) {
		this.storage = fileStorage;
		this.fileReader = fileReader;
		this.parser = postProcessingConfig;
	}
}
