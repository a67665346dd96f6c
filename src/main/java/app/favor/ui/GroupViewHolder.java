/*
 * Row holder for a group entry that looks up its child views once and wraps them in a
 * ComponentHolder; a missing view throws with that view's resource name.
 */
package app.favor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import views.ViewFinder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.holder.ComponentHolder;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the second image, both text views and the last looked-up view under ComponentHolder
     * code 17; the first image is only checked for presence.
     */
    public final ComponentHolder binding;
    
    public GroupViewHolder(View itemView) {
        super(itemView);
        View view = itemView;
        // id is updated before each lookup, so the exception at the end names the first view that
        // was not found.
        int id = 2131363208;
        ImageView imageView = (ImageView)ViewFinder.findView(view, id);
        ImageView iconView;
        if(imageView != null) {
            id = 2131363218;
            iconView = (ImageView)ViewFinder.findView(view, id);
            if(iconView != null) {
                id = 2131364549;
                TextView descriptionText = (TextView)ViewFinder.findView(view, id);
                if(descriptionText != null) {
                    id = 2131364609;
                    TextView titleText = (TextView)ViewFinder.findView(view, id);
                    if(titleText != null) {
                        id = 2131364846;
                        View view3 = ViewFinder.findView(view, id);
                        if(view3 != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout)view;
                            this.binding = new ComponentHolder(iconView, descriptionText, titleText, view3, 17);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
