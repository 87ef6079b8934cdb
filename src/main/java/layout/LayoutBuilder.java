package layout;

import table.Cell;

/**
 * Lays out table cells; a session hands out the cell at each position.
 */
public final class LayoutBuilder {
    private LayoutBuilder() {
    }

    public static class Session {
        public Cell cellAt(int row, int column, Object spec) {
            // Returns a new Cell on every call; spec is not used.
            return new Cell(row, column);
        }
    }
}
