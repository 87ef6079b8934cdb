package parsing;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON values into lists, maps, strings, numbers, booleans and null.
 */
public final class JsonValueReaders {
    private JsonValueReaders() {
    }

    /** Reads one value from a JSON reader. */
    public interface ValueReader {
        Object parse(JsonReader reader) throws IOException;
    }

    /** A JSON array as a list of its values. */
    public static List<Object> readItems(JsonReader reader) throws IOException {
        List<Object> items = new ArrayList<>();
        // Expects the reader at an array start; an empty array gives an empty list.
        reader.beginArray();
        while (reader.hasNext()) {
            items.add(readValue(reader));
        }
        reader.endArray();
        return items;
    }

    /** A JSON object as a map of its members, in their order. */
    public static Map<String, Object> readRecord(JsonReader reader) throws IOException {
        // Keeps member order. A repeated name replaces the earlier value but keeps its first
        // position.
        Map<String, Object> record = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            record.put(reader.nextName(), readValue(reader));
        }
        reader.endObject();
        return record;
    }

    private static Object readValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                return readItems(reader);
            case BEGIN_OBJECT:
                return readRecord(reader);
            case NUMBER:
                // Every number becomes a Double, so 3 reads as 3.0; integers above 2^53 can lose
                // precision.
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                // The null token must still be consumed, or the next read would see it.
                reader.nextNull();
                return null;
            default:
                // After hasNext, the only value token left is STRING.
                return reader.nextString();
        }
    }
}
