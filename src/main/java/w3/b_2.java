/*
 * Holds two name tables for selectName: one with only the key a, and one with fc, sc, sw and t.
 */
package w3;

import x3.JsonTokenReader;

public class b_2 {

  public static final JsonTokenReader.Options a = JsonTokenReader.Options.of("a");

  public static final JsonTokenReader.Options b =
      JsonTokenReader.Options.of("fc", "sc", "sw", "t");
}
