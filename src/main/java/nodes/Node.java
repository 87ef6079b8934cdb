/*
 * Holds an immutable key, a presence flag and a version. hasKey compares a given key and flag with
 * them, and withKey builds a fresh Node from new values instead of changing this one.
 */
package nodes;

/**
 * A versioned node that may hold a key.
 */
public class Node {
    /** What a node stands for. */
    public enum Kind { KEYED, EMPTY }

    public final Integer key;
    public final boolean present;
    public final int version;

    public Node(Integer key, boolean present, int version) {
        this.key = key;
        this.present = present;
        this.version = version;
    }

    public boolean hasKey(Integer key, boolean present) {
        // The key argument must not be null, since equals is called on it. A null stored key just
        // fails the match.
        return key.equals(this.key) && present == this.present;
    }

    public Object withKey(Integer key, boolean present, int version) {
        return new Node(key, present, version);
    }

    public int version() {
        return version;
    }
}
