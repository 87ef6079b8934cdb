package w3;

import android.graphics.PointF;

import java.util.ArrayList;

import app.media.BaseAnimatableValue;

/**
 * Parses a PointF position, either as a single path value ("k") or as
 * separate x and y values.
 */
public class a_2 {
  public static final x3.c_2.a_2 a = x3.c_2.a_2.a("k", "x", "y");

  /**
   * When o() reports 1, each element becomes a keyframe and the list then goes through p_2.b.
   * Otherwise n_2.b's value is wrapped as the single keyframe.
   */
  public static BaseAnimatableValue a(x3.c_2 reader, m3.h_2 composition) throws x3.b_2 {
    ArrayList keyframes = new ArrayList<>();

    if (reader.o() == 1) {
      reader.a();
      while (reader.i()) {
        boolean isObject = reader.o() == 3;
        keyframe.KeyframeEntry keyframe = o_2.b(reader, composition, y3.g_2.c(), s9.a_2.c0, isObject, false);
        keyframes.add(new p3.i_2(composition, keyframe));
      }
      reader.f();
      p_2.b(keyframes);
    } else {
      keyframes.add(new keyframe.KeyframeEntry(n_2.b(reader, y3.g_2.c())));
    }

    return new BaseAnimatableValue(keyframes, 1);
  }

  /**
   * A "k" value wins over x and y wherever it appears. An x or y that reports 6 is skipped with a
   * warning and stays null.
   */
  public static s3.l_2<PointF, PointF> b(x3.c_2 reader, m3.h_2 composition) throws x3.b_2 {
    BaseAnimatableValue pathValue = null;
    animatable.FloatValue x = null;
    animatable.FloatValue y = null;
    boolean hasExpressions = false;

    reader.c();
    while (reader.o() != 4) {
      switch (reader.t(a)) {
        case 0:
          pathValue = a(reader, composition);
          break;
        case 1:
          if (reader.o() == 6) {
            reader.w();
            hasExpressions = true;
          } else {
            x = r5.a_2.B(reader, composition);
          }
          break;
        case 2:
          if (reader.o() == 6) {
            reader.w();
            hasExpressions = true;
          } else {
            y = r5.a_2.B(reader, composition);
          }
          break;
        default:
          reader.u();
          reader.w();
      }
    }
    reader.g();

    if (hasExpressions) {
      // Added once, even when both x and y carried expressions.
      composition.a("Lottie doesn't support expressions.");
    }

    if (pathValue != null) {
      return pathValue;
    }

    return new s3.h_2(x, y);
  }
}
