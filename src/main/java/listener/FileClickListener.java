package listener;

import java.io.File;

/**
 * Told which file of a list was tapped, with its position.
 */
public interface FileClickListener {
    /**
     * The File itself is passed, so the handler need not look it up.
     */
    void onFileClick(int position, File file);
}
