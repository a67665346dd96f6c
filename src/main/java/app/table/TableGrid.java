package app.table;

/**
 * A recognised table as a grid of cell texts. A position covered by a merged cell is marked in
 * merged and remembers the start cell of its span, whose text it shows.
 */
public final class TableGrid {
    public final int rows;
    public final int columns;
    public final String[][] cells;
    public final boolean[][] merged;
    // Start row and column of the span each merged position belongs to, -1 when none.
    public final int[][] sourceRow;
    public final int[][] sourceColumn;

    public TableGrid(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.cells = new String[rows][columns];
        this.merged = new boolean[rows][columns];
        this.sourceRow = new int[rows][columns];
        this.sourceColumn = new int[rows][columns];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                this.cells[r][c] = "";
                this.sourceRow[r][c] = -1;
                this.sourceColumn[r][c] = -1;
            }
        }
    }

    public void setMergeSource(int row, int column, int startRow, int startColumn) {
        if (inside(row, column)) {
            this.sourceRow[row][column] = startRow;
            this.sourceColumn[row][column] = startColumn;
        }
    }

    public boolean isMerged(int row, int column) {
        return inside(row, column) && this.merged[row][column];
    }

    /** The text of the span's start cell, or null when the position has no source inside the grid. */
    public String getMergedText(int row, int column) {
        if (!inside(row, column)) {
            return null;
        }
        int startRow = this.sourceRow[row][column];
        int startColumn = this.sourceColumn[row][column];
        return inside(startRow, startColumn) ? this.cells[startRow][startColumn] : null;
    }

    public String getText(int row, int column) {
        return inside(row, column) ? this.cells[row][column] : "";
    }

    private boolean inside(int row, int column) {
        return row >= 0 && row < this.rows && column >= 0 && column < this.columns;
    }
}
