/*
 * Provides one Comparator whose sortType picks an ordering over many unrelated element types:
 * download tasks, files, subscriptions, table cells, media entries, strings, integers, byte arrays
 * and several app records. Each branch casts both arguments to its own type, so a comparator must
 * only sort lists of the type its sortType expects; any other type throws ClassCastException. Many
 * branches pass the right argument first to Long.compare or Integer.compare, which gives
 * descending order, while the rest ascend. Any sortType with no branch of its own falls to the
 * SortableItem ordering.
 */
package app.list;

import com.huawei.hms.network.embedded.d9_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.utils.SortUtils;
import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.download_task;

import app.codes.CodeTable;
import app.dispatch7.GoldSample;
import app.dispatch7.ReserveList;
import app.dispatch7.ReserveRecord;
import app.dispatch9.SortableItem;
import app.entries.EntryHolder;
import app.entries.TimedEntry;
import app.keyed.KeyedItem;
import app.priority.PriorityItem;
import app.lanberia.TableCellData;
import app.tags.TagInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public final class ResourceComparator implements Comparator {
    /**
     * Set once at construction; compare tests it against each code in turn, and the first matching
     * branch decides the result.
     */
    public final int sortType;

    public ResourceComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public final int compare(Object left, Object right) {
        int compare;
        if (this.sortType == 0) {
            download_task leftTask = (download_task) left;
            download_task rightTask = (download_task) right;
            // Largest size first: for a left size of 10 and a right size of 40, Long.compare(40,
            // 10) = 1, so the 10 sorts after the 40.
            return Long.compare(rightTask.getSize(), leftTask.getSize());
        }
        if (this.sortType == 1) {
            File leftFile = (File) left;
            File rightFile = (File) right;
            // Larger files come first, using File.length(), which gives 0 for a missing file, so
            // missing files sort last.
            return Long.compare(rightFile.length(), leftFile.length());
        }
        if (this.sortType == 2) {
            KeyedItem leftItem = (KeyedItem) left;
            KeyedItem rightItem = (KeyedItem) right;
            // Ascending by key, through the key's own compareTo.
            return leftItem.key.compareTo(rightItem.key);
        }
        if (this.sortType == 3) {
            Subscription leftSubscription = (Subscription) left;
            Subscription rightSubscription = (Subscription) right;
            // Active subscriptions come before inactive ones; between two of the same state, more
            // use days come first.
            if (leftSubscription.isActive() != rightSubscription.isActive()) {
                return leftSubscription.isActive() ? -1 : 1;
            }
            return Integer.compare(rightSubscription.getUseDays(), leftSubscription.getUseDays());
        }
        if (this.sortType == 4) {
            TableCellData leftCell = (TableCellData) left;
            TableCellData rightCell = (TableCellData) right;
            int leftRow = leftCell.row;
            int rightRow = rightCell.row;
            // Cells sort by row, then by row span, both ascending.
            if (leftRow != rightRow) {
                return Integer.compare(leftRow, rightRow);
            }
            return Integer.compare(leftCell.rowSpan, rightCell.rowSpan);
        }
        // index is used only by the byte-array branch at the end.
        int index = 0;
        if (this.sortType == 5) {
            File leftFile = (File) left;
            File rightFile = (File) right;
            // Directories come before files, then names ignoring case
            if (leftFile.isDirectory() && !rightFile.isDirectory()) {
                return -1;
            }
            if (!leftFile.isDirectory() && rightFile.isDirectory()) {
                return 1;
            }
            return leftFile.getName().compareToIgnoreCase(rightFile.getName());
        }
        if (this.sortType == 6) {
            download_task leftTask = (download_task) left;
            // Codes 6 to 12 share one rule: the higher time value comes first, because right is
            // passed first.
            return Long.compare(((download_task) right).getTime(), leftTask.getTime());
        }
        if (this.sortType == 7) {
            download_task leftTask = (download_task) left;
            return Long.compare(((download_task) right).getTime(), leftTask.getTime());
        }
        if (this.sortType == 8) {
            download_task leftTask = (download_task) left;
            return Long.compare(((download_task) right).getTime(), leftTask.getTime());
        }
        if (this.sortType == 9) {
            download_task leftTask = (download_task) left;
            return Long.compare(((download_task) right).getTime(), leftTask.getTime());
        }
        if (this.sortType == 10) {
            download_task leftTask = (download_task) left;
            return Long.compare(((download_task) right).getTime(), leftTask.getTime());
        }
        if (this.sortType == 11) {
            download_task leftTask = (download_task) left;
            return Long.compare(((download_task) right).getTime(), leftTask.getTime());
        }
        if (this.sortType == 12) {
            download_task leftTask = (download_task) left;
            return Long.compare(((download_task) right).getTime(), leftTask.getTime());
        }
        if (this.sortType == 13) {
            // Most recently added media first.
            return Long.compare(((LocalMedia) right).getDateAddedTime(), ((LocalMedia) left).getDateAddedTime());
        }
        if (this.sortType == 14) {
            // A folder with null data compares equal to anything; otherwise folders with more
            // items come first.
            if (((LocalMediaFolder) left).getData() == null || ((LocalMediaFolder) right).getData() == null) {
                return 0;
            }
            return Integer.compare(((LocalMediaFolder) right).getFolderTotalNum(), ((LocalMediaFolder) left).getFolderTotalNum());
        }
        if (this.sortType == 15) {
            return d9_2.a((String) left, (String) right);
        }
        if (this.sortType == 16) {
            // Natural string order, which compares UTF-16 code units and so is case sensitive.
            return ((String) left).compareTo((String) right);
        }
        if (this.sortType == 17) {
            ReserveRecord leftRecord = (ReserveRecord) left;
            // Country names in reverse natural order.
            return ((ReserveRecord) right).country.compareTo(leftRecord.country);
        }
        if (this.sortType == 18) {
            ReserveList leftList = (ReserveList) left;
            ReserveList rightList = (ReserveList) right;
            // Each list is ranked by its largest sample value, largest first. Both maxima start at
            // 0.0, so an empty list or one with only negative values counts as 0.0; for maxima 7.0
            // and 4.0, the 7.0 list sorts first.
            double rightMax = 0.0d;
            double leftMax = 0.0d;
            for (GoldSample goldSample : (ArrayList<GoldSample>) leftList.records) {
                if (goldSample.value > leftMax) {
                    leftMax = goldSample.value;
                }
            }
            for (GoldSample goldSample : (ArrayList<GoldSample>) rightList.records) {
                if (goldSample.value > rightMax) {
                    rightMax = goldSample.value;
                }
            }
            return Double.compare(rightMax, leftMax);
        }
        if (this.sortType == 19) {
            PriorityItem leftItem = (PriorityItem) left;
            // Higher priority first.
            return Integer.compare(((PriorityItem) right).priority, leftItem.priority);
        }
        if (this.sortType == 20) {
            if (left instanceof Comparable) {
                // A Comparable left argument decides the order itself, and right is passed to it
                // uncast.
                return ((Comparable) left).compareTo(right);
            }
            String leftText = left.toString();
            String rightText = right.toString();
            // Without Comparable, the toString() results are compared; the identity check returns
            // 0 for the same String object or for two nulls before compareTo runs.
            if (leftText == rightText) {
                return 0;
            }
            if (leftText == null) {
                return -1;
            }
            if (rightText == null) {
                return 1;
            }
            return leftText.compareTo(rightText);
        }
        if (this.sortType == 21) {
            day day1 = (day) left;
            day day2 = (day) right;
            // Pinned days come first, then by target day
            if (day1.isTop() && !day2.isTop()) {
                return -1;
            }
            if (!day1.isTop() && day2.isTop()) {
                return 1;
            }
            // Among pinned days, or among unpinned ones, the earlier target day comes first.
            return Long.compare(day1.getTargetDay_long(), day2.getTargetDay_long());
        }
        if (this.sortType == 22) {
            // Ascending by the wrapped entry's position.
            return Integer.compare(((EntryHolder) left).entry.position, ((EntryHolder) right).entry.position);
        }
        if (this.sortType == 23) {
            // Oldest time first.
            return Long.compare(((TimedEntry) left).time, ((TimedEntry) right).time);
        }
        if (this.sortType == 24) {
            TagInfo leftTag = (TagInfo) left;
            // Heavier tags come first, by subtraction: weights 3 and 5 give 5 - 3 = 2, so the
            // weight 3 tag sorts after the weight 5 tag.
            return ((TagInfo) right).weight - leftTag.weight;
        }
        if (this.sortType == 25) {
            Integer leftValue = (Integer) left;
            Integer rightValue = (Integer) right;
            // -1 sorts before every other value
            if (leftValue.intValue() == -1) {
                return rightValue.intValue() == -1 ? 0 : -1;
            }
            if (rightValue.intValue() == -1) {
                return 1;
            }
            // Other values ascend by difference: 3 against 7 gives -4.
            return leftValue.intValue() - rightValue.intValue();
        }
        if (this.sortType == 26) {
            Integer leftValue = (Integer) left;
            Integer rightValue = (Integer) right;
            int[] codes = CodeTable.codes;
            return 0;
        }
        if (this.sortType == 27) {
            download_task leftTask = (download_task) left;
            download_task rightTask = (download_task) right;
            // Same rule as code 0: largest size first.
            return Long.compare(rightTask.getSize(), leftTask.getSize());
        }
        // Every sortType not handled above except 28, including negative values, treats the
        // elements as SortableItem. Higher priority comes first, and ties are broken by name and
        // then location, both ascending.
        if (this.sortType != 28) {
            SortableItem leftItem = (SortableItem) left;
            SortableItem rightItem = (SortableItem) right;
            int rankCompare = Integer.compare(rightItem.priority, leftItem.priority);
            return rankCompare != 0 ? rankCompare : (compare = leftItem.name.compareTo(rightItem.name)) != 0 ? compare : leftItem.location.compareTo(rightItem.location);
        }
        byte[] leftBytes = (byte[]) left;
        byte[] rightBytes = (byte[]) right;
        // Code 28: shorter arrays come first, and arrays of equal length are compared byte by
        // byte.
        if (leftBytes.length == rightBytes.length) {
            while (true) {
                if (index >= leftBytes.length) {
                    // Every byte matched, and two empty arrays also end here with 0.
                    return 0;
                }
                int next = index + 1;
                byte leftByte = leftBytes[index];
                byte rightByte = rightBytes[index];
                if (leftByte != rightByte) {
                    // Bytes are signed, so 0x80 (-128) sorts before 0x00. For {1, 5} against {1,
                    // -3}, the first difference gives 5 - (-3) = 8, so the left array sorts after.
                    return leftByte - rightByte;
                }
                index = next;
            }
        } else {
            // Length difference: for example, 2 - 5 = -3 puts the 2-byte array first.
            return leftBytes.length - rightBytes.length;
        }
    }
}
