package w3;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeEntry;

import m3.Composition;
import p3.PathKeyframe;
import x3.JsonReadException;
import x3.JsonTokenReader;

/**
 * Reads keyframe lists.
 */
public class KeyframesParser {
  public static final JsonTokenReader.Options NAMES = JsonTokenReader.Options.of("k");

  /**
   * An animatable value object: its "k" is one value, or an array of keyframe objects. An
   * expression (a string) gives no keyframes and a warning.
   */
  public static <T> List<KeyframeEntry<T>> parse(JsonTokenReader reader, Composition composition,
      float scale, ValueParser<T> parser, boolean multiDimensional) throws JsonReadException {
    List<KeyframeEntry<T>> keyframes = new ArrayList<>();
    // An expression is skipped whole and an empty list returned, without setEndFrames.
    if (reader.peek() == 6) {
      reader.skipValue();
      composition.addWarning("Lottie doesn't support expressions.");
      return keyframes;
    }
    reader.beginObject();
    while (reader.hasNext()) {
      if (reader.selectName(NAMES) != 0) {
        reader.skipName();
        reader.skipValue();
      } else if (reader.peek() == 1) {
        reader.beginArray();
        // An array of bare values is one static value read whole, not a list of keyframes.
        if (reader.peek() == 7) {
          keyframes.add(KeyframeParser.parse(reader, composition, scale, parser, false,
              multiDimensional));
        } else {
          while (reader.hasNext()) {
            keyframes.add(KeyframeParser.parse(reader, composition, scale, parser, true,
                multiDimensional));
          }
        }
        reader.endArray();
      } else {
        keyframes.add(KeyframeParser.parse(reader, composition, scale, parser, false,
            multiDimensional));
      }
    }
    reader.endObject();
    // Runs after all keyframes are read, since each end comes from the next start.
    setEndFrames(keyframes);
    return keyframes;
  }

  /**
   * Each keyframe ends where the next starts, and takes the next start value when it has no end
   * value. A last keyframe without values only marks the end, so it is dropped.
   */
  public static void setEndFrames(List keyframes) {
    int size = keyframes.size();
    // Stops before the last keyframe, which has no next one to end at.
    for (int index = 0; index < size - 1; index++) {
      KeyframeEntry keyframe = (KeyframeEntry) keyframes.get(index);
      KeyframeEntry next = (KeyframeEntry) keyframes.get(index + 1);
      keyframe.endFrame = next.startFrame;
      if (keyframe.endValue == null && next.startValue != null) {
        keyframe.endValue = next.startValue;
        // A path keyframe rebuilds its path once its end value is filled in.
        if (keyframe instanceof PathKeyframe) {
          ((PathKeyframe) keyframe).createPath();
        }
      }
    }
    // A lone keyframe is always kept, even without values.
    if (size > 1) {
      KeyframeEntry last = (KeyframeEntry) keyframes.get(size - 1);
      if (last.startValue == null || last.endValue == null) {
        keyframes.remove(size - 1);
      }
    }
  }
}
