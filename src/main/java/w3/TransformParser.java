/*
 * Builds a Transform from a JSON object. Each key in NAMES is sent by index to its own parser,
 * unknown keys are skipped, and the whole object may or may not sit inside an extra object.
 * Rotation is given a first keyframe with a value. After parsing, static anchor, position,
 * rotation, scale, skew and skew angle values at their identity (a zero point, 0, or scale 1,1)
 * are set to null; opacity values are never dropped. A null argument to Transform therefore means
 * the key was absent or held its default.
 */
package w3;

import android.graphics.PointF;

import java.util.List;

import app.media.BaseAnimatableValue;

import m3.Composition;
import r5.AnimatableValueParser;
import s3.AnimatableValue;
import s3.IntegerValue;
import s3.ScaleValue;
import s3.SplitPointValue;
import s3.Transform;
import w1.ScaleParser;
import x3.JsonReadException;
import x3.JsonTokenReader;
import z3.ScaleXY;

public class TransformParser {
  /**
   * selectName returns the index in this list: a 0, p 1, s 2, rz 3, r 4, o 5, so 6, eo 7, sk 8, sa
   * 9. The case labels below depend on this order, so inserting a name shifts every later case.
   */
  public static final JsonTokenReader.Options NAMES =
      JsonTokenReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
  public static final JsonTokenReader.Options ANCHOR_NAMES = JsonTokenReader.Options.of("k");

  public static Transform parse(
      JsonTokenReader reader, Composition composition) throws JsonReadException {
    BaseAnimatableValue anchorPoint = null;
    AnimatableValue position = null;
    ScaleValue preScale = null;
    animatable.FloatValue rotation = null;
    IntegerValue opacity = null;
    animatable.FloatValue endOpacity = null;
    animatable.FloatValue startOpacity = null;
    animatable.FloatValue skew = null;
    animatable.FloatValue skewAngle = null;

    // When peek() reports 3, the beginObject() here has to be matched by the endObject() after the
    // loop.
    boolean wrapped = reader.peek() == 3;
    if (wrapped) {
      reader.beginObject();
    }

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          // The "a" value must be an object; its "k" entry is read through PathValueParser.parse.
          reader.beginObject();
          while (reader.hasNext()) {
            // Inside "a", only "k" is parsed. Every other key goes through skipName() and
            // skipValue() and leaves the position unset.
            if (reader.selectName(ANCHOR_NAMES) != 0) {
              reader.skipName();
              reader.skipValue();
            } else {
              anchorPoint = PathValueParser.parse(reader, composition);
            }
          }
          reader.endObject();
          break;
        case 1:
          // Unlike the anchor, the position object is handed whole to parseSplitPath, so a
          // position may be split into x and y.
          position = PathValueParser.parseSplitPath(reader, composition);
          break;
        case 2:
          // ScaleParser.INSTANCE converts each keyframe value, and the resulting list is wrapped
          // in a ScaleValue.
          preScale = new ScaleValue(
              AnimatableValueParser.parseKeyframes(reader, composition, ScaleParser.INSTANCE));
          break;
        case 3:
          // The warning is recorded, but parsing goes on. Because "rz" and "r" both write the same
          // rotation field, whichever of them comes later in the object wins.
          composition.addWarning("Lottie doesn't support 3D layers.");
          // falls through: "rz" is read as the rotation
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);

          // Rotation always ends with at least one keyframe. An empty list gets a single 0
          // keyframe ending at composition.endFrame, so index 0 can be read below.
          if (((List) rotation.keyframes).isEmpty()) {
            ((List) rotation.keyframes).add(
                new keyframe.KeyframeEntry(
                    composition,
                    Float.valueOf(0f),
                    Float.valueOf(0f),
                    null,
                    0f,
                    Float.valueOf(composition.endFrame)));
          } else if (((keyframe.KeyframeEntry) ((List) rotation.keyframes).get(0)).startValue == null) {
            // The first frame doesn't have a value so set it to 0.
            ((List) rotation.keyframes).set(0, new keyframe.KeyframeEntry<>(
                    composition,
                    Float.valueOf(0f),
                    Float.valueOf(0f),
                    null,
                    0f,
                    Float.valueOf(composition.endFrame)));
          }
          break;
        case 5:
          // Opacity is parsed as integers and, unlike the other properties, is never reset to null
          // below.
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 6:
          startOpacity = AnimatableValueParser.parseFloat(
              reader, composition, false);
          break;
        case 7:
          endOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (wrapped) {
      reader.endObject();
    }

    // Values that stay at their defaults are dropped.
    if (anchorPoint != null && anchorPoint.isStatic()
        && ((PointF) ((keyframe.KeyframeEntry) ((List) anchorPoint.keyframes).get(0)).startValue).equals(0f, 0f)) {
      // For example, a static anchor whose single keyframe starts at (0,0) becomes null, while
      // (0,5) or any animated anchor is kept.
      anchorPoint = null;
    }

    // Split x/y positions (SplitPointValue) are never dropped, even when both parts are zero.
    if (position != null && !(position instanceof SplitPointValue) && position.isStatic()
        && ((PointF) ((keyframe.KeyframeEntry) position.getKeyframes().get(0)).startValue).equals(0f, 0f)) {
      position = null;
    }

    // Reading index 0 cannot fail here, because the rotation case always leaves at least one
    // keyframe. The rotation is dropped only if isStatic() reports true and that first value is
    // exactly 0.
    if (rotation != null && rotation.isStatic()
        && ((Float) ((keyframe.KeyframeEntry) ((List) rotation.keyframes).get(0)).startValue).floatValue() == 0f) {
      rotation = null;
    }

    if (preScale != null && preScale.isStatic()) {
      ScaleXY scaleValue =
          (ScaleXY) ((keyframe.KeyframeEntry) ((List) preScale.keyframes).get(0)).startValue;
      // The comparison is exact: scaleX and scaleY both equal to 1.0 drop the scale, while a value
      // such as 0.9999 keeps it.
      if (scaleValue.scaleX == 1f && scaleValue.scaleY == 1f) {
        preScale = null;
      }
    }

    // Skew and skew angle follow the same rule as rotation: they are dropped only when static and
    // starting at exactly 0, with no normalisation beforehand.
    if (skew != null && skew.isStatic()
        && ((Float) ((keyframe.KeyframeEntry) ((List) skew.keyframes).get(0)).startValue).floatValue() == 0f) {
      skew = null;
    }

    if (skewAngle != null && skewAngle.isStatic()
        && ((Float) ((keyframe.KeyframeEntry) ((List) skewAngle.keyframes).get(0)).startValue).floatValue() == 0f) {
      skewAngle = null;
    }

    return new Transform(
        anchorPoint, position, preScale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
  }
}
