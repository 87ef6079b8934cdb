package eventstore;

import payload.PayloadFormat;

/**
 * The event store's row mappers and the metadata rows it reads back.
 */
public final class EventStore {
    /**
     * The format that stored payloads are read in, named "proto".
     */
    public static final PayloadFormat FORMAT = new PayloadFormat("proto");

    private EventStore() {
    }

    /** Maps a query's cursor to a result. */
    public interface CursorMapper {
        Object apply(Object cursor);
    }

    /** One metadata row of an event: its key and value. */
    public static final class MetadataEntry {
        public final String key;
        public final String value;
        public final Object extra;

        public MetadataEntry(String key, String value, Object extra) {
            this.key = key;
            this.value = value;
            this.extra = extra;
        }

        @Override
        public boolean equals(Object o) {
            // Equality looks at key and value only, so two rows that differ only in extra are
            // equal. A null key throws here.
            return o instanceof MetadataEntry && key.equals(((MetadataEntry) o).key) && value.equals(((MetadataEntry) o).value);
        }

        @Override
        public int hashCode() {
            // Kept in step with equals: built from key and value only, never from extra.
            return key.hashCode() * 31 + value.hashCode();
        }
    }
}
