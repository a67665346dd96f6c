/*
 * Routes a click on the place search screen to one of three actions fixed by the int given at
 * construction. A value of 0 closes the activity and 1 starts a search. Any other value, for
 * example 2, empties the search input.
 */
package app.placesearch;

import android.view.View;

import com.elderex.toolbox.functions.placesearch.PlaceSearchActivity;

public final class PlaceSearchClickListener implements View.OnClickListener {
    public final int action;
    public final PlaceSearchActivity activity;

    public PlaceSearchClickListener(PlaceSearchActivity placeSearchActivity, int action) {
        this.action = action;
        this.activity = placeSearchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaceSearchActivity placeSearchActivity = this.activity;
        switch (this.action) {
            case 0:
                placeSearchActivity.finish();
                return;
            case 1:
                placeSearchActivity.startSearch();
                return;
            default:
                placeSearchActivity.binding.searchInput.setText("");
                return;
        }
    }
}
