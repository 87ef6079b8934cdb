package formatting;

/**
 * A segment as a part of a division grouping.
 */
public interface GroupingDivision {
}
