/*
 * Serializable wrapper for a list of TableCellData; LanbeRiaWorker casts parsed tables to this
 * type.
 */
package app.lanberia;

import java.io.Serializable;
import java.util.ArrayList;

public final class TableCellList implements Serializable {
    public ArrayList<TableCellData> cells;
}
