package w3;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import keyframe.KeyframeEntry;

import m3.Composition;
import x3.JsonReadException;
import x3.JsonTokenReader;

/**
 * Reads one keyframe.
 */
public class KeyframeParser {
  public static final JsonTokenReader.Options NAMES =
      JsonTokenReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

  /**
   * An animated keyframe is an object: "t" start frame, "s"/"e" start and end values, "o"/"i"
   * easing control points, "h" 1 to hold the start value, "to"/"ti" path tangents. Otherwise the
   * value itself is read as a keyframe that never changes. multiDimensional is accepted for the
   * callers' form; x and y share one easing here.
   */
  public static <T> KeyframeEntry<T> parse(JsonTokenReader reader, Composition composition,
      float scale, ValueParser<T> parser, boolean animated, boolean multiDimensional)
      throws JsonReadException {
    // A static value is parsed whole and wrapped, with no frame or easing read.
    if (!animated) {
      return new KeyframeEntry<>(parser.parse(reader, scale));
    }
    float startFrame = 0f;
    T startValue = null;
    T endValue = null;
    PointF out = null;
    PointF in = null;
    boolean hold = false;
    PointF pathCp1 = null;
    PointF pathCp2 = null;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = parser.parse(reader, scale);
          break;
        case 2:
          endValue = parser.parse(reader, scale);
          break;
        case 3:
          // Easing points are read unscaled and later clamped to 0..1; only the path tangents take
          // scale.
          out = JsonNumbers.readPoint(reader, 1f);
          break;
        case 4:
          in = JsonNumbers.readPoint(reader, 1f);
          break;
        case 5:
          hold = reader.nextInt() == 1;
          break;
        case 6:
          pathCp1 = JsonNumbers.readPoint(reader, scale);
          break;
        case 7:
          pathCp2 = JsonNumbers.readPoint(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    Interpolator interpolator;
    if (hold) {
      // Hold keeps the start value to the end, so the easing has no visible effect.
      endValue = startValue;
      interpolator = new LinearInterpolator();
    } else if (out != null && in != null) {
      interpolator = PathInterpolatorCompat.create(
          clamp(out.x), clamp(out.y), clamp(in.x), clamp(in.y));
    } else {
      interpolator = new LinearInterpolator();
    }
    KeyframeEntry<T> keyframe =
        new KeyframeEntry<>(composition, startValue, endValue, interpolator, startFrame, null);
    keyframe.pathCp1 = pathCp1;
    keyframe.pathCp2 = pathCp2;
    return keyframe;
  }

  /**
   * Keeps a control value in 0..1: an out point of (1.2, -0.1) becomes (1, 0).
   */
  private static float clamp(float value) {
    return Math.max(0f, Math.min(1f, value));
  }
}
