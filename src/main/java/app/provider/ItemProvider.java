package app.provider;

import java.util.List;

/**
 * Items placed at points in time: their count, the time of each, the index of the first one after
 * a time and the items shown at a time.
 */
public interface ItemProvider {
    int findPosition(long time);

    List getListOrEmpty(long time);

    long getItemId(int index);

    int getItemCount();
}
