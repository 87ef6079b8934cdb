package app.vpn;

import base.FileNameUtils;
import format.PathBuilder;
import java.util.Iterator;
import java.util.List;

public class LogSerializer {
    public final com.google.gson.Gson serializer;

    public static final class SerializeResult {
        public final String data;
        public final int seqNo;

        public SerializeResult(String str, int i) {
            this.data = str;
            this.seqNo = i;
        }

        public String toString() {
            StringBuilder h = FileNameUtils.builder("SerializeResult{data='");
            PathBuilder.append(h, this.data, '\'', ", seq=");
            h.append(this.seqNo);
            h.append('}');
            return h.toString();
        }
    }

    public LogSerializer(com.google.gson.Gson jsonMapper) {
        this.serializer = jsonMapper;
    }

    public SerializeResult serialize(int i, List<JsonEvent> list, List<String> list2) {
        // The 3,145,728-character initial capacity matches the size limit below.
        StringBuilder sb = new StringBuilder(3145728);
        Iterator<JsonEvent> it = list.iterator();
        int i2 = 0;
        // Stops once 101 events are written or 3 MB is exceeded; the check comes before each
        // append, so the last event can push past the limit.
        while (it.hasNext() && i2 <= 100 && sb.length() <= 3145728) {
            JsonEvent event = (JsonEvent) it.next();
            // This mutates the caller's event and numbers events from i up.
            event.getProperties().put("seq_no", i);
            // Removes escaped and literal tabs and line breaks so each event stays on one line.
            sb.append(this.serializer.toJson(event).replace("\\\\t", "").replace("\\\\r", "").replace("\\\\n", "").replace("\\t", "").replace("\\r", "").replace("\\n", "").replaceAll("[\r\n\t]", ""));
            sb.append("\n");
            i2++;
            i++;
            list2.add(event.id);
        }
        // Returns the next free sequence number, e.g. i=5 with 3 events gives 8.
        return new SerializeResult(sb.toString(), i);
    }
}
