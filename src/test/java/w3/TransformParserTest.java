/*
 * Feeds JSON transform objects through the token reader to the parser and checks the Transform it
 * builds. Properties holding default values are expected to come back null, while other static
 * values are kept. Keyframed rotation, path-based anchor keyframes and a split position are parsed
 * into their own types. Warnings for 3D rotation and for expressions are collected on the
 * composition.
 */
package w3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import java.io.StringReader;

import keyframe.KeyframeEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import m3.Composition;
import p3.PathKeyframe;
import s3.AnimatableValue;
import s3.SplitPointValue;
import s3.Transform;
import x3.JsonTokenReader;

@RunWith(RobolectricTestRunner.class)
public class TransformParserTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own composition for warnings
     * and end frame.
     */
    private final Composition composition = new Composition();

    private Transform parse(String json) throws Exception {
        // Single quotes are turned into double quotes so the JSON can be written in Java strings
        // without escapes; no quoted text in a test may itself need a single quote.
        return TransformParser.parse(
                new JsonTokenReader(new StringReader(json.replace('\'', '"'))), composition);
    }

    private static Object firstValue(AnimatableValue value) {
        // Reads the start value of the first keyframe, which for a static property is the value
        // itself.
        return ((KeyframeEntry) value.getKeyframes().get(0)).startValue;
    }

    @Test
    public void defaultsAreDroppedAndValuesKept() throws Exception {
        Transform transform = parse("{'a':{'k':[0,0,0]},'p':{'k':[10,20]},'s':{'k':[100,100,100]},"
                + "'r':{'k':0},'o':{'k':80},'sk':{'k':0},'nm':'ignored'}");
        // The zero anchor, the 100 scale, the zero rotation and the zero skew are expected to be
        // dropped as null, while position 10,20 and opacity 80 are kept and the nm key adds no
        // warning.
        assertNull(transform.anchorPoint);
        assertNull(transform.scale);
        assertNull(transform.rotation);
        assertNull(transform.skew);
        assertEquals(new PointF(10f, 20f), firstValue(transform.position));
        assertEquals(80, firstValue(transform.opacity));
        assertTrue(composition.warnings.isEmpty());
    }

    @Test
    public void keyframedRotationAndPathsAreRead() throws Exception {
        // An end frame of 60 matches the t of the closing keyframe in each keyframed property
        // below.
        composition.endFrame = 60f;
        Transform transform = parse("{'rz':{'k':[{'t':0,'s':[0],'e':[90],'o':{'x':[0.5],'y':[0]},"
                + "'i':{'x':[0.5],'y':[1]}},{'t':60}]},"
                + "'a':{'k':[{'t':0,'s':[0,0],'e':[100,0],'to':[10,10],'ti':[-10,-10]},{'t':60}]},"
                + "'p':{'s':true,'x':{'k':5},'y':'expression'}}");
        // The rz key is expected to bring the 3D warning, and the string value of y the
        // expressions warning.
        assertTrue(composition.warnings.contains("Lottie doesn't support 3D layers."));
        assertTrue(composition.warnings.contains("Lottie doesn't support expressions."));

        KeyframeEntry rotation = (KeyframeEntry) transform.rotation.getKeyframes().get(0);
        // Two JSON keyframes give one entry, which runs from 0 to 60, the time of the closing
        // keyframe.
        assertEquals(1, transform.rotation.getKeyframes().size());
        assertEquals(60f, rotation.endFrame, 0f);
        app.animation.FloatKeyframeAnimation rotating = transform.rotation.animate();
        rotating.setProgress(0.5f);
        // Going from 0 to 90, halfway is expected near 45; the 1 degree tolerance leaves room for
        // the easing given by the o and i control points.
        assertEquals(45f, rotating.getValue(), 1f);

        PathKeyframe path = (PathKeyframe) transform.anchorPoint.getKeyframes().get(0);
        // The to and ti tangents are expected to give the keyframe a path, and its end value 100,0
        // comes from e.
        assertEquals(new PointF(100f, 0f), path.endValue);
        assertNotNull(path.path);

        // With s set to true, the position is split into x and y: x holds the static 5, and y,
        // given as an expression, is left null.
        SplitPointValue split = (SplitPointValue) transform.position;
        assertEquals(5f, firstValue(split.x));
        assertNull(split.y);
    }
}
