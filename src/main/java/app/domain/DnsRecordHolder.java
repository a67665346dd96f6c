/*
 * RecyclerView view holder that keeps an ActivityFunctionAddBinding for the adapter; the binding's
 * rootLayout, cast to LinearLayout, is the item view.
 */
package app.domain;

import app.cache.ActivityFunctionAddBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class DnsRecordHolder extends RecyclerView.ViewHolder {
    public final ActivityFunctionAddBinding binding;

    public DnsRecordHolder(ActivityFunctionAddBinding activityFunctionAddBinding) {
        super((LinearLayout) activityFunctionAddBinding.rootLayout);
        this.binding = activityFunctionAddBinding;
    }
}
