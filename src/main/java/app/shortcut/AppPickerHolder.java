/*
 * Holder for one app picker row. Its binding field starts null and is set outside the constructor.
 */
package app.shortcut;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download2.DownloadSession;

public final class AppPickerHolder extends RecyclerView.ViewHolder {
    public DownloadSession binding;

    public AppPickerHolder(View view) {
        super(view);
    }
}
