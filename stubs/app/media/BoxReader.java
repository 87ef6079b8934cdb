package app.media;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK (AdMob): its bundled mp4 box parser. Reads the boxes of the source:
 * moov as a MoovContainer with its children, mvhd as an MvhdHeader, any other box as its type.
 */
public final class BoxReader {
    public final ByteBufferSource source;
    public final BoxTypeTable table;

    public BoxReader(ByteBufferSource source, BoxTypeTable table) {
        this.source = source;
        this.table = table;
    }

    public List<Object> boxes() throws IOException {
        return read(source.buffer.slice());
    }

    private List<Object> read(ByteBuffer buffer) throws IOException {
        List<Object> boxes = new ArrayList<>();
        while (buffer.remaining() >= 8) {
            int start = buffer.position();
            long size = buffer.getInt() & 0xFFFFFFFFL;
            byte[] type = new byte[4];
            buffer.get(type);
            String name = new String(type, StandardCharsets.ISO_8859_1);
            if (size == 1) {
                size = buffer.getLong();
            } else if (size == 0) {
                size = buffer.limit() - start;
            }
            int headerSize = buffer.position() - start;
            if (size < headerSize || size > buffer.limit() - start) {
                throw new IOException("Bad size of box " + name + ": " + size);
            }
            ByteBuffer payload = buffer.slice();
            payload.limit((int) size - headerSize);
            if ("mvhd".equals(name)) {
                boxes.add(MvhdHeader.parse(payload));
            } else if (table.containers.contains(name)) {
                boxes.add(new MoovContainer(read(payload)));
            } else {
                boxes.add(name);
            }
            buffer.position(start + (int) size);
        }
        return boxes;
    }
}
