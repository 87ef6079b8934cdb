/*
 * Converts the reader's next JSON value into a V, with a scale supplied on each call.
 */
package w3;

import x3.JsonReadException;
import x3.JsonTokenReader;

public interface ValueParser<V> {
  V parse(JsonTokenReader reader, float scale) throws JsonReadException;
}
