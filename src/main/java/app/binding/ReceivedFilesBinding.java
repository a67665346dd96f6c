package app.binding;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the received-files page of the file share screen (ReceivedFilesFragment): the file list. */
public final class ReceivedFilesBinding {
    public final RecyclerView recyclerView;

    public ReceivedFilesBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
