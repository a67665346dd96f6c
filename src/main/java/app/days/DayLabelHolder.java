/*
 * Plain RecyclerView holder; the constructor leaves the BindingHolder field unset, so it must be
 * assigned later.
 */
package app.days;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import alipay.BindingHolder;

public final class DayLabelHolder extends RecyclerView.ViewHolder {
    public BindingHolder binding;

    public DayLabelHolder(View view) {
        super(view);
    }
}
