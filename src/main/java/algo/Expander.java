package algo;

/**
 * Expands a value into its elements.
 */
public final class Expander {
    private Expander() {
    }

    public interface ElementSource {
        /**
         * tag is passed through with the value to pick the elements.
         */
        Object iterate(Object value, int tag);
    }
}
