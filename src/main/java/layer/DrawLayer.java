/*
 * Keeps the animations attached to a layer and pushes each progress value to all of them, in the
 * order they were attached.
 */
package layer;

import app.animation.AnimationSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawn layer: the animations attached to it follow its progress.
 */
public class DrawLayer {
    public final List<AnimationSource<?, ?>> animations = new ArrayList<>();

    public void attachAnimation(AnimationSource<?, ?> animation) {
        // A null animation is skipped rather than stored.
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void setProgress(float progress) {
        for (AnimationSource<?, ?> animation : animations) {
            animation.setProgress(progress);
        }
    }
}
