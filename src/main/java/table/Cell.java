package table;

/**
 * One cell of a table, at its row and column.
 */
public class Cell {
    public final int row;
    public final int column;

    public Cell(int row, int column) {
        this.row = row;
        // There is no equals: two cells at one position compare unequal.
        this.column = column;
    }
}
