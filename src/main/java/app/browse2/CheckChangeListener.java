/*
 * Mirrors a checkbox's checked state into one FileItem. Only when the value actually changes does
 * it tell the adapter's footer, treated as a ChipClickListener, that the selection moved.
 */
package app.browse2;

import android.widget.CompoundButton;

import app.adapter3.MixedListAdapter;

public final class CheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final MixedListAdapter adapter;

    public final FileItem item;

    public CheckChangeListener(MixedListAdapter adapter, FileItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MixedListAdapter adapter = this.adapter;
        FileItem item = this.item;

        adapter.getClass();
        // An unchanged value leaves the item alone and fires no callback.
        if (item.selected != isChecked) {
            item.selected = isChecked;
            // A non-null footer that is not a ChipClickListener would throw ClassCastException
            // here.
            ChipClickListener listener = (ChipClickListener) adapter.footer;
            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }
}
