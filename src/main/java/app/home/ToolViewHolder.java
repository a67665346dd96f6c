/*
 * Finds a tool row's views once, in the constructor. When the row root is a ConstraintLayout,
 * container is its app_icon_layout child; otherwise it is the root itself. icon and title come
 * from fixed ids, and findViewById leaves them null if the layout lacks those ids.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;

public final class ToolViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView icon;
    public final View container;

    public ToolViewHolder(View view) {
        super(view);
        if (view instanceof ConstraintLayout) {
            this.container = view.findViewById(R.id.app_icon_layout);
        } else {
            this.container = view;
        }
        this.icon = view.findViewById(R.id.main_agent);
        this.title = view.findViewById(R.id.proxyTitle);
    }
}
