package binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Harassment number query screen (BrateNoActivity), built by the activity itself from
 * activity_brate_no: the input with its clear and search buttons, the result rows and the list.
 */
public final class PhoneHarassmentBinding {
    public final CoordinatorLayout root;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final LinearLayout firstRow;
    public final TextView firstRowText;
    public final LinearLayout secondRow;
    public final TextView secondRowText;
    public final LinearLayout thirdRow;
    public final TextView thirdRowText;
    public final RecyclerView list;
    public final LinearLayout contentLayout;
    public final TextInputEditText phoneInput;
    public final MaterialToolbar toolbar;
    // The same views under the names the listeners and result callbacks read.
    public final CoordinatorLayout coordinatorLayout;
    public final ImageButton clearButton;
    public final LinearLayout resultContainer;
    public final LinearLayout resultLayout;
    public final LinearLayout shareLayout;
    public final LinearLayout copyLayout;
    public final LinearLayout reportLayout;
    public final TextView numberText;
    public final TextView typeText;
    public final TextView descriptionText;
    public final TextView provinceText;
    public final TextView cityText;
    public final TextView carrierText;

    public PhoneHarassmentBinding(CoordinatorLayout root, ImageButton firstButton, ImageButton secondButton, LinearLayout firstRow, TextView firstRowText, LinearLayout secondRow, TextView secondRowText, LinearLayout thirdRow, TextView thirdRowText, RecyclerView list, LinearLayout contentLayout, TextInputEditText phoneInput, MaterialToolbar toolbar) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstRow = firstRow;
        this.firstRowText = firstRowText;
        this.secondRow = secondRow;
        this.secondRowText = secondRowText;
        this.thirdRow = thirdRow;
        this.thirdRowText = thirdRowText;
        this.list = list;
        this.contentLayout = contentLayout;
        this.phoneInput = phoneInput;
        this.toolbar = toolbar;
        this.coordinatorLayout = root;
        this.clearButton = firstButton;
        this.resultContainer = contentLayout;
        this.resultLayout = contentLayout;
        this.shareLayout = firstRow;
        this.copyLayout = secondRow;
        this.reportLayout = thirdRow;
        this.numberText = firstRowText;
        this.typeText = secondRowText;
        this.descriptionText = thirdRowText;
        this.provinceText = firstRowText;
        this.cityText = secondRowText;
        this.carrierText = thirdRowText;
    }
}
