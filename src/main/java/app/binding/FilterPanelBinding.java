/*
 * Holds the widgets of one filter screen as public final fields, filled once by the constructor
 * from views the caller has already found, so code that drives the screen reads each view from a
 * field instead of searching the view hierarchy.
 */
package app.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Carries no behaviour and no listeners; it only holds references, so the state and lifetime of
 * the views belong to whatever built the binding.
 */
public final class FilterPanelBinding {
    /**
     * The five chips are kept one by one as well as through chipGroup, so a caller can check or
     * style a single chip without walking the group's children.
     */
    public final Chip chipAll;
    public final Chip chipToday;
    public final Chip chipWeek;
    public final Chip chipMonth;
    public final Chip chipYear;
    public final CardView cardPanel;
    public final MaterialSwitch enabledSwitch;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchLayout;
    public final TextInputEditText filterInput;
    public final ConstraintLayout filterLayout;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final TextView summaryText;
    public final EditText editText;
    public final EditText startInput;
    public final MaterialButton findButton;
    public final Toolbar toolbar;
    public final ChipGroup chipGroup;

    /**
     * Arguments are matched by position, not by name: the nth parameter of a widget type fills the
     * field declared for it, so the second TextInputEditText becomes filterInput and the second
     * EditText becomes startInput. Swapping two arguments of the same type at a call site still
     * compiles.
     */
    public FilterPanelBinding(ConstraintLayout root, Chip chipAll, Chip chipToday, Chip chipWeek, Chip chipMonth, Chip chipYear, CardView cardView, MaterialSwitch materialSwitch, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, TextView textView2, EditText editText, EditText editText2, MaterialButton materialButton, Toolbar toolbar, ChipGroup chipGroup) {
        this.chipAll = chipAll;
        this.chipToday = chipToday;
        this.chipWeek = chipWeek;
        this.chipMonth = chipMonth;
        this.chipYear = chipYear;
        this.cardPanel = cardView;
        this.enabledSwitch = materialSwitch;
        this.searchInput = textInputEditText;
        this.searchLayout = textInputLayout;
        this.filterInput = textInputEditText2;
        this.filterLayout = constraintLayout;
        this.titleText = textView;
        this.contentLayout = constraintLayout2;
        this.summaryText = textView2;
        this.editText = editText;
        this.startInput = editText2;
        this.findButton = materialButton;
        this.toolbar = toolbar;
        this.chipGroup = chipGroup;
    }
}
