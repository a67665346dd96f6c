package app.browse2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

/**
 * 标题ViewHolder
 */
public final class TitleViewHolder extends x0_2 {
    /**
     * View references for a title row; the constructor leaves both fields null.
     */
    public ImageView icon;
    public TextView title;
    
    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
