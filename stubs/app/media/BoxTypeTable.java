package app.media;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for the ad SDK (AdMob): the box-type table of its bundled mp4 box parser; it names the
 * container boxes whose children are parsed.
 */
public final class BoxTypeTable {
    public static final BoxTypeTable DEFAULT = new BoxTypeTable(Collections.singleton("moov"));

    public final Set<String> containers;

    public BoxTypeTable(Set<String> containers) {
        this.containers = containers;
    }
}
