/*
 * Serializable cell record with public mutable fields: position, row and column spans, and text.
 */
package app.lanberia;

import java.io.Serializable;

public final class TableCellData implements Serializable {
    public int column;
    public int colSpan;
    public int row;
    public int rowSpan;
    public String text;
}
