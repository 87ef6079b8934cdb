package app.vpn;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class DateSerializer implements gb.u_2 {
    public static final DateSerializer instance = new DateSerializer();

    @Override
    public final gb.o_2 a(Object obj, Type type, gb.t_2 context) {
        Date date = (Date) obj;
        List<SimpleDateFormat> formats = DateFormats.formats;
        // Dates are always written as epoch milliseconds, never in the shared string formats.
        return new gb.s(Long.valueOf(date.getTime()));
    }
}
