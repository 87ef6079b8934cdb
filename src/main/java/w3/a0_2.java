package w3;

public class a0_2 {

  /**
   * Key names in a fixed order, built once when the class loads.
   */
  public static x3.c_2.a_2 a = x3.c_2.a_2.a("nm", "ind", "ks", "hd");
}
