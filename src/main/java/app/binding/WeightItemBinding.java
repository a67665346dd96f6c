package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one website weight row: title, url, date, site icon and the visit summary.
 */
public final class WeightItemBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView urlText;
    public final TextView dateText;
    public final ImageView imageView;
    public final TextView summaryText;

    public WeightItemBinding(LinearLayout root, TextView titleText, TextView urlText, TextView dateText,
            ImageView imageView, TextView summaryText) {
        this.root = root;
        this.titleText = titleText;
        this.urlText = urlText;
        this.dateText = dateText;
        this.imageView = imageView;
        this.summaryText = summaryText;
    }
}
