/*
 * Row holder for a colour swatch; PhotoSpecAdapter sets container after inflating and draws on it.
 */
package app.idphoto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public View container;

    public PlainViewHolder(View view) {
        super(view);
    }
}
