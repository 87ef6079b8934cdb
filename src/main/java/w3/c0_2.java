package w3;

public class c0_2 {

  /**
   * Key names in a fixed order, built once at class load.
   */
  public static final x3.c_2.a_2 a =
      x3.c_2.a_2.a("s", "e", "o", "nm", "m", "hd");
}
