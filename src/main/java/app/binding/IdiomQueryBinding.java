package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public final class IdiomQueryBinding {
    public IdiomQueryBinding(CoordinatorLayout rootLayout, ImageButton firstButton, ImageButton secondButton, LinearLayout firstRow,
            TextView firstValue, LinearLayout secondRow, TextView secondValue, LinearLayout thirdRow, TextView thirdValue,
            LinearLayout fourthRow, TextView fourthValue, LinearLayout resultLayout, TextInputEditText searchInput, LinearLayout fifthRow,
            TextView fifthValue, MaterialToolbar toolbar) {
    }

    public IdiomQueryBinding(CoordinatorLayout root, LinearLayout firstRow, TextView firstRowText, ImageButton button, ImageButton secondButton,
            LinearLayout secondRow, TextView secondRowText, LinearLayout thirdRow, TextView thirdRowText, LinearLayout fourthRow,
            TextView fourthRowText, LinearLayout fifthRow, TextView fifthRowText, LinearLayout resultLayout, TextInputEditText input,
            MaterialToolbar toolbar) {
    }
}
