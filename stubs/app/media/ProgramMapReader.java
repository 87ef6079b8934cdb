package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's PmtReader for one pid.
 */
public final class ProgramMapReader {
    public final TransportStreamReader reader;
    public final int pid;

    public ProgramMapReader(TransportStreamReader reader, int pid) {
        this.reader = reader;
        this.pid = pid;
    }
}
