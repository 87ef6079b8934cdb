package callback;

/**
 * The owner of a local file list, which LocalFileAdapter hands the taps on its rows to.
 */
public interface FileActionListener {
}
