/*
 * Single-method interface that converts one item into another object and may throw JSON, parse or
 * conversion failures.
 */
package app.media;

import org.json.JSONException;

public interface JsonConverter {

    Object convert(Object item) throws JSONException, ParseFailure, ConversionFailure;
}
