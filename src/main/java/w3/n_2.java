package w3;

import android.graphics.PointF;

/**
 * Reads numbers and points.
 */
public class n_2 {
  public static final x3.c_2.a_2 a = x3.c_2.a_2.a("x", "y");

  /**
   * A number, or the first number of an array.
   */
  public static float a(x3.c_2 reader) throws x3.b_2 {
    if (reader.o() != 1) {
      return (float) reader.nextDouble();
    }
    reader.a();
    float value = (float) reader.nextDouble();
    while (reader.i()) {
      reader.w();
    }
    reader.f();
    return value;
  }

  /**
   * A point given as [x, y], as bare numbers inside an array already opened, or as {"x", "y"}.
   */
  public static PointF b(x3.c_2 reader, float scale) throws x3.b_2 {
    int token = reader.o();
    if (token == 3) {
      float x = 0f;
      float y = 0f;
      reader.c();
      while (reader.i()) {
        switch (reader.t(a)) {
          case 0:
            x = a(reader);
            break;
          case 1:
            y = a(reader);
            break;
          default:
            reader.u();
            reader.w();
        }
      }
      reader.g();
      return new PointF(x * scale, y * scale);
    }
    if (token != 1 && token != 7) {
      throw new IllegalArgumentException("A point cannot start with token " + token);
    }
    if (token == 1) {
      reader.a();
    }
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();
    while (reader.i()) {
      reader.w();
    }
    if (token == 1) {
      reader.f();
    }
    return new PointF(x * scale, y * scale);
  }
}
