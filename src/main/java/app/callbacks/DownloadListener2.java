package app.callbacks;

import app.days.DayLabelHolder;
import app.list.ToolboxAdapter;
import app.ui3.DialogActionCallback;

import com.elderex.toolbox.database.DayLabel;

/**
 * Answer of the dialog that asks before a day label still used by days is deleted (kind 5):
 * the positive button deletes the label at the holder's current position; the negative one
 * leaves it.
 */
public final class DownloadListener2 implements DialogActionCallback {
    public final ToolboxAdapter adapter;
    public final DayLabel label;
    public final DayLabelHolder holder;
    public final int kind;

    public DownloadListener2(ToolboxAdapter adapter, DayLabel label, DayLabelHolder holder, int kind) {
        this.adapter = adapter;
        this.label = label;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
        adapter.deleteDayLabel(label, holder.getAdapterPosition());
    }
}
