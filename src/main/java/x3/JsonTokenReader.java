package x3;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON token by token. peek() tells the next token as a number: 1 array start, 2 array
 * end, 3 object start, 4 object end, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end of
 * input. selectName() matches the next name against a table of names and gives its index, or -1
 * and keeps the name for skipName() to skip.
 */
public class JsonTokenReader {
    /**
     * A fixed table of names for selectName().
     */
    public static final class Options {
        public final String[] names;

        Options(String[] names) {
            this.names = names;
        }

        public static Options of(String... names) {
            // The array is cloned, so later writes to the caller's array cannot change the table.
            return new Options(names.clone());
        }
    }

    private interface Step<T> {
        T run() throws IOException;
    }

    private final JsonReader reader;
    private String unmatchedName;

    public JsonTokenReader(Reader in) {
        reader = new JsonReader(in);
    }

    /**
     * JsonReader reports a wrong token type with IllegalStateException. Both kinds of error
     * surface as one checked JsonReadException.
     */
    private <T> T call(Step<T> step) throws JsonReadException {
        try {
            return step.run();
        } catch (IOException | IllegalStateException e) {
            throw new JsonReadException(e.getMessage(), e);
        }
    }

    public void beginArray() throws JsonReadException {
        call(() -> { reader.beginArray(); return null; });
    }

    public void endArray() throws JsonReadException {
        call(() -> { reader.endArray(); return null; });
    }

    public void beginObject() throws JsonReadException {
        call(() -> { reader.beginObject(); return null; });
    }

    public void endObject() throws JsonReadException {
        call(() -> { reader.endObject(); return null; });
    }

    public boolean hasNext() throws JsonReadException {
        return call(reader::hasNext);
    }

    public int peek() throws JsonReadException {
        // While a name is held, JsonReader has already consumed it, so 5 is reported. ordinal()+1
        // maps JsonToken's order onto 1 through 10.
        return unmatchedName != null ? 5 : call(() -> reader.peek().ordinal() + 1);
    }

    public int selectName(Options options) throws JsonReadException {
        if (unmatchedName == null) {
            // When the next token is not a name, -1 is returned and nothing is consumed.
            if (peek() != 5) {
                return -1;
            }
            // The name is consumed here and held until a table matches it or skipName drops it.
            unmatchedName = call(reader::nextName);
        }
        for (int index = 0; index < options.names.length; index++) {
            if (options.names[index].equals(unmatchedName)) {
                unmatchedName = null;
                return index;
            }
        }
        // The name stays held, so a later selectName with another table can still match it.
        return -1;
    }

    public void skipName() throws JsonReadException {
        if (unmatchedName == null) {
            // With no name held, the next name is read and discarded.
            call(reader::nextName);
        }
        unmatchedName = null;
    }

    public void skipValue() throws JsonReadException {
        call(() -> { reader.skipValue(); return null; });
    }

    public double nextDouble() throws JsonReadException {
        return call(reader::nextDouble);
    }

    public int nextInt() throws JsonReadException {
        return call(reader::nextInt);
    }
}
