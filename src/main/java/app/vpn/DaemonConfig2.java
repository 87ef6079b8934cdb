package app.vpn;

import config.ConfigParser;
import json.JsonMapper;

/**
 * Holds the storage, JSON mapper and parser used to read daemon config.
 */
public class DaemonConfig2 {
	public static final TaggedLogger LOG = new TaggedLogger("DaemonConfigReader");
	public final AssetStorage storage;
	public final JsonMapper fileReader;
	public final ConfigParser parser;

	public DaemonConfig2(final AssetStorage fileStorage,
						 final JsonMapper fileReader,
						 final ConfigParser postProcessingConfig) {
		this.storage = fileStorage;
		this.fileReader = fileReader;
		this.parser = postProcessingConfig;
	}
}
