package calorie;

import android.view.View;

import com.elderex.toolbox.functions.caloriequery.CalorieQueryActivity;

/**
 * Buttons of the calorie query screen: 0 the toolbar's back button, 1 the search button, any other value the
 * button that clears the input.
 */
public final class QueryClickListener implements View.OnClickListener {
    public final CalorieQueryActivity activity;
    public final int action;

    public QueryClickListener(CalorieQueryActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.searchFood();
                return;
            default:
                this.activity.binding.searchInput.setText("");
                return;
        }
    }
}
