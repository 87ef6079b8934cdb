/*
 * Drives a drop shadow from five animated properties of a shadow effect: color, opacity,
 * direction, distance and blur radius. Each animation is attached to the draw layer and reports
 * changes back here. Each change marks the shadow dirty and passes on to the outer listener.
 * applyShadow rebuilds the paint's shadow layer only while the dirty flag is set, then clears it.
 */
package app.animation;

import android.graphics.Color;
import android.graphics.Paint;

import animatable.ColorValue;
import animatable.FloatValue;

import app.media.ValueProvider;

import effect.ShadowEffect;

import keyframe.FrameInfo;

import layer.DrawLayer;

public class ShadowAnimator implements AnimationSource.ChangeListener {
    /**
     * Starts true so that the first applyShadow call always sets the shadow layer.
     */
    public boolean dirty = true;
    public final AnimationSource<Float, Float> angleAnimation;
    public final AnimationSource<Float, Float> blurAnimation;
    public final AnimationSource<Integer, Integer> colorAnimation;
    public final AnimationSource<Float, Float> distanceAnimation;
    public final AnimationSource<Float, Float> opacityAnimation;
    /**
     * Notified after any of the five animations changes, once this instance has marked itself
     * dirty.
     */
    public final AnimationSource.ChangeListener listener;

    public ShadowAnimator(AnimationSource.ChangeListener listener, DrawLayer baseLayer, ShadowEffect drawingContent) {
        this.listener = listener;

        colorAnimation = ((ColorValue) drawingContent.color).animate();
        colorAnimation.listeners.add(this);
        baseLayer.attachAnimation(colorAnimation);

        opacityAnimation = ((FloatValue) drawingContent.opacity).animate();
        opacityAnimation.listeners.add(this);
        baseLayer.attachAnimation(opacityAnimation);

        angleAnimation = ((FloatValue) drawingContent.direction).animate();
        angleAnimation.listeners.add(this);
        baseLayer.attachAnimation(angleAnimation);

        distanceAnimation = ((FloatValue) drawingContent.distance).animate();
        distanceAnimation.listeners.add(this);
        baseLayer.attachAnimation(distanceAnimation);

        blurAnimation = ((FloatValue) drawingContent.radius).animate();
        blurAnimation.listeners.add(this);
        baseLayer.attachAnimation(blurAnimation);
    }

    @Override // app.animation.AnimationSource.ChangeListener
    public void onChanged() {
        dirty = true;
        listener.onChanged();
    }

    public void applyShadow(Paint paint) {
        // While clean, the paint is left untouched, so a different Paint passed before the next
        // change gets no shadow layer.
        if (!dirty) {
            return;
        }
        dirty = false;

        // Angle is given in degrees.
        double radians = angleAnimation.currentValue().floatValue() * 0.017453292519943295;
        float distance = distanceAnimation.currentValue().floatValue();
        // Direction 0 points up: 0 degrees at distance 10 gives dx 0 and dy -10, while 90 degrees
        // gives dx 10 and dy about 0.
        float dx = (float) Math.sin(radians) * distance;
        float dy = (float) Math.cos(radians + Math.PI) * distance;
        int color = colorAnimation.currentValue().intValue();
        // Opacity is used directly as the alpha byte, so it is expected on a 0 to 255 scale.
        int alpha = Math.round(opacityAnimation.currentValue().floatValue());
        int shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        paint.setShadowLayer(blurAnimation.currentValue().floatValue(), dx, dy, shadowColor);
    }

    /**
     * A null callback removes any opacity override; otherwise the given callback is wrapped so its
     * values are rescaled.
     */
    public void setOpacityCallback(final ValueProvider callback) {
        if (callback == null) {
            opacityAnimation.setCallback(null);
        } else {
            opacityAnimation.setCallback(new ValueProvider(2) {
                @Override // app.media.ValueProvider
                public Object provide(FrameInfo frameInfo) {
                    // Scales a 0-100 opacity to the 0-255 range of the shadow alpha.
                    Float value = (Float) callback.provide(frameInfo);
                    return value == null ? null : Float.valueOf(value.floatValue() * 2.55f);
                }
            });
        }
    }
}
