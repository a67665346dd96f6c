/*
 * Dispatches clicks on the word-search screen by the action code given at construction: 0 closes
 * the activity, 1 runs searchWord, and every other code clears the search input. The listener
 * keeps no state of its own and acts only on the activity it was built with.
 */
package galtazo;

import com.elderex.toolbox.functions.galtazo.GaltaZoActivity;

public final class GaltaZoClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final GaltaZoActivity activity;

    public GaltaZoClickListener(GaltaZoActivity galtaZoActivity, int action) {
        this.action = action;
        this.activity = galtaZoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        GaltaZoActivity galtaZoActivity = this.activity;
        switch (this.action) {
            case 0:
                galtaZoActivity.finish();
                return;
            case 1:
                galtaZoActivity.searchWord();
                return;
            default:
                galtaZoActivity.binding.searchInput.setText("");
                return;
        }
    }
}
