/*
 * Thrown when a section said to be a whole address starts past segment 0.
 */
package addressing;

public class SegmentOffsetException extends RuntimeException {
    public SegmentOffsetException(int offset) {
        // The message includes the offset that was given.
        super("A whole address starts at segment 0, not " + offset);
    }
}
