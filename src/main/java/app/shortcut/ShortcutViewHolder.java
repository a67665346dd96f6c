/*
 * Caches the four views of a shortcut list row so binding doesn't repeat lookups: an icon
 * container, the icon, a title and a description.
 */
package app.shortcut;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;

public final class ShortcutViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout iconBackground;
        public final ImageView iconView;
        public final TextView titleText;
        public final TextView descriptionText;
        
        public ShortcutViewHolder(View itemView) {
            super(itemView);
            // Each lookup is cast directly, so the row layout must hold these ids with these view
            // types or construction throws.
            iconBackground = (FrameLayout) itemView.findViewById(R.id.container);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            titleText = (TextView) itemView.findViewById(R.id.name);
            descriptionText = (TextView) itemView.findViewById(R.id.detail);
        }
    }
