/*
 * Drives ItemTouchHelper for reorderable lists, reaching the owning activity's list through
 * category. Each move reads both adapter positions. It then either swaps entries in the category
 * list itself and notifies that adapter, or hands the pair to the activity adapter's moveItem.
 * Only category 0 reacts to a swipe, by showing a delete confirmation dialog that names the
 * category and gives the swiped position to an ActionHandler.
 */
package app.news;

import app.adapter.ActionHandler;

import app.ThemedActivity;
import app.ui3.DialogManager;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.entity.NewsCategory;
import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;
import com.elderex.toolbox.functions.news.NewsCategoryEditActivity;
import com.elderex.toolbox.functions.picToGif.ImageToGifActivity;

import java.util.Collections;

/**
 * Drag and swipe handling for reorderable lists in four activities. category 0 is
 * NewsCategoryEditActivity, 1 ImageToPDFActivity, 2 ImageToGifActivity, and any other value
 * QualaRixActivity. activity must be of that class, or the cast throws.
 */
public final class CategoryEditTouchCallback extends ItemTouchHelper.Callback {
    public int category;
    public ThemedActivity activity;
    /**
     * Both masks use ItemTouchHelper directions (UP 1, DOWN 2, LEFT 4, RIGHT 8) and are fixed at
     * construction.
     */
    public final int dragFlags;
    public final int swipeFlags;

    /**
     * Vertical drag (3 = UP | DOWN) and horizontal swipe (12 = LEFT | RIGHT) for the category
     * editor.
     */
    public CategoryEditTouchCallback(NewsCategoryEditActivity newsCategoryEditActivity) {
        this(3, 12);
        this.category = 0;
        this.activity = newsCategoryEditActivity;
    }

    private void handleClear(RecyclerView.ViewHolder viewHolder, int i) {
    }

    private void handleDraw(RecyclerView.ViewHolder viewHolder, int i) {
    }

    private void handleSelected(RecyclerView.ViewHolder viewHolder, int i) {
    }

    /**
     * Drag in all four directions (15) with swipe off (0), so onSwiped is not reached for lists
     * built here.
     */
    public CategoryEditTouchCallback(ThemedActivity themedActivity, int category) {
        this(15, 0);
        this.category = category;
        this.activity = themedActivity;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // makeMovementFlags packs both masks into the single int ItemTouchHelper reads, and every
        // row gets the same flags.
        return ItemTouchHelper.Callback.makeMovementFlags(this.dragFlags, this.swipeFlags);
    }

    public CategoryEditTouchCallback(int dragFlags, int swipeFlags) {
        this.dragFlags = dragFlags;
        this.swipeFlags = swipeFlags;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the item now sits at the target position, so the
        // drag continues from there.
        switch (this.category) {
            case 0:
                int adapterPosition = viewHolder.getAdapterPosition();
                int adapterPosition2 = target.getAdapterPosition();
                NewsCategoryEditActivity newsCategoryEditActivity = (NewsCategoryEditActivity) this.activity;
                // Dragging from 2 to 3 swaps entries 2 and 3 of selectedCategories before
                // notifyItemMoved(2, 3), keeping list and adapter in step.
                Collections.swap(newsCategoryEditActivity.selectedCategories, adapterPosition, adapterPosition2);
                newsCategoryEditActivity.categoryAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
                return true;
            case 1:
                int adapterPosition3 = viewHolder.getAdapterPosition();
                int adapterPosition4 = target.getAdapterPosition();
                ((ImageToPDFActivity) this.activity).imageAdapter.moveItem(adapterPosition3, adapterPosition4);
                return true;
            case 2:
                int adapterPosition5 = viewHolder.getAdapterPosition();
                int adapterPosition6 = target.getAdapterPosition();
                ((ImageToGifActivity) this.activity).adapter.moveItem(adapterPosition5, adapterPosition6);
                return true;
            default:
                int adapterPosition7 = viewHolder.getAdapterPosition();
                int adapterPosition8 = target.getAdapterPosition();
                ((QualaRixActivity) this.activity).adapter.moveItem(adapterPosition7, adapterPosition8);
                return true;
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        switch (this.category) {
            case 0:
                int adapterPosition = viewHolder.getAdapterPosition();
                // The swiped position indexes selectedCategories directly, so it must still be a
                // valid adapter position when onSwiped runs.
                NewsCategory newsCategory = (NewsCategory) ((NewsCategoryEditActivity) this.activity).selectedCategories.get(adapterPosition);
                DialogManager dialogManager = DialogManager.getInstance();
                String message = "确定要删除「" + newsCategory.getName() + "」分类吗？";
                // The handler is given the swiped position and this callback along with its code.
                ActionHandler actionHandler = new ActionHandler(adapterPosition, 7, this);
                dialogManager.getClass();
                DialogManager.showAlertOnMainThread(actionHandler, (NewsCategoryEditActivity) this.activity, "删除分类", message, "删除", "取消", "", false);
                return;
            default:
                return;
        }
    }
}
