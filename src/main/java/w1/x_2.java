package w1;

public final class x_2 {
    private x_2() {
    }

    /**
     * Reads a scale given in percent, as [x, y] or as bare numbers, into z3.c_2 fractions.
     */
    public static final w3.d0_2<z3.c_2> K = (reader, scale) -> {
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        return new z3.c_2(x / 100f * scale, y / 100f * scale);
    };
}
