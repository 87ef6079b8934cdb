package app.media;

import java.util.List;

/**
 * Stand-in for the ad SDK (AdMob): the moov box of its bundled mp4 box parser.
 */
public final class MoovContainer {
    private final List<Object> children;

    public MoovContainer(List<Object> children) {
        this.children = children;
    }

    public List<Object> children() {
        return children;
    }
}
