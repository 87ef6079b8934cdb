package app.vpn;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class DateDeserializer implements gb.n_2 {
    public static final DateDeserializer instance = new DateDeserializer();

    @Override
    public final Object a(gb.o_2 json, Type type, gb.m_2 context) {
        List<SimpleDateFormat> formats = DateFormats.formats;
        if (json instanceof gb.s) {
            gb.s primitive = (gb.s) json;
            Object raw = primitive.a;
            // A numeric value is taken as epoch milliseconds, which is what the matching
            // serializer writes.
            if (raw instanceof Number) {
                return new Date(primitive.k());
            }
            if (raw instanceof String) {
                // first format that parses wins
                for (SimpleDateFormat fmt : DateFormats.formats) {
                    try {
                        return fmt.parse(primitive.i());
                    } catch (ParseException ignored) {
                    }
                }
            }
        }
        return null;
    }
}
