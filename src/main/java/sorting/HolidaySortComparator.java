package sorting;

import app.holiday.SearchQuery;

import com.elderex.toolbox.database.TodoItem;

import java.util.Comparator;
import java.util.Date;

/**
 * Kind 2: holiday entries by days remaining (typeCode), soonest first. Kinds 3 to 5 order the
 * groups of the todo list: 3 open items by due date, earliest first; 4 open items without a due
 * date, newest first by creation time; 5 completed items, most recently updated first.
 */
public final class HolidaySortComparator implements Comparator {
    public final int kind;

    public HolidaySortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (this.kind) {
            case 2:
                return Integer.compare(((SearchQuery) first).typeCode, ((SearchQuery) second).typeCode);
            case 3:
                return compareDates(((TodoItem) first).getDueDate(), ((TodoItem) second).getDueDate());
            case 4:
                return compareDates(((TodoItem) second).getCreateTime(), ((TodoItem) first).getCreateTime());
            default:
                return compareDates(((TodoItem) second).getUpdateTime(), ((TodoItem) first).getUpdateTime());
        }
    }

    // A missing date sorts after any present one.
    private static int compareDates(Date first, Date second) {
        if (first == null) {
            return second == null ? 0 : 1;
        }
        if (second == null) {
            return -1;
        }
        return first.compareTo(second);
    }
}
