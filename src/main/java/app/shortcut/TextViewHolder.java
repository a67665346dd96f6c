/*
 * Row holder whose two text views are left null by the constructor and must be assigned before
 * binding.
 */
package app.shortcut;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;

        public TextViewHolder(View itemView) {
            super(itemView);
        }
    }
