/*
 * Holder for one app row. The constructor leaves the title, version and icon views null until they
 * are assigned.
 */
package app.shortcut;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppItemHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView versionView;
    public ImageView iconView;

    public AppItemHolder(View view) {
        super(view);
    }
}
