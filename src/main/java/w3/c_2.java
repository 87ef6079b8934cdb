package w3;

import android.graphics.PointF;

import java.util.List;

import app.media.BaseAnimatableValue;

public class c_2 {
  /**
   * The switch cases follow this order: "a" is 0, "rz" is 3, "sa" is 9. Reordering the keys
   * changes which field each key fills.
   */
  public static final x3.c_2.a_2 a =
      x3.c_2.a_2.a("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
  public static final x3.c_2.a_2 b = x3.c_2.a_2.a("k");

  public static s3.k_2 a(
      x3.c_2 reader, m3.h_2 composition) throws x3.b_2 {
    BaseAnimatableValue pathAnimatablePosition = null;
    s3.l_2 pointFPosition = null;
    s3.f_2 preScale = null;
    animatable.FloatValue rotation = null;
    s3.d_2 opacity = null;
    animatable.FloatValue endOpacity = null;
    animatable.FloatValue startOpacity = null;
    animatable.FloatValue skew = null;
    animatable.FloatValue skewAngle = null;

    // When o() reports 3, the c() here has to be matched by the g() after the loop.
    boolean wrapped = reader.o() == 3;
    if (wrapped) {
      reader.c();
    }

    while (reader.i()) {
      switch (reader.t(a)) {
        case 0:
          reader.c();
          while (reader.i()) {
            // Inside "a", only "k" is parsed. Every other key goes through u() and w() and leaves
            // the position unset.
            if (reader.t(b) != 0) {
              reader.u();
              reader.w();
            } else {
              pathAnimatablePosition = a_2.a(reader, composition);
            }
          }
          reader.g();
          break;
        case 1:
          pointFPosition = a_2.b(reader, composition);
          break;
        case 2:
          preScale = new s3.f_2(
              r5.a_2.x(reader, composition, w1.x_2.K));
          break;
        case 3:
          composition.a("Lottie doesn't support 3D layers.");
          // falls through: "rz" is read as the rotation
        case 4:
          rotation = r5.a_2.C(reader, composition, false);

          // Rotation always ends with at least one keyframe. An empty list gets a single 0
          // keyframe ending at composition.l, so index 0 can be read below.
          if (((List) rotation.keyframes).isEmpty()) {
            ((List) rotation.keyframes).add(
                new keyframe.KeyframeEntry(
                    composition,
                    Float.valueOf(0f),
                    Float.valueOf(0f),
                    null,
                    0f,
                    Float.valueOf(composition.l)));
          } else if (((keyframe.KeyframeEntry) ((List) rotation.keyframes).get(0)).startValue == null) {
            // The first frame doesn't have a value so set it to 0.
            ((List) rotation.keyframes).set(0, new keyframe.KeyframeEntry<>(
                    composition,
                    Float.valueOf(0f),
                    Float.valueOf(0f),
                    null,
                    0f,
                    Float.valueOf(composition.l)));
          }
          break;
        case 5:
          opacity = r5.a_2.H(reader, composition);
          break;
        case 6:
          startOpacity = r5.a_2.C(
              reader, composition, false);
          break;
        case 7:
          endOpacity = r5.a_2.C(reader, composition, false);
          break;
        case 8:
          skew = r5.a_2.C(reader, composition, false);
          break;
        case 9:
          skewAngle = r5.a_2.C(reader, composition, false);
          break;
        default:
          reader.u();
          reader.w();
      }
    }

    if (wrapped) {
      reader.g();
    }

    // Values that stay at their defaults are dropped.
    if (pathAnimatablePosition != null && pathAnimatablePosition.e()
        && ((PointF) ((keyframe.KeyframeEntry) ((List) pathAnimatablePosition.keyframes).get(0)).startValue).equals(0f, 0f)) {
      pathAnimatablePosition = null;
    }

    // Split x/y positions (s3.h_2) are never dropped, even when both parts are zero.
    if (pointFPosition != null && !(pointFPosition instanceof s3.h_2) && pointFPosition.e()
        && ((PointF) ((keyframe.KeyframeEntry) pointFPosition.b().get(0)).startValue).equals(0f, 0f)) {
      pointFPosition = null;
    }

    // Exact float comparison: -0f counts as zero, but 0.0001f keeps the rotation.
    if (rotation != null && rotation.e()
        && ((Float) ((keyframe.KeyframeEntry) ((List) rotation.keyframes).get(0)).startValue).floatValue() == 0f) {
      rotation = null;
    }

    if (preScale != null && preScale.e()) {
      z3.c_2 scaleValue = (z3.c_2) ((keyframe.KeyframeEntry) ((List) preScale.keyframes).get(0)).startValue;
      // Dropped only when both parts are exactly 1f. A scale of 1 and 1.0001 is kept.
      if (scaleValue.a == 1f && scaleValue.b == 1f) {
        preScale = null;
      }
    }

    if (skew != null && skew.e()
        && ((Float) ((keyframe.KeyframeEntry) ((List) skew.keyframes).get(0)).startValue).floatValue() == 0f) {
      skew = null;
    }

    if (skewAngle != null && skewAngle.e()
        && ((Float) ((keyframe.KeyframeEntry) ((List) skewAngle.keyframes).get(0)).startValue).floatValue() == 0f) {
      skewAngle = null;
    }

    // Any key missing from the input leaves its argument null.
    return new s3.k_2(
        pathAnimatablePosition, pointFPosition, preScale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
  }
}
