/*
 * Turns JSON events into Gson output with one event per line for upload, gives each event a
 * sequence number, and records the ids of the events it wrote. serialize returns the text together
 * with the next unused sequence number, so the caller can continue the numbering in the next
 * batch.
 */
package app.vpn;

import b.StringBuilders;
import format.SeparatorAppender;
import java.util.Iterator;
import java.util.List;

public class LogSerializer {
    public final com.google.gson.Gson serializer;

    public static final class SerializeResult {
        public final String data;
        public final int seqNo;

        public SerializeResult(String data, int seqNo) {
            this.data = data;
            this.seqNo = seqNo;
        }

        public String toString() {
            StringBuilder builder = StringBuilders.newBuilder("SerializeResult{data='");
            SeparatorAppender.append(builder, this.data, '\'', ", seq=");
            builder.append(this.seqNo);
            builder.append('}');
            return builder.toString();
        }
    }

    public LogSerializer(com.google.gson.Gson jsonMapper) {
        this.serializer = jsonMapper;
    }

    public SerializeResult serialize(int seqNo, List<JsonEvent> events, List<String> sentIds) {
        // The buffer is presized to 3 MiB (3 × 1024 × 1024 chars), the same size the loop uses as
        // its length cap.
        StringBuilder sb = new StringBuilder(3145728);
        Iterator<JsonEvent> it = events.iterator();
        int count = 0;
        // Both limits are checked before each event is taken, so up to 101 events can be written,
        // and the last event can push the text past the cap. For example, a buffer at 3145700
        // chars still accepts one more full event.
        while (it.hasNext() && count <= 100 && sb.length() <= 3145728) {
            JsonEvent event = it.next();
            // This mutates the caller's event and numbers events from seqNo up.
            event.getProperties().put("seq_no", seqNo);
            // Doubly escaped, escaped and raw tab, carriage return and newline sequences are all
            // removed, so each event's JSON stays on one line.
            sb.append(this.serializer.toJson(event).replace("\\\\t", "").replace("\\\\r", "").replace("\\\\n", "").replace("\\t", "").replace("\\r", "").replace("\\n", "").replaceAll("[\r\n\t]", ""));
            sb.append("\n");
            count++;
            seqNo++;
            // Events that are not reached because of a limit are neither numbered nor added to
            // sentIds.
            sentIds.add(event.id);
        }
        // Returns the next free sequence number, e.g. seqNo=5 with 3 events gives 8.
        return new SerializeResult(sb.toString(), seqNo);
    }
}
