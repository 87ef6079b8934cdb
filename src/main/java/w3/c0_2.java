/*
 * Holds one name table for selectName with the keys s, e, o, nm, m and hd.
 */
package w3;

import x3.JsonTokenReader;

public class c0_2 {

  public static final JsonTokenReader.Options a =
      JsonTokenReader.Options.of("s", "e", "o", "nm", "m", "hd");
}
