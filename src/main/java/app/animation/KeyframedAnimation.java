package app.animation;

import java.util.List;

import keyframe.KeyframeEntry;

/**
 * An animation whose values are the keyframes' own type.
 */
public abstract class KeyframedAnimation<T> extends AnimationSource<T, T> {
    /**
     * Values share the keyframes' own type.
     */
    public KeyframedAnimation(List<? extends KeyframeEntry<T>> keyframes) {
        super(keyframes);
    }
}
