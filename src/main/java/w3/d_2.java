/*
 * Holds two name tables for selectName: ef alone, and ty followed by v.
 */
package w3;

import x3.JsonTokenReader;

public class d_2 {

  public static final JsonTokenReader.Options a = JsonTokenReader.Options.of("ef");

  public static final JsonTokenReader.Options b = JsonTokenReader.Options.of("ty", "v");
}
