/*
 * RecyclerView view holder that only wraps its item view; its BindingHolder field is left null by
 * the constructor.
 */
package app.imagesearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import alipay.BindingHolder;

public final class ListResultHolder extends RecyclerView.ViewHolder
{
    public BindingHolder binding;

    public ListResultHolder(View view)
    {
        super(view);
    }
}
