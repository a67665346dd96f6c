package carcard;

import android.view.View;

import com.elderex.toolbox.functions.carcardquery.CarCardQueryActivity;
import com.google.android.material.textfield.TextInputEditText;

/**
 * action selects the behaviour: 0 closes the activity, 1 runs the search, and any other value
 * clears the search input.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;

    public final CarCardQueryActivity activity;

    public ToolbarClickListener(CarCardQueryActivity carCardQueryActivity, int action) {
        this.action = action;
        this.activity = carCardQueryActivity;
    }

    @Override
    public void onClick(View view) {
        CarCardQueryActivity carCardQueryActivity = this.activity;
        switch (action) {
            case 0:
                carCardQueryActivity.finish();
                return;
            case 1:
                carCardQueryActivity.onSearch();
                return;
            default:
                carCardQueryActivity.binding.searchInput.setText("");
                return;
        }
    }
}
