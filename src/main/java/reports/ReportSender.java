package reports;

/**
 * Sends the crash reports of finished sessions.
 */
public class ReportSender {
}
