/*
 * Wraps one title-row binding as a RecyclerView row, using the binding's container as the item
 * view.
 */
package app.companyquery;

import app.binding.TitleRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CompanyResultHolder extends RecyclerView.ViewHolder {
    public final TitleRowBinding binding;

    public CompanyResultHolder(TitleRowBinding titleRowBinding) {
        super(titleRowBinding.container);
        this.binding = titleRowBinding;
    }
}
