/*
 * Fills a city autocomplete field after an item is picked from a list. The picked entry of cities
 * goes to the activity's loadCityNames, and the returned names become the field's dropdown, with
 * the first name placed in the field.
 */
package app.weather;

import android.view.View;

import com.elderex.toolbox.functions.weather.WeatherActivity;

import java.util.ArrayList;

public final class CityPickListener implements android.widget.AdapterView.OnItemClickListener {
    public final WeatherActivity activity;
    public final String[] cities;
    public final android.widget.AutoCompleteTextView cityInput;

    public CityPickListener(WeatherActivity activity, String[] cities, android.widget.AutoCompleteTextView cityInput) {
        this.activity = activity;
        this.cities = cities;
        this.cityInput = cityInput;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView adapterView, View view, int position, long id) {
        WeatherActivity weatherActivity = this.activity;
        String[] cities = this.cities;
        android.widget.AutoCompleteTextView autoCompleteTextView = this.cityInput;
        // Positions outside the cities array are ignored.
        if (position < 0 || position >= cities.length) return;
        ArrayList cityNames = weatherActivity.loadCityNames(cities[position]);
        // An empty result leaves the field's current adapter and text unchanged.
        if (cityNames.isEmpty()) return;
        android.widget.ArrayAdapter adapter = new android.widget.ArrayAdapter(weatherActivity, android.R.layout.simple_dropdown_item_1line, cityNames);
        autoCompleteTextView.setAdapter(adapter);
        // Passing false sets the text without filtering, so the dropdown is not reopened.
        autoCompleteTextView.setText((CharSequence) cityNames.get(0), false);
    }
}
