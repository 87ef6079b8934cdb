package w3;

public class e_2 {

  /**
   * Key names in a fixed order, built once at class load.
   */
  public static final x3.c_2.a_2 a =
      x3.c_2.a_2.a("nm", "p", "s", "hd", "d");
}
