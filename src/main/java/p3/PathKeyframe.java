/*
 * Copies a point keyframe's values, timing and tangents, then builds the Android Path the point
 * travels from its start value to its end value. The path stays null when either end is missing or
 * both ends are the same point.
 */
package p3;

import android.graphics.Path;
import android.graphics.PointF;

import keyframe.KeyframeEntry;

/**
 * A keyframe of a moving point, with the path the point follows: straight, or curved by the
 * keyframe's tangents.
 */
public class PathKeyframe extends KeyframeEntry<PointF> {
    public Path path;

    public PathKeyframe(m3.Composition composition, KeyframeEntry<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        pathCp1 = keyframe.pathCp1;
        pathCp2 = keyframe.pathCp2;
        // Runs last because createPath reads the tangents copied just above.
        createPath();
    }

    public void createPath() {
        // PointF.equals(x, y) compares coordinates, so a keyframe that does not move gets no path.
        if (startValue == null || endValue == null || startValue.equals(endValue.x, endValue.y)) {
            path = null;
            return;
        }
        path = new Path();
        path.moveTo(startValue.x, startValue.y);
        // Tangents are offsets: cp1 from the start point and cp2 from the end point. For example,
        // start (0,0) with cp1 (10,0) gives a first control point of (10,0).
        if (pathCp1 != null && pathCp2 != null) {
            path.cubicTo(startValue.x + pathCp1.x, startValue.y + pathCp1.y,
                    endValue.x + pathCp2.x, endValue.y + pathCp2.y, endValue.x, endValue.y);
        } else {
            path.lineTo(endValue.x, endValue.y);
        }
    }
}
