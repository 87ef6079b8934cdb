package w3;

import android.graphics.PointF;

import java.util.ArrayList;

import app.media.pg0;

import m3.Composition;
import p3.PathKeyframe;
import s3.AnimatableValue;
import s3.SplitPointValue;
import x3.JsonReadException;
import x3.JsonTokenReader;

/**
 * Parses a PointF position, either as a single path value ("k") or as
 * separate x and y values.
 */
public class a_2 {
  public static final JsonTokenReader.Options a = JsonTokenReader.Options.of("k", "x", "y");

  /**
   * When peek() reports 1, each element becomes a keyframe and the list then goes through p_2.b.
   * Otherwise n_2.b's value is wrapped as the single keyframe.
   */
  public static pg0 a(JsonTokenReader reader, Composition composition) throws JsonReadException {
    ArrayList keyframes = new ArrayList<>();

    if (reader.peek() == 1) {
      reader.beginArray();
      while (reader.hasNext()) {
        boolean isObject = reader.peek() == 3;
        keyframe.KeyframeEntry keyframe = o_2.b(reader, composition, y3.g_2.c(), s9.a_2.c0, isObject, false);
        keyframes.add(new PathKeyframe(composition, keyframe));
      }
      reader.endArray();
      p_2.b(keyframes);
    } else {
      keyframes.add(new keyframe.KeyframeEntry(n_2.b(reader, y3.g_2.c())));
    }

    return new pg0(keyframes, 1);
  }

  /**
   * A "k" value wins over x and y wherever it appears. An x or y that reports 6 is skipped with a
   * warning and stays null.
   */
  public static AnimatableValue<PointF, PointF> b(JsonTokenReader reader, Composition composition)
      throws JsonReadException {
    pg0 pathValue = null;
    animatable.FloatValue x = null;
    animatable.FloatValue y = null;
    boolean hasExpressions = false;

    reader.beginObject();
    while (reader.peek() != 4) {
      switch (reader.selectName(a)) {
        case 0:
          pathValue = a(reader, composition);
          break;
        case 1:
          if (reader.peek() == 6) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            x = r5.a_2.B(reader, composition);
          }
          break;
        case 2:
          if (reader.peek() == 6) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            y = r5.a_2.B(reader, composition);
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (hasExpressions) {
      // Added once, even when both x and y carried expressions.
      composition.addWarning("Lottie doesn't support expressions.");
    }

    if (pathValue != null) {
      return pathValue;
    }

    return new SplitPointValue(x, y);
  }
}
