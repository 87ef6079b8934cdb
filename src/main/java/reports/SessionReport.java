package reports;

import java.io.File;

/**
 * A session's crash report and the file it is kept in until sent.
 */
public final class SessionReport {
    private final String sessionId;
    private final File reportFile;

    public SessionReport(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        // Both are kept as given; nothing checks that the file exists.
        this.reportFile = reportFile;
    }

    public String sessionId() {
        return sessionId;
    }

    public File reportFile() {
        return reportFile;
    }
}
