package app.location;

import app.binding.TitleRowBinding;

import androidx.recyclerview.widget.x0_2;

public final class LocationViewHolder extends x0_2 {
    public final TitleRowBinding adapter;

    public LocationViewHolder(TitleRowBinding adapter) {
        // The binding's container becomes this holder's item view.
        super(adapter.container);
        this.adapter = adapter;
    }
}
