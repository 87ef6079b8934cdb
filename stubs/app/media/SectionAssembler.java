package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's SectionReader, which hands whole
 * sections to its payload reader.
 */
public final class SectionAssembler {
    public final ProgramMapReader payloadReader;

    public SectionAssembler(ProgramMapReader payloadReader) {
        this.payloadReader = payloadReader;
    }
}
