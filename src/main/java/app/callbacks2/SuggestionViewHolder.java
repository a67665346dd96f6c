/*
 * Row holder for the suggestion list. It keeps a binding in a public field that the constructor
 * leaves null until someone assigns it.
 */
package app.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityDownloadBinding;

/**
 * <p>持有数据绑定对象的 ViewHolder</p>
 */
public final class SuggestionViewHolder extends RecyclerView.ViewHolder {

        public ActivityDownloadBinding binding;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
        }
    }
