package w3;

public interface d0_2<V> {
  /**
   * One method lets callers pass any value parser that takes a reader and a scale.
   */
  V h(x3.c_2 reader, float scale) throws x3.b_2;
}
