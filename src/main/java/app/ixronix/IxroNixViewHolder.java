/*
 * Holds one card's view binding, rooted at the binding's root view, plus the adapter that created
 * it. Listeners such as IxroNixShareListener use that adapter to reach the activity.
 */
package app.ixronix;

import databinding.ActivityImageToBase64Binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class IxroNixViewHolder extends RecyclerView.ViewHolder {
    public final IxroNixAdapter adapter;
    public final ActivityImageToBase64Binding binding;

    public IxroNixViewHolder(IxroNixAdapter ixroNixAdapter, ActivityImageToBase64Binding activityImageToBase64Binding) {
        super(activityImageToBase64Binding.rootView);
        this.adapter = ixroNixAdapter;
        this.binding = activityImageToBase64Binding;
    }
}
