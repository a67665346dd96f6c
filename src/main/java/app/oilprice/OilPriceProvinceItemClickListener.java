/*
 * Handles a pick from the province drop-down by saving the chosen name under
 * last_selected_province and taking focus off the input.
 */
package app.oilprice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.elderex.toolbox.functions.oilprice.OilPriceActivity;

public final class OilPriceProvinceItemClickListener implements AdapterView.OnItemClickListener {
    public final OilPriceActivity activity;

    public OilPriceProvinceItemClickListener(OilPriceActivity oilPriceActivity) {
        this.activity = oilPriceActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        OilPriceActivity activity = this.activity;
        // position indexes the activity's provinces array, so the drop-down must list provinces in
        // that same order.
        String province = activity.provinces[position];
        activity.preferences.putString("last_selected_province", province);
        activity.binding.provinceInput.clearFocus();
    }
}
