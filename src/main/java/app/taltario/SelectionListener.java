/*
 * Sends item selections from several spinners or lists to the screen that owns them; the action
 * code decides how target is cast and what it updates. Each branch stores the new choice on its
 * target, then reloads or redraws from it. The tab and country branches ignore a position equal to
 * the one already stored, so picking the same item again does not reload.
 */
package app.taltario;

import android.view.View;
import android.widget.AdapterView;

import com.elderex.toolbox.functions.taltario.TaltaRioActivity;
import com.elderex.toolbox.functions.textsimilarity.TextSimilarityActivity;

import app.dispatch7.GoldReserveFragment;

import app.typeloader.DropDownPopup;

import app.typeloader.DropDownListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * action selects the target type: 0 is TaltaRioActivity, 1 is TextSimilarityActivity, 2 is
 * GoldReserveFragment, and any other value is DropDownPopup.
 */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final int action;
    public final Object target;

    public SelectionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        Object target = this.target;
        switch (this.action) {
            case 0:
                TaltaRioActivity taltaRioActivity = (TaltaRioActivity) target;
                // On a new tab, every non-null fragment in items takes the tab index as its
                // period. initDateRange runs before loadHistory, so the reload uses the new range.
                if (position != taltaRioActivity.selectedTab) {
                    taltaRioActivity.selectedTab = position;
                    Iterator<TaltaRioFragment> it = ((ArrayList<TaltaRioFragment>) taltaRioActivity.items).iterator();
                    while (it.hasNext()) {
                        TaltaRioFragment fragment = it.next();
                        if (fragment != null) {
                            fragment.period = taltaRioActivity.selectedTab;
                            fragment.initDateRange();
                            fragment.setupListeners();
                            fragment.loadHistory();
                        }
                    }
                    break;
                }
                break;
            case 1:
                TextSimilarityActivity textSimilarityActivity = (TextSimilarityActivity) target;
                // Positions 0, 1 and 2 set similarityMode to 1, 2 and 3. Any other position keeps
                // the current mode, but updateDiff runs in every case.
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            textSimilarityActivity.similarityMode = 3;
                        }
                    } else {
                        textSimilarityActivity.similarityMode = 2;
                    }
                } else {
                    textSimilarityActivity.similarityMode = 1;
                }
                textSimilarityActivity.updateDiff();
                break;
            case 2:
                GoldReserveFragment goldReserveFragment = (GoldReserveFragment) target;
                if (position != goldReserveFragment.spinnerPosition) {
                    goldReserveFragment.spinnerPosition = position;
                    // position indexes countryNames directly, so the array needs an entry for
                    // every spinner item or this throws ArrayIndexOutOfBoundsException.
                    goldReserveFragment.countryName = goldReserveFragment.countryNames[position];
                    goldReserveFragment.fetchData();
                    break;
                }
                break;
            default:
                // Selection is left hidden for an invalid position, and also when the field read
                // is null.
                if (position != AdapterView.INVALID_POSITION) {
                    // target has to be a DropDownPopup here, or the cast throws
                    // ClassCastException.
                    DropDownListView listView = ((DropDownPopup) target).dropDownList;
                    if (listView != null) {
                        listView.setListSelectionHidden(false);
                        break;
                    }
                }
                break;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
        // No action code reacts when the selection becomes empty.
        switch (this.action) {
        }
    }
}
