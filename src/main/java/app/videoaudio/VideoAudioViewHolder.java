/*
 * Holds the single TextView of one list row. The constructor only binds the item view and leaves
 * textView for the creating code to assign.
 */
package app.videoaudio;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoAudioViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public VideoAudioViewHolder(View itemView) {
        super(itemView);
    }
}
