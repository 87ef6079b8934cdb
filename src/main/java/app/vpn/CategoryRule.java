package app.vpn;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * A rules file for one threat-protection category.
 */
public abstract class CategoryRule {
    private final String category;

    public CategoryRule(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    /** The rules file, written into the directory if needed; null when there is none. */
    public abstract File getFile(Context context, File directory) throws IOException;

    /** Domains given in the config, written one a line. */
    public static class DomainList extends CategoryRule {
        private final List<String> domains;

        public DomainList(String category, List<String> domains) {
            super(category);
            this.domains = domains;
        }

        @Override
        public File getFile(Context context, File directory) throws IOException {
            // Each call creates a new, uniquely named file; createTempFile rejects a category
            // shorter than three characters.
            File file = File.createTempFile(getCategory(), ".domains", directory);
            // The writer is closed even when a write throws, but the created file stays in the
            // directory.
            try (FileWriter writer = new FileWriter(file)) {
                for (String domain : domains) {
                    // Every domain ends with a newline, so an empty list gives an empty file.
                    writer.write(domain + "\n");
                }
            }
            return file;
        }
    }
}
