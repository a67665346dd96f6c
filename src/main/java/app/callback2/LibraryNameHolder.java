package app.callback2;

import android.view.View;
import app.browse2.ActionHolder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the open source library list; its views are assigned after construction.
 */
public final class LibraryNameHolder extends RecyclerView.ViewHolder {
    public ActionHolder item;

    public LibraryNameHolder(View view) {
        super(view);
    }
}
