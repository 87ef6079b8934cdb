package standard;

/**
 * A segment as written in address strings.
 */
public interface StringDivision {
}
