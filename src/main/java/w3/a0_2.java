/*
 * Holds one name table for selectName with the keys nm, ind, ks and hd, in that index order.
 */
package w3;

import x3.JsonTokenReader;

public class a0_2 {

  public static JsonTokenReader.Options a = JsonTokenReader.Options.of("nm", "ind", "ks", "hd");
}
