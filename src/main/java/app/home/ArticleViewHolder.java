/*
 * Holds a list row whose title, subtitle, icon and container fields are public and left null by
 * the constructor, so the creating code must fill them before binding data.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;
    public ConstraintLayout container;
    public TextView subtitle;

    public ArticleViewHolder(View view) {
        super(view);
    }
}
