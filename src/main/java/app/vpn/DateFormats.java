package app.vpn;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The partner API's JSON reader: dates as epoch milliseconds or in one of the shared formats.
 */
public class DateFormats {
    /**
     * Locale.US keeps parsing independent of the device locale. The third pattern has no zone, so
     * it uses the default time zone.
     */
    public static final List<SimpleDateFormat> formats = Arrays.asList(
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));

    public final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, DateSerializer.instance)
            .registerTypeAdapter(Date.class, DateDeserializer.instance)
            .create();
}
