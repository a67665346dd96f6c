/*
 * RecyclerView holder that looks up the tv_title, tv_value and tv_detail text views once, when it
 * is created, and keeps them as periodText, totalText and interestText so binding a row needs no
 * further lookups.
 */
package app.compound;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;

public final class CompoundRecordHolder extends RecyclerView.ViewHolder {
    public final TextView periodText;
    public final TextView totalText;
    public final TextView interestText;

    public CompoundRecordHolder(View view) {
        super(view);
        this.periodText = (TextView) view.findViewById(R.id.tv_title);
        this.totalText = (TextView) view.findViewById(R.id.tv_value);
        this.interestText = (TextView) view.findViewById(R.id.tv_detail);
    }
}
