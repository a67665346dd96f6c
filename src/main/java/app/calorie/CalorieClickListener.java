/*
 * Handles clicks on the calorie query screen. The action code is fixed at construction and picks
 * what a click does: finish the activity, run its food search, or empty its search input. Each
 * control gets its own instance with its own code, and all of them share the same activity.
 */
package app.calorie;

import android.view.View;

import com.elderex.toolbox.functions.caloriequery.CalorieQueryActivity;

public final class CalorieClickListener implements View.OnClickListener {

    public final int action;

    public final CalorieQueryActivity activity;

    public CalorieClickListener(CalorieQueryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CalorieQueryActivity activity = this.activity;
        int action = this.action;
        // 0 closes the screen, 1 starts a search, anything else clears the input
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.searchFood();
                return;
            default:
                activity.binding.searchInput.setText("");
                return;
        }
    }
}
