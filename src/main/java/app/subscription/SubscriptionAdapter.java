/*
 * Binds each Subscription in a shared list to an item_subscription row in a RecyclerView list.
 * Each bind fills the title and a round icon, then a day count, total and daily cost, the
 * subscribe date and a computed or stored expiry date. It also sets the detail labels, the
 * expanded section, a dimmed look for inactive items and which action buttons show. Every view
 * whose visibility can change is set on both branches, so a recycled holder never keeps the state
 * of the item it showed before. Click listeners get the holder, the subscription, the bound
 * position and a mode number.
 */
package app.subscription;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.functions.subscription.SubscriptionListActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import views.ViewFinder;
import app.text.StringUtils;

/**
 * 订阅列表适配器
 */
public final class SubscriptionAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every bind for both the subscribe date and the expiry date, and it renders epoch
     * millis as a Chinese-style year/month/day string.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /**
     * Always two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Context passed to ViewFinder and Glide when the row icon is loaded.
     */
    public final SubscriptionListActivity activity;
    /**
     * Raw list that onBindViewHolder casts element by element to Subscription, so it must hold
     * only Subscription objects, and its size is the item count.
     */
    public final ArrayList subscriptions;
    public final SubscriptionListActivity hostActivity;

    public SubscriptionAdapter(SubscriptionListActivity activity, ArrayList subscriptions, SubscriptionListActivity hostActivity) {
        this.activity = activity;
        this.subscriptions = subscriptions;
        this.hostActivity = hostActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = StringUtils.inflate(parent, R.layout.item_subscription, parent, false);
        return new SubscriptionViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder is the only source of holders for this
        // adapter.
        SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
        final Subscription subscription = (Subscription) subscriptions.get(position);
        subscriptionViewHolder.titleView.setText(subscription.getTitle());


        String iconUrl = subscription.getImageUrl();
        int iconRes = R.drawable.ic_info_zimu;
        // Both a null and an empty URL fall to the else branch, which shows the local drawable.
        if (iconUrl != null && !subscription.getImageUrl().isEmpty()) {

            // iconRes serves as the fallback image for the remote load.
            ViewFinder.loadImage(activity, subscriptionViewHolder.iconView, subscription.getImageUrl(), iconRes);
        } else {
            // Without a URL the bundled drawable goes through Glide as well, so it gets the same
            // circular crop as remote icons.
            com.bumptech.glide.RequestBuilder builder = com.bumptech.glide.Glide.with(activity).load(iconRes);
            com.bumptech.glide.load.resource.bitmap.CircleCrop animationFactory = new com.bumptech.glide.load.resource.bitmap.CircleCrop();
            builder.apply(new com.bumptech.glide.request.RequestOptions().transform(animationFactory))
                    .into(subscriptionViewHolder.iconView);
        }

        // 添加天数标签
        int useDays = Math.max(1, subscription.getUseDays());
        // useDays was clamped to at least 1 just above, so a value of 0 or below still shows "1天".
        String daysText = String.format("%d天", useDays);
        // priceView shows the day count, not a price.
        subscriptionViewHolder.priceView.setText(daysText);


        // 总价和日均
        String totalPrice = "¥" + decimalFormat.format(subscription.calculateTotalCost());
        String dailyPrice = "¥" + decimalFormat.format(subscription.getDailyAverage());
        // With a total of 30 and a daily average of 1 this gives "¥30.00  ·  ¥1.00/天".
        String costDetail = totalPrice + "  ·  " + dailyPrice + "/天";
        subscriptionViewHolder.dateView.setText(costDetail);


        // 4. 订阅日期
        if (subscription.getSubscribeDate() > 0) {
            // A positive value is read as epoch milliseconds, and 0 or below counts as not set.
            subscriptionViewHolder.remarkView.setText(
                    "订阅日期: " + dateFormat.format(new java.util.Date(subscription.getSubscribeDate()))
            );
        } else {
            subscriptionViewHolder.remarkView.setText("订阅日期: 未设置");
        }


        // 5. 到期状态：
        // - 永久订阅：不显示
        // - 有手动设置到期日的订阅：使用设置的到期日（除非开启了自动续订）
        // - 开启自动续订：不显示；其余按周期计算到期日

        boolean shouldShowExpirationDate = false;
        // Read only when shouldShowExpirationDate ends up true, so the 0 default is never
        // formatted.
        long expirationTimestamp = 0;
        String dateLabel = "截止日期: ";

        // Branch order decides precedence: permanent wins over everything, and an auto-renewing
        // subscription that has an end date still reaches the auto-renew branch, because the
        // end-date branch requires auto-renew to be off.
        if (subscription.isPermanent()) {
            // 永久订阅不显示到期日
            subscriptionViewHolder.noteView.setVisibility(View.GONE);
        } else if (subscription.getEndDate() > 0 && !subscription.isAutoRenew()) {
            // 有手动设置的到期日且未开启自动续订，使用设置的到期日
            shouldShowExpirationDate = true;
            expirationTimestamp = subscription.getEndDate();
        } else if (subscription.isAutoRenew()) {
            // 开启自动续订的订阅不显示到期日
            subscriptionViewHolder.noteView.setVisibility(View.GONE);
        } else {
            // 没有手动设置到期日，也未开启自动续订，按周期计算
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // Without a subscribe date there is no base for the cycle, so the expiry row is
            // hidden.
            if (subscription.getSubscribeDate() > 0) {
                calendar.setTimeInMillis(subscription.getSubscribeDate());
                // 根据计费周期添加相应时间
                switch (subscription.getBillingCycle()) {
                    // Cycle 0 adds one month. Calendar clamps the day, so a subscription dated Jan
                    // 31 yields Feb 28, or Feb 29 in a leap year.
                    case 0:
                        calendar.add(java.util.Calendar.MONTH, 1);
                        break;
                    // Cycle 1 adds three months.
                    case 1:
                        calendar.add(java.util.Calendar.MONTH, 3);
                        break;
                    // Cycle 2 adds one year. Any other cycle value matches no case, so the shown
                    // expiry equals the subscribe date.
                    case 2:
                        calendar.add(java.util.Calendar.YEAR, 1);
                        break;
                }
                shouldShowExpirationDate = true;
                expirationTimestamp = calendar.getTimeInMillis();
            } else {
                subscriptionViewHolder.noteView.setVisibility(View.GONE);
            }
        }


        // VISIBLE is set again here because a recycled holder may have had noteView set to GONE by
        // an earlier bind.
        if (shouldShowExpirationDate) {
            subscriptionViewHolder.noteView.setVisibility(View.VISIBLE);
            subscriptionViewHolder.noteView.setText(dateLabel + dateFormat.format(new java.util.Date(expirationTimestamp)));
        }


        // 6. 其他标签
        subscriptionViewHolder.statusView.setText("单次价格: " + decimalFormat.format(subscription.getPrice()) + "元");
        // Same calculateTotalCost value as the total shown in dateView, with a "元" suffix.
        subscriptionViewHolder.periodView.setText("总消费: " + decimalFormat.format(subscription.calculateTotalCost()) + "元");
        subscriptionViewHolder.nextDateView.setText("状态: " + (subscription.isActive() ? "正在订阅" : "已停止订阅"));
        subscriptionViewHolder.switchView.setText("计费周期: " + subscription.getBillingCycleText());
        // Auto-renew state shown as 是 or 否.
        subscriptionViewHolder.countView.setText("自动续约: " + (subscription.isAutoRenew() ? "是" : "否"));

        // 只在有备注时显示
        if (subscription.getNote() != null && !subscription.getNote().isEmpty()) {
            // Shown only for a non-null, non-empty note. Both branches set visibility so recycled
            // rows stay correct.
            subscriptionViewHolder.tagView.setVisibility(View.VISIBLE);
            subscriptionViewHolder.tagView.setText("备注: " + subscription.getNote());
        } else {
            subscriptionViewHolder.tagView.setVisibility(View.GONE);
        }


        // Follows the expanded flag stored on the Subscription, so the state survives recycling
        // and rebinds.
        if (!subscription.isExpanded()) {
            subscriptionViewHolder.expandLayout.setVisibility(View.GONE);
        } else {
            subscriptionViewHolder.expandLayout.setVisibility(View.VISIBLE);
        }


        if (!subscription.isActive()) {
            // Inactive subscriptions are drawn at 70% opacity, and active ones are reset to full
            // opacity.
            subscriptionViewHolder.cardView.setAlpha(0.7f);
        } else {
            subscriptionViewHolder.cardView.setAlpha(1.0f);
        }


        boolean isAutoRenew = subscription.isAutoRenew();
        // This button (the holder's deleteButton, id renewButton) renews: it shows only for an
        // active subscription that is neither permanent nor auto-renewing.
        boolean isCanDelete = !isAutoRenew && !subscription.isPermanent() && subscription.isActive();

        // isCanDelete is false for auto-renewing, permanent or inactive subscriptions, and the
        // button is hidden then.
        if (!isCanDelete) {
            subscriptionViewHolder.deleteButton.setVisibility(View.GONE);
        } else {
            subscriptionViewHolder.deleteButton.setVisibility(View.VISIBLE);
        }


        // 设置点击事件

        subscriptionViewHolder.cardView.setOnClickListener(new SubscriptionClickListener(subscriptionViewHolder, subscription, position, 0));

        // The listeners capture the position at bind time. Modes: card 0, edit 1, renew 2. Delete
        // (the holder's renewButton, id subscriptionViewDeleteButton) uses ActionClickListener with mode 0.
        SubscriptionClickListener editClickListener = new SubscriptionClickListener(subscriptionViewHolder, subscription, position, 1);
        // Mode 1 is the edit action.
        subscriptionViewHolder.editButton.setOnClickListener(editClickListener);

        View.OnClickListener deleteClickListener = new SubscriptionClickListener(subscriptionViewHolder, subscription, position, 2);
        // Mode 2 on SubscriptionClickListener, attached to the button that is shown or hidden by
        // isCanDelete above.
        subscriptionViewHolder.deleteButton.setOnClickListener(deleteClickListener);

        ActionClickListener actionClickListener = new ActionClickListener(subscriptionViewHolder, subscription, position, 0);
        // ActionClickListener is a separate listener type, so its mode 0 is not the card's mode 0.
        subscriptionViewHolder.renewButton.setOnClickListener(actionClickListener);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the list owner must notify the adapter after changing it.
        return subscriptions.size();
    }
}
