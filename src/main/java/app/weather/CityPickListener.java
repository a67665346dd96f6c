package app.weather;

import android.view.View;

import com.elderex.toolbox.functions.weather.WeatherActivity;

import java.util.ArrayList;

/**
 * Handles a pick from the cities list by loading the matching names into cityInput as its new
 * suggestions.
 */
public final class CityPickListener implements android.widget.AdapterView.OnItemClickListener {
    public final WeatherActivity activity;
    public final String[] cities;
    public final android.widget.AutoCompleteTextView cityInput;

    public CityPickListener(WeatherActivity weatherActivity, String[] strArr, android.widget.AutoCompleteTextView autoCompleteTextView) {
        this.activity = weatherActivity;
        this.cities = strArr;
        this.cityInput = autoCompleteTextView;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView adapterView, View view, int i, long j) {
        WeatherActivity weatherActivity = this.activity;
        String[] strArr = this.cities;
        android.widget.AutoCompleteTextView autoCompleteTextView = this.cityInput;
        // Positions outside the array are ignored.
        if (i < 0 || i >= strArr.length) return;
        ArrayList loadCityNames = weatherActivity.loadCityNames(strArr[i]);
        // An empty result leaves the input's adapter and text unchanged.
        if (loadCityNames.isEmpty()) return;
        android.widget.ArrayAdapter adapter = new android.widget.ArrayAdapter(weatherActivity, android.R.layout.simple_dropdown_item_1line, loadCityNames);
        autoCompleteTextView.setAdapter(adapter);
        // Passing false to setText stops the filter from running and popping up the dropdown. The
        // first name is preselected.
        autoCompleteTextView.setText((CharSequence) loadCityNames.get(0), false);
    }
}
