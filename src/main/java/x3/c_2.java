package x3;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON token by token. o() tells the next token as a number: 1 array start, 2 array end,
 * 3 object start, 4 object end, 5 name, 6 string, 7 number, 8 boolean, 9 null, 10 end of input.
 * t() matches the next name against a table of names and gives its index, or -1 and keeps the
 * name for u() to skip.
 */
public class c_2 {
    /**
     * A fixed table of names for t().
     */
    public static final class a_2 {
        public final String[] names;

        a_2(String[] names) {
            this.names = names;
        }

        public static a_2 a(String... names) {
            return new a_2(names.clone());
        }
    }

    private interface Step<T> {
        T run() throws IOException;
    }

    private final JsonReader reader;
    private String unmatchedName;

    public c_2(Reader in) {
        reader = new JsonReader(in);
    }

    private <T> T call(Step<T> step) throws b_2 {
        try {
            return step.run();
        } catch (IOException | IllegalStateException e) {
            throw new b_2(e.getMessage(), e);
        }
    }

    public void a() throws b_2 {
        call(() -> { reader.beginArray(); return null; });
    }

    public void f() throws b_2 {
        call(() -> { reader.endArray(); return null; });
    }

    public void c() throws b_2 {
        call(() -> { reader.beginObject(); return null; });
    }

    public void g() throws b_2 {
        call(() -> { reader.endObject(); return null; });
    }

    public boolean i() throws b_2 {
        return call(reader::hasNext);
    }

    public int o() throws b_2 {
        return unmatchedName != null ? 5 : call(() -> reader.peek().ordinal() + 1);
    }

    public int t(a_2 options) throws b_2 {
        if (unmatchedName == null) {
            if (o() != 5) {
                return -1;
            }
            unmatchedName = call(reader::nextName);
        }
        for (int index = 0; index < options.names.length; index++) {
            if (options.names[index].equals(unmatchedName)) {
                unmatchedName = null;
                return index;
            }
        }
        return -1;
    }

    public void u() throws b_2 {
        if (unmatchedName == null) {
            call(reader::nextName);
        }
        unmatchedName = null;
    }

    public void w() throws b_2 {
        call(() -> { reader.skipValue(); return null; });
    }

    public double nextDouble() throws b_2 {
        return call(reader::nextDouble);
    }

    public int nextInt() throws b_2 {
        return call(reader::nextInt);
    }
}
