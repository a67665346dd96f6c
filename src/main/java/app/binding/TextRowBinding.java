/*
 * Holds one row's LinearLayout and its three TextViews, each stored by the constructor in the
 * field at the same position.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextRowBinding {
    public final LinearLayout container;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public TextRowBinding(LinearLayout linearLayout, TextView firstText, TextView secondText, TextView thirdText) {
        this.container = linearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
