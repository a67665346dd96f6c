/*
 * Binds a task row's title, subtitle and icon views by id and attaches long-click and click
 * listeners built from this holder and fixed integer codes. The holder keeps the adapter so code
 * given the holder can reach it, as TaskMenuItemClickListener does through its adapter field.
 */
package app.autoclick;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.adapter2.WheelLongClickListener;
import click.ClickHandler;

import com.elderex.toolbox.R;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final TextView nameText;
    public final TextView infoText;
    public final ImageButton actionView;

    public TaskViewHolder(MultiTypeAdapter adapter, View itemView) {
        super (itemView);
        this.adapter = adapter;
        nameText = itemView.findViewById(R.id.titleTextView);
        infoText = itemView.findViewById(R.id.subtitleTextView);
        actionView = itemView.findViewById(R.id.iconView);

        itemView.setOnLongClickListener(new WheelLongClickListener(this, 5));
        itemView.setOnClickListener(new ClickHandler(this, 29));
    }

}
