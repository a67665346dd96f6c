/*
 * Orders objects of several unrelated types with one Comparator, picking the rule from the kind
 * fixed at construction. Kinds 0 to 7 each have a case, and any other kind compares java.io.File
 * values newest first. Each case casts both arguments, so passing a type that does not match the
 * kind throws ClassCastException.
 */
package app.dispatch9;

import android.util.Size;

import app.dispatch10.DuplicateGroup;

import app.fileshare.FileInfo;

import com.elderex.toolbox.database.Asset;

import java.io.File;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemComparator implements Comparator {
    /**
     * Picks the switch case in compare; values outside 0 to 7 fall through to the File rule at the
     * end.
     */
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        switch (kind) {
            case 0: {
                SortableItem item1 = (SortableItem) left;
                final SortableItem item2 = (SortableItem) right;
                // Arguments are swapped, so higher priority sorts first; for example, priorities 3
                // and 5 give Integer.compare(5, 3) = 1, placing the 3 after the 5. Ties fall back
                // to name and then location, both descending.
                int result = Integer.compare(item2.priority, item1.priority);
                if (result == 0) {
                    result = item2.name.compareTo(item1.name);
                    if (result == 0) result = item2.location.compareTo(item1.location);
                }
                return result;
            }
            case 2: {
                final s4.SlidingPercentileSample item1 = (s4.SlidingPercentileSample) left;
                final s4.SlidingPercentileSample item2 = (s4.SlidingPercentileSample) right;
                // Ascending by index, taken from the sign of the difference.
                return item1.index - item2.index;
            }
            case 3: {
                final s4.SlidingPercentileSample item1 = (s4.SlidingPercentileSample) left;
                final s4.SlidingPercentileSample item2 = (s4.SlidingPercentileSample) right;
                // Ascending by value; Float.compare puts NaN after every number.
                return Float.compare(item1.value, item2.value);
            }
            case 1: {
                DuplicateGroup  item1 = (DuplicateGroup) left;
                DuplicateGroup  item2 = (DuplicateGroup) right;
                // Swapped arguments put the largest group file size first.
                return Long.compare(item2.getFileSize(), item1.getFileSize());
            }
            case 4: {
                final Asset item1 = (Asset) left;
                final Asset item2 = (Asset) right;
                // Active assets come before inactive ones whatever their price; among assets with
                // the same active flag, higher price comes first.
                return item1.isActive() != item2.isActive() ?
                        item1.isActive() ? -1 : 1 : Double.compare(item2.getPrice(), item1.getPrice());
            }
            case 6: {
                final FileInfo fileInfo1 = (FileInfo) left;
                final FileInfo fileInfo2 = (FileInfo) right;
                // Newest lastModified first.
                return Long.compare(fileInfo2.lastModified, fileInfo1.lastModified);
            }
            case 5: {
                final Size size1 = (Size)left;
                final Size size2 = (Size)right;
                // Widths and heights are widened to long before multiplying, so the area cannot
                // overflow int, and signum reduces the result to -1, 0 or 1. For example,
                // 1920x1080 (2073600) against 1280x720 (921600) gives 1, so smaller areas sort
                // first.
                return Long.signum((long) size1.getWidth() * size1.getHeight() -
                        (long) size2.getWidth() * size2.getHeight());
            }
            case 7: {
                JSONObject jsonObject1 = (JSONObject) left;
                JSONObject jsonObject2 = (JSONObject) right;
                // Starts at 0, so if either object lacks an int "count" the pair compares equal.
                // Otherwise count2 - count1 puts higher counts first.
                int distance = 0;
                try {
                    int count1 = jsonObject1.getInt("count");
                    distance = jsonObject2.getInt("count") - count1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return distance;
            }
        }
        // Fallback for every kind without a case: newest modification time first.
        final File file1 = (File)left;
        final File file2 = (File)right;
        return Long.compare(file2.lastModified(), file1.lastModified());
    }
}
