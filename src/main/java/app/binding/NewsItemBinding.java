package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one news row (item_nesfeed): the title, the summary line, the picture, the time and the
 * source.
 */
public final class NewsItemBinding {
    public final LinearLayout root;
    public final TextView summaryText;
    public final ImageView imageView;
    public final LinearLayout container;
    public final TextView timeText;
    public final TextView sourceText;
    public final TextView titleText;

    public NewsItemBinding(LinearLayout root, TextView summaryText, ImageView imageView, LinearLayout container,
            TextView timeText, TextView sourceText, TextView titleText) {
        this.root = root;
        this.summaryText = summaryText;
        this.imageView = imageView;
        this.container = container;
        this.timeText = timeText;
        this.sourceText = sourceText;
        this.titleText = titleText;
    }
}
