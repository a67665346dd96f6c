/*
 * RecyclerView view holder that only wraps its item view; its DialogBinding field is left null by
 * the constructor.
 */
package app.imagesearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.account.DialogBinding;

public final class ImageResultHolder extends RecyclerView.ViewHolder
{
    public DialogBinding binding;

    public ImageResultHolder(View view)
    {
        super(view);
    }
}
