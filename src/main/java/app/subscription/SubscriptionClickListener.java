/*
 * Handles the buttons and card of one subscription row; the mode picks the action. Mode 0 toggles
 * the row's expanded section with a 300 ms animated transition. Mode 1 opens
 * AddSubscriptionActivity for this subscription through the host's editLauncher. Any other mode
 * asks for renewal confirmation, and ClickAction code 16 carries the activity and subscription.
 */
package app.subscription;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.ui3.DialogManager;

import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionViewHolder holder;
    public final Subscription subscription;

    public SubscriptionClickListener(SubscriptionViewHolder holder, Subscription subscription, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.subscription = subscription;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1:
                {
                    // mode 1: 编辑订阅
                    var holder = this.holder;
                    var activity = holder.adapter.hostActivity;
                    activity.getClass();

                    Intent intent = new Intent(activity,
                            (Class<?>) AddSubscriptionActivity.class);
                    // The editor receives only the subscription id, so it has to load the record
                    // itself. The result comes back through editLauncher.
                    intent.putExtra("subscription_id", subscription.getId());
                    activity.editLauncher.launch(intent);
                    break;
                }
            case 0:
                {
                    var holder = this.holder;
                    holder.getClass();

                    var subscription = this.subscription;
                    // The state is read before the toggle, and the new visibility is derived from
                    // the flag after setExpanded.
                    var isExpanded = subscription.isExpanded();

                    // 创建动画
                    var transition = new android.transition.AutoTransition();
                    transition.setDuration(300);
                    transition.setInterpolator(new android.view.animation.DecelerateInterpolator());
                    // beginDelayedTransition must run before the visibility change, so that the
                    // change is captured and animated within the card's parent.
                    android.transition.TransitionManager.beginDelayedTransition(
                            (ViewGroup) holder.cardView.getParent(),
                            transition
                    );

                    // The expanded flag is kept on the Subscription object itself, not on the
                    // holder.
                    subscription.setExpanded(!isExpanded);
                    // 如果 isExpanded 是 true, 则 visibility 为 VISIBLE, 否则为 GONE
                    int visibility = subscription.isExpanded() ? View.VISIBLE : View.GONE;
                    holder.expandLayout.setVisibility(visibility);

                    var activity = holder.adapter.hostActivity;
                    activity.getClass();

                    break;
                }
            default:
                {
                    // 续约订阅
                    var holder = this.holder;
                    var activity = holder.adapter.hostActivity;
                    var subscription = this.subscription;

                    DialogManager.showConfirmDialog(activity.self, "续约订阅", "确定要续约\"" + subscription.getTitle() + "\"吗？", "续约", "取消", null, new app.cache2.ClickAction(16, activity, subscription, false));
                    break;
                }
        }
    }
}
