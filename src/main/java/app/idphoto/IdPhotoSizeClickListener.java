/*
 * Handles a tap on a colour swatch from PhotoSpecAdapter. If the adapter has a host, it writes the
 * tapped colour into the host activity's selectedColor. It then moves the activity's colour
 * adapter highlight to the tapped position and redraws that list.
 */
package app.idphoto;

import android.view.View;

import app.idphoto.listeners.IdPhotoConfigMenuListener;

import com.elderex.toolbox.functions.idphoto.IdPhotoConfigActivity;

public final class IdPhotoSizeClickListener implements View.OnClickListener {
    public final PhotoSpecAdapter adapter;
    /**
     * Holds a colour value, not a position, because PhotoSpecAdapter passes the swatch colour
     * here. The position arrives as selected.
     */
    public final int index;
    public final int selected;

    public IdPhotoSizeClickListener(PhotoSpecAdapter adapter, int index, int selected) {
        this.adapter = adapter;
        this.index = index;
        this.selected = selected;
    }

    @Override
    public final void onClick(View v) {
        IdPhotoConfigMenuListener host = adapter.host;
        // host stays null until assigned on the adapter, and until then taps do nothing.
        if (host != null) {
            IdPhotoConfigActivity activity = host.activity;
            activity.selectedColor = index;
            activity.colorAdapter.selectedPosition = selected;
            activity.colorAdapter.notifyDataSetChanged();
        }
    }
}
