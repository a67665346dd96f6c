/*
 * Click handler for the location screen that picks an action by mode: mode 0 closes the activity,
 * mode 1 runs its search, and any other mode clears the search input.
 */
package app.location;

import android.view.View;

import com.elderex.toolbox.functions.location.LocationActivity;

public final class LocationActionListener implements View.OnClickListener {
    public final int mode;
    public final LocationActivity activity;

    public LocationActionListener(LocationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LocationActivity locationActivity = this.activity;
        switch (this.mode) {
            case 0: {
                locationActivity.finish();
                return;
            }
            case 1: {
                locationActivity.searchLocation();
                return;
            }
        }

        // Reached only for modes other than 0 and 1, which return early.
        locationActivity.binding.searchInput.setText("");
    }
}
