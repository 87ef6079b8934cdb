/*
 * Turns a progress into a keyframe, the fraction of that keyframe passed and then, through the
 * easing, a value from the subclass. setProgress and setCallback tell the listeners after each
 * change, so they can read currentValue again. The keyframes are fixed at construction and must
 * not be empty.
 */
package app.animation;

import app.media.ValueProvider;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeEntry;

/**
 * A value animated over keyframes: progress (0 to 1 over the composition) picks the keyframe and
 * how far into it the value is; listeners hear of each change.
 */
public abstract class AnimationSource<K, A> {
    public interface ChangeListener {
        void onChanged();
    }

    /**
     * Capacity 1, because there is usually a single listener.
     */
    public final List<ChangeListener> listeners = new ArrayList<>(1);
    public final List<? extends KeyframeEntry<K>> keyframes;
    public float progress;
    public ValueProvider<A> valueCallback;

    public AnimationSource(List<? extends KeyframeEntry<K>> keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * Subclasses build the value from the keyframe and the eased fraction, 0 to 1.
     */
    public abstract A valueAt(KeyframeEntry<K> keyframe, float keyframeProgress);

    public void setProgress(float progress) {
        // Setting the same progress again notifies no one.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    /**
     * Listeners are told even when the callback is the same as before.
     */
    public void setCallback(ValueProvider<A> callback) {
        valueCallback = callback;
        notifyListeners();
    }

    public void notifyListeners() {
        for (ChangeListener listener : listeners) {
            listener.onChanged();
        }
    }

    /**
     * The keyframe that holds the progress; before the first or after the last, that end one.
     */
    public KeyframeEntry<K> currentKeyframe() {
        // The scan keeps list order, so at a boundary held by two keyframes the earlier one wins.
        for (KeyframeEntry<K> keyframe : keyframes) {
            if (keyframe.containsProgress(progress)) {
                return keyframe;
            }
        }
        // Needs at least one keyframe, or get(0) throws.
        KeyframeEntry<K> first = keyframes.get(0);
        // With keyframes from 0.2 to 0.8, progress 0.1 picks the first and 0.9 the last.
        return progress < first.startProgress() ? first : keyframes.get(keyframes.size() - 1);
    }

    public float linearProgress() {
        KeyframeEntry<K> keyframe = currentKeyframe();
        // A static keyframe reports 0, so no fraction is computed for it.
        if (keyframe.isStatic()) {
            return 0f;
        }
        // Start 0.2, end 0.6 and progress 0.5 give 0.3 / 0.4 = 0.75.
        return (progress - keyframe.startProgress()) / (keyframe.endProgress() - keyframe.startProgress());
    }

    public float interpolatedProgress() {
        KeyframeEntry<K> keyframe = currentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        // The keyframe's interpolator eases the linear fraction.
        return keyframe.interpolator.getInterpolation(linearProgress());
    }

    public A currentValue() {
        // The value of the keyframe holding the progress, at the eased fraction.
        return valueAt(currentKeyframe(), interpolatedProgress());
    }
}
