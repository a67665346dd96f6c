package app.favor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import views.ViewFinder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.holder.ComponentHolder;

/**
 * Fails fast when the item layout lacks any of its five required views.
 */
public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final ComponentHolder binding;
    
    public GroupViewHolder(View itemView) {
        super(itemView);
        View view = itemView;
        int id = 2131363208;
        // The first ImageView is required but is not kept in the binding.
        ImageView imageView = (ImageView)ViewFinder.findView(view, id);
        ImageView view2;
        if(imageView != null) {
            id = 2131363218;
            view2 = (ImageView)ViewFinder.findView(view, id);
            if(view2 != null) {
                id = 2131364549;
                TextView textView = (TextView)ViewFinder.findView(view, id);
                if(textView != null) {
                    id = 2131364609;
                    TextView textView2 = (TextView)ViewFinder.findView(view, id);
                    if(textView2 != null) {
                        id = 2131364846;
                        View view3 = ViewFinder.findView(view, id);
                        if(view3 != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout)view;
                            // The binding receives four of the looked-up views, not the first
                            // ImageView.
                            this.binding = new ComponentHolder(view2, textView, textView2, view3, 17);
                            return;
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
