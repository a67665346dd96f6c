package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of six texts in a LinearLayout, used by two layouts: a book row (author, category,
 * description, its label, title, update time) and a ping result row (host, IP, location, maximum,
 * minimum, summary). Each view is kept under the names both layouts read it by.
 */
public final class BrireRioBinding {
    public final LinearLayout root;
    public final TextView authorText;
    public final TextView categoryText;
    public final TextView descriptionText;
    public final TextView descriptionLabel;
    public final TextView titleText;
    public final TextView updateTimeText;
    public final TextView hostText;
    public final TextView ipText;
    public final TextView locationText;
    public final TextView maxText;
    public final TextView minText;
    public final TextView summaryText;

    public BrireRioBinding(LinearLayout root, TextView first, TextView second, TextView third, TextView fourth, TextView fifth, TextView sixth) {
        this.root = root;
        this.authorText = first;
        this.hostText = first;
        this.categoryText = second;
        this.ipText = second;
        this.descriptionText = third;
        this.locationText = third;
        this.descriptionLabel = fourth;
        this.maxText = fourth;
        this.titleText = fifth;
        this.minText = fifth;
        this.updateTimeText = sixth;
        this.summaryText = sixth;
    }
}
