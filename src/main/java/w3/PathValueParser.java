/*
 * Reads an animated position from a JSON token stream into keyframed values. parse handles a bare
 * value: when peek() reports 1, it reads an array of keyframes; otherwise it reads one point
 * scaled by ScreenDensity.dpScale(). parseSplitPath walks an object whose "k" key goes to parse
 * and whose "x" and "y" keys are read as separate floats. Expression values are skipped and
 * reported once as a composition warning.
 */
package w3;

import android.graphics.PointF;

import java.util.ArrayList;

import app.media.BaseAnimatableValue;

import m3.Composition;
import p3.PathKeyframe;
import r5.AnimatableValueParser;
import s3.AnimatableValue;
import s3.SplitPointValue;
import s9.PointParser;
import x3.JsonReadException;
import x3.JsonTokenReader;
import y3.ScreenDensity;

/**
 * Parses a PointF position, either as a single path value ("k") or as
 * separate x and y values.
 */
public class PathValueParser {
  /**
   * selectName returns 0 for "k", 1 for "x" and 2 for "y", and the switch in parseSplitPath
   * depends on this order. Any other result reaches default, which skips both the name and its
   * value.
   */
  public static final JsonTokenReader.Options NAMES = JsonTokenReader.Options.of("k", "x", "y");

  /**
   * When peek() reports 1, each element becomes a keyframe and the list then goes through
   * KeyframesParser.setEndFrames. Otherwise JsonNumbers.readPoint's value is wrapped as the single
   * keyframe.
   */
  public static BaseAnimatableValue parse(JsonTokenReader reader, Composition composition)
      throws JsonReadException {
    ArrayList keyframes = new ArrayList<>();

    if (reader.peek() == 1) {
      reader.beginArray();
      while (reader.hasNext()) {
        // The element's own peek() result is checked here, so each array element can take a
        // different path inside KeyframeParser.
        boolean isObject = reader.peek() == 3;
        keyframe.KeyframeEntry keyframe = KeyframeParser.parse(reader, composition,
            ScreenDensity.dpScale(), PointParser.INSTANCE, isObject, false);
        keyframes.add(new PathKeyframe(composition, keyframe));
      }
      reader.endArray();
      KeyframesParser.setEndFrames(keyframes);
    } else {
      keyframes.add(
          new keyframe.KeyframeEntry(JsonNumbers.readPoint(reader, ScreenDensity.dpScale())));
    }

    return new BaseAnimatableValue(keyframes, 1);
  }

  public static AnimatableValue<PointF, PointF> parseSplitPath(JsonTokenReader reader,
      Composition composition) throws JsonReadException {
    BaseAnimatableValue pathValue = null;
    animatable.FloatValue x = null;
    animatable.FloatValue y = null;
    // When x or y holds a value for which peek() reports 6, the value is skipped and this flag is
    // set. However many such values appear, only one warning is added after the object.
    boolean hasExpressions = false;

    reader.beginObject();
    // The loop reads names until peek() reports 4. The endObject() after it closes the
    // beginObject() above, so the reader stays balanced for its caller.
    while (reader.peek() != 4) {
      switch (reader.selectName(NAMES)) {
        case 0:
          pathValue = parse(reader, composition);
          break;
        case 1:
          if (reader.peek() == 6) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            x = AnimatableValueParser.parseFloat(reader, composition);
          }
          break;
        case 2:
          if (reader.peek() == 6) {
            reader.skipValue();
            hasExpressions = true;
          } else {
            y = AnimatableValueParser.parseFloat(reader, composition);
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (hasExpressions) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // When "k" was present, its result wins and any parsed x or y is dropped. Otherwise a
    // SplitPointValue is built, and either part may be null if its key was absent or skipped.
    if (pathValue != null) {
      return pathValue;
    }

    return new SplitPointValue(x, y);
  }
}
