/*
 * Reads floats and scaled 2D points from the token reader. readFloat takes a bare number or the
 * first element of an array. readPoint accepts an x/y object whose fields go through readFloat, a
 * [x, y] array, or two numbers inside an array the caller already opened, and it skips trailing
 * values in each case.
 */
package w3;

import android.graphics.PointF;

import x3.JsonReadException;
import x3.JsonTokenReader;

/**
 * Reads numbers and points.
 */
public class JsonNumbers {
  /**
   * Index 0 matches "x" and 1 matches "y" in readPoint's switch; other names give -1.
   */
  public static final JsonTokenReader.Options POINT_NAMES = JsonTokenReader.Options.of("x", "y");

  /**
   * A number, or the first number of an array.
   */
  public static float readFloat(JsonTokenReader reader) throws JsonReadException {
    if (reader.peek() != 1) {
      return (float) reader.nextDouble();
    }
    reader.beginArray();
    float value = (float) reader.nextDouble();
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endArray();
    return value;
  }

  /**
   * A point given as [x, y], as bare numbers inside an array already opened, or as {"x", "y"}.
   */
  public static PointF readPoint(JsonTokenReader reader, float scale) throws JsonReadException {
    int token = reader.peek();
    // Token 3 is an object start; an absent x or y stays 0, so {"x": 2} with scale 3 gives (6, 0).
    if (token == 3) {
      float x = 0f;
      float y = 0f;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(POINT_NAMES)) {
          case 0:
            x = readFloat(reader);
            break;
          case 1:
            y = readFloat(reader);
            break;
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new PointF(x * scale, y * scale);
    }
    if (token != 1 && token != 7) {
      throw new IllegalArgumentException("A point cannot start with token " + token);
    }
    // With token 7 no array is opened or closed here: for [10, 20, 30] already entered and scale 2
    // the result is (20, 40), 30 is skipped, and the caller closes the array.
    if (token == 1) {
      reader.beginArray();
    }
    float x = (float) reader.nextDouble();
    float y = (float) reader.nextDouble();
    while (reader.hasNext()) {
      reader.skipValue();
    }
    if (token == 1) {
      reader.endArray();
    }
    return new PointF(x * scale, y * scale);
  }
}
