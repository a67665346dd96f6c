/*
 * Row holder whose two TextView fields the constructor leaves null; they must be assigned before
 * binding.
 */
package app.heartrate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeartRecordViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView valueText;

    public HeartRecordViewHolder(View view) {
        super(view);
    }
}
