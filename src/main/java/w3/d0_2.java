package w3;

import x3.JsonReadException;
import x3.JsonTokenReader;

public interface d0_2<V> {
  /**
   * One method lets callers pass any value parser that takes a reader and a scale.
   */
  V h(JsonTokenReader reader, float scale) throws JsonReadException;
}
