/*
 * Holds one name table for selectName with the keys nm, p, s, hd and d.
 */
package w3;

import x3.JsonTokenReader;

public class e_2 {

  public static final JsonTokenReader.Options a =
      JsonTokenReader.Options.of("nm", "p", "s", "hd", "d");
}
