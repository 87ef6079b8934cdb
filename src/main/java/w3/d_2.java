package w3;

public class d_2 {

  /**
   * Key names in a fixed order, built once at class load.
   */
  public static final x3.c_2.a_2 a = x3.c_2.a_2.a("ef");

  public static final x3.c_2.a_2 b = x3.c_2.a_2.a("ty", "v");
}
