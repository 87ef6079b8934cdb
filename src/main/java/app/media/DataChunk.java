/*
 * Node in a doubly linked chain of chunks, each spanning 65536 bytes from start to endOffset.
 */
package app.media;

public final class DataChunk {
    public final long start;
    public final long endOffset;
    public DataChunk previous;
    public BufferBlock next;
    public boolean loaded;

    public DataChunk(long start) {
        this.start = start;
        this.endOffset = start + 65536L;
    }
}
