package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's SectionPayloadReader of an MPEG-TS
 * stream.
 */
public interface SectionPayloadHandler {
    void init(TimestampCorrector timestampCorrector, ExtractorSink output, TrackIdSource idGenerator);

    void consume(ParsableBytes data);
}
