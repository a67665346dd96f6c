/*
 * Holds the views of one file row. The constructor only passes the item view up, so icon, name,
 * size, date and checkBox stay null until the code that creates the holder assigns them.
 */
package app.browse2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 文件项ViewHolder
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView size;
    public TextView date;
    public CheckBox checkBox;
    
    public FileViewHolder(View itemView) {
        super(itemView);
    }
}
