/*
 * A Gson serializer that writes a Date as its epoch-millisecond number, the form the matching
 * deserializer's numeric branch reads back.
 */
package app.vpn;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateSerializer implements com.google.gson.JsonSerializer {
    public static final DateSerializer instance = new DateSerializer();

    @Override
    public final com.google.gson.JsonElement serialize(Object obj, Type type, com.google.gson.JsonSerializationContext context) {
        Date date = (Date) obj;
        return new com.google.gson.JsonPrimitive(Long.valueOf(date.getTime()));
    }
}
