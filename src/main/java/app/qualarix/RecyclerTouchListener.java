package app.qualarix;

import app.adapter2.MultiTypeAdapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.Q_2;
import androidx.recyclerview.widget.x0_2;
import androidx.recyclerview.widget.z_2;

import app.autoclick.TaskInfoViewHolder;

public final class RecyclerTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Q_2 owner;
    public final x0_2 holder;

    /**
     * viewHolder must match the mode: an ImageItemViewHolder for 0, and a TaskInfoViewHolder
     * otherwise.
     */
    public RecyclerTouchListener(Q_2 adapter, x0_2 viewHolder, int i) {
        this.mode = i;
        this.owner = adapter;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                final MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) owner;
                multiTypeAdapter.getClass();
                // 0 is MotionEvent.ACTION_DOWN, so this acts only on the first touch. Mode 0 casts
                // extra without checking it for null.
                if (motionEvent.getActionMasked() == 0) {
                    ((z_2) multiTypeAdapter.extra).n((ImageItemViewHolder) holder);
                }
                // Returning false leaves the event for the view's other handlers.
                return false;
            default:
                final MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) owner;
                multiTypeAdapter2.getClass();
                // getAction() is compared here without masking, unlike mode 0. A null extra is
                // skipped.
                if (motionEvent.getAction() == 0) {
                    z_2 helper = (z_2) multiTypeAdapter2.extra;
                    if (helper != null) {
                        helper.n((TaskInfoViewHolder) holder);
                    }
                }
                return false;
        }
    }
}
