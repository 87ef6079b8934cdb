/*
 * Concatenates the given files, in collection order, into one new temp file.
 */
package app.vpn;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;

public final class FileMerger {
	private static final TaggedLogger LOG = FileCombinerLogs.logger;

	public static File mergeFiles(final String suffix, final Collection<File> files) throws IOException {
		// Created in the default temp directory with prefix "assets" and the caller's suffix; it
		// is returned, not deleted, so the caller owns it. An empty collection yields an empty
		// file.
		final File merged = File.createTempFile("assets", suffix);
		for (File fileToAppend : files) {
			if (fileToAppend != null) {
				try (FileOutputStream fileOutputStream = new FileOutputStream(merged, true);
					 FileInputStream fileInputStream = new FileInputStream(fileToAppend)) {
					byte[] buffer = new byte[10240];
					// A newline precedes each appended file, so the result starts with one. A null
					// entry adds nothing, and a file that cannot be opened adds no newline either,
					// because its input stream fails first.
					fileOutputStream.write("\n".getBytes(Charset.forName("UTF-8")));
					while (true) {
						int read = fileInputStream.read(buffer);
						if (read <= 0) {
							break;
						}
						fileOutputStream.write(buffer, 0, read);
					}
				} catch (Throwable th) {
					LOG.errorWithMessage(th, "");
				}
			}
		}
		return merged;
	}
}
