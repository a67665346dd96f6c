package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of five texts in a LinearLayout, used by two layouts: a history entry (period, details,
 * events, title, year) and an ICP record (licence, name, nature, result, unit type). Each view is
 * kept under the names both layouts read it by.
 */
public final class BriviNorItemBinding {
    public final LinearLayout root;
    public final TextView periodText;
    public final TextView detailsText;
    public final TextView eventsText;
    public final TextView titleText;
    public final TextView yearText;
    public final TextView licenseText;
    public final TextView nameText;
    public final TextView natureText;
    public final TextView resultText;
    public final TextView unitTypeText;

    public BriviNorItemBinding(LinearLayout root, TextView first, TextView second, TextView third, TextView fourth, TextView fifth) {
        this.root = root;
        this.periodText = first;
        this.licenseText = first;
        this.detailsText = second;
        this.nameText = second;
        this.eventsText = third;
        this.natureText = third;
        this.titleText = fourth;
        this.resultText = fourth;
        this.yearText = fifth;
        this.unitTypeText = fifth;
    }
}
