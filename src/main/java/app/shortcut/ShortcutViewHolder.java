package app.shortcut;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;

public final class ShortcutViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout container;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView detailView;
        
        public ShortcutViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding does not repeat findViewById. A
            // missing id leaves its field null, and a container of another type makes the cast
            // throw.
            container = (FrameLayout) itemView.findViewById(R.id.container);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            detailView = (TextView) itemView.findViewById(R.id.detail);
        }
    }
