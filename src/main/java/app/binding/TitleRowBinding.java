/*
 * Holds a row container with its title and value TextViews, where one constructor keeps the
 * LinearLayout it is given as container and the other keeps the nested LinearLayout passed second.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleRowBinding {
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView valueText;

    public TitleRowBinding(LinearLayout linearLayout, TextView titleText, TextView valueText) {
        this.container = linearLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public TitleRowBinding(LinearLayout linearLayout, LinearLayout linearLayoutTitle, TextView titleText, TextView valueText) {
        this.container = linearLayoutTitle;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
