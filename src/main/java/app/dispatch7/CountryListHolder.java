/*
 * Holds one titled row that contains a nested list, finds its title and inner RecyclerView by ID,
 * and gives that list a vertical LinearLayoutManager.
 */
package app.dispatch7;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;

public final class CountryListHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    public CountryListHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        this.adapter = multiTypeAdapter;
        this.titleText = (TextView) view.findViewById(2131364642);
        this.recyclerView = (RecyclerView) view.findViewById(2131363955);
        // The adapter's host must be a GoldReserveFragment attached to a context, or the cast or
        // requireContext throws.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(((GoldReserveFragment) multiTypeAdapter.host).requireContext()));
    }
}
