package app.favor.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ThemedActivity;
import app.adapter2.MultiTypeAdapter;

import com.elderex.toolbox.favorite.GroupSortActivity;
import com.elderex.toolbox.favorite.WebsiteSortActivity;
import com.elderex.toolbox.functions.days.DayLabelSortActivity;
import com.elderex.toolbox.functions.todo.TodoTagSortActivity;
import com.elderex.toolbox.main.favor.FunctionSortActivity;
import com.elderex.toolbox.setting.LibrarySortActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class SortTouchCallback extends ItemTouchHelper.Callback {

    // Selects which sort screen (or adapter) the drag reorders.
    public final int type;
    /**
     * Holds a sort activity, or a MultiTypeAdapter when built with the second constructor.
     */
    public final Object target;

    public SortTouchCallback(ThemedActivity themedActivity, int type) {
        super();
        this.type = type;
        this.target = themedActivity;
    }

    public SortTouchCallback(MultiTypeAdapter adapter) {
        super();
        // The adapter form is always type 1.
        this.type = 1;
        this.target = adapter;
    }

    // Unused swipe hooks, one per sort screen.
    private void onFunctionSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}
    private void onAdapterItemSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}
    private void onTodoTagSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}
    private void onLibrarySwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}
    private void onGroupSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}
    private void onWebsiteSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}
    private void onDayLabelSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}

    @Override
    public boolean isLongPressDragEnabled() {
        switch(type) {
            // For type 1, a long press does not start a drag; a drag then starts only through
            // ItemTouchHelper.startDrag.
            case 1: return false;
        }
        return super.isLongPressDragEnabled();
    }

    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        switch(type) {
            // 15 is UP(1)|DOWN(2)|LEFT(4)|RIGHT(8) as drag flags, and 0 as swipe flags turns
            // swiping off.
            case 5: return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
            // These listed types fall through to the default flags below.
            case 1:
            case 4:
            case 0:
            case 2:
            case 3:
        }
        // 3 is UP|DOWN, so these rows drag only vertically and never swipe.
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        switch(type) {
            case 0: {
                FunctionSortActivity host = (FunctionSortActivity)this.target;
                // Adjacent swaps move the item one slot per step, which acts like a remove and
                // insert. From 1 to 4 the swaps are (1,2), (2,3) and (3,4), leaving the item at 4
                // and shifting the old items at 2..4 down to 1..3. From 4 to 1 the swaps are
                // (4,3), (3,2) and (2,1).
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(host.favorites, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(host.favorites, i, i - 1);
                    }
                }
                // The list is reordered before notifyItemMoved, so the adapter's data already
                // matches the move it animates. Returning true tells ItemTouchHelper the move was
                // applied.
                host.adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            case 1: {
                MultiTypeAdapter adapter = (MultiTypeAdapter)this.target;
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        // The items are cast to a raw ArrayList for the swap.
                        Collections.swap((ArrayList) adapter.items, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap((ArrayList) adapter.items, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            case 4: {
                GroupSortActivity host = (GroupSortActivity)this.target;
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(host.groups, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(host.groups, i, i - 1);
                    }
                }
                host.adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            case 5: {
                WebsiteSortActivity host = (WebsiteSortActivity)this.target;
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(host.items, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(host.items, i, i - 1);
                    }
                }
                host.adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            case 2: {
                TodoTagSortActivity host = (TodoTagSortActivity)this.target;
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(host.tags, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(host.tags, i, i - 1);
                    }
                }
                host.adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
            case 3: {
                LibrarySortActivity host = (LibrarySortActivity)this.target;
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        // Both lists are swapped at the same indices, so each name stays paired
                        // with its order entry; both must cover the positions being moved.
                        Collections.swap(host.libraryNames, i, i + 1);
                        Collections.swap(host.libraryOrder, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(host.libraryNames, i, i - 1);
                        Collections.swap(host.libraryOrder, i, i - 1);
                    }
                }
                // This screen's adapter is held in sortAdapter.
                host.sortAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
        }
        // Any type outside 0 to 5 treats target as the day label sort screen.
        DayLabelSortActivity host = (DayLabelSortActivity)this.target;
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(host.labels, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(host.labels, i, i - 1);
            }
        }
        host.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        switch(type) {
            case 5: break;
            case 4: break;
            case 2: break;
            case 3: break;
            case 0: break;
            case 1: break;
        }
    }
}
