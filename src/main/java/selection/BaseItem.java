package selection;

import java.util.ArrayList;

/** Told when the selected items change. */
public interface BaseItem {
    void onSelectionChanged(ArrayList list);
}
