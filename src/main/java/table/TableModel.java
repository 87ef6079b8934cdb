package table;

/**
 * A table whose cells are made on demand.
 */
public final class TableModel {
    /**
     * Only a holder for CellFactory; it is never instantiated.
     */
    private TableModel() {
    }

    public interface CellFactory {
        Cell createCell(int row, int column);
    }
}
