/*
 * A Gson deserializer that turns a JSON number into a Date from epoch milliseconds, and a JSON
 * string into the first successful parse among the shared date formats. Objects, arrays, JSON null
 * and strings that no format accepts all give null.
 */
package app.vpn;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateDeserializer implements com.google.gson.JsonDeserializer {
    public static final DateDeserializer instance = new DateDeserializer();

    @Override
    public final Object deserialize(com.google.gson.JsonElement json, Type type, com.google.gson.JsonDeserializationContext context) {
        if (json instanceof com.google.gson.JsonPrimitive) {
            com.google.gson.JsonPrimitive primitive = (com.google.gson.JsonPrimitive) json;
            Object raw = primitive.isNumber() ? (Object) primitive.getAsNumber() : primitive.getAsString();
            if (raw instanceof Number) {
                // For example, 0 gives the epoch start and 1500 gives 1.5 seconds after it.
                return new Date(primitive.getAsLong());
            }
            if (raw instanceof String) {
                // first format that parses wins
                for (SimpleDateFormat fmt : DateFormats.formats) {
                    try {
                        return fmt.parse(primitive.getAsString());
                    } catch (ParseException ignored) {
                    }
                }
            }
        }
        return null;
    }
}
