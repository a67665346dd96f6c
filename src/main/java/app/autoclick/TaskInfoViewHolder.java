/*
 * Holds an icon and three text views for one list row; the constructor only passes the row view to
 * RecyclerView.ViewHolder and leaves these fields null.
 */
package app.autoclick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * TaskInfoViewHolder - 列表项视图持有者，持有一个图标和三个文本视图
 */
public final class TaskInfoViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView statusView;
    public TextView timeView;

    public TaskInfoViewHolder(View itemView) {
        super (itemView);

    }
}
