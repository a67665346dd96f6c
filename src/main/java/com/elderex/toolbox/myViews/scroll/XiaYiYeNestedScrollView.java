/*
 * Fades the toolbar of the linked recharge screen in step with vertical scrolling. Each scroll
 * event adds its vertical delta to the activity's currentTab, so currentTab is a running total and
 * not the absolute scroll position. Below toolbarHeight the toolbar's alpha is proportional to
 * that total. Past it, the toolbar is fully opaque and shows a title. At exactly 0 it is
 * transparent with no title. The listener must be set through setXiaYiYeOnScrollChanged before
 * anything happens.
 */
package com.elderex.toolbox.myViews.scroll;

import android.graphics.Color;
import listeners.PayCallback;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.elderex.toolbox.user.rechargeActivity;

import app.account.PaymentCallback;

import graphics.ColorAlphaUtil;

import app.theme2.CommonUtils;

public class XiaYiYeNestedScrollView extends NestedScrollView {

    // 定义一个监听器
    public PayCallback scrollListener;

    public XiaYiYeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 根据累计滑动距离渐变标题栏
        PayCallback listener = scrollListener;
        if (listener != null) {
            // The listener is cast to PaymentCallback to reach its activity, so any other
            // PayCallback implementation passed to the setter throws ClassCastException here.
            rechargeActivity activity = ((PaymentCallback) listener).activity;
            // Adds this event's delta to the stored total. For example, a stored 40 with oldt 100
            // and t 130 gives 70.
            int scrolled = t - oldt + activity.currentTab;
            activity.currentTab = scrolled;
            // Strictly greater than toolbarHeight, so a total exactly equal to it falls through to
            // the proportional branch with alpha 255.
            if (scrolled > activity.toolbarHeight) {
                int color = ColorAlphaUtil.withAlpha(CommonUtils.resolveIntAttr(activity.self, 2130968659, 0), 255);
                ((Toolbar) activity.binding.dividerView).setBackgroundColor(color);
                ((Toolbar) activity.binding.dividerView).setTitle("账户订阅");
            } else if (scrolled == 0) {
                ((Toolbar) activity.binding.dividerView).setTitle("");
                ((Toolbar) activity.binding.dividerView).setBackgroundColor(Color.TRANSPARENT);
            } else {
                ((Toolbar) activity.binding.dividerView).setTitle("");
                // Alpha is the total's share of toolbarHeight scaled to 255. For example, 50 of
                // 200 gives 0.25 × 255 = 63.75, truncated to 63.
                int color = ColorAlphaUtil.withAlpha(CommonUtils.resolveIntAttr(activity.self, 2130968659, 0),
                        (int) ((float) activity.currentTab / activity.toolbarHeight * 255.0F));
                ((Toolbar) activity.binding.dividerView).setBackgroundColor(color);
            }
        }
    }

    // 设置监听器
    public void setXiaYiYeOnScrollChanged(PayCallback listener){
        this.scrollListener = listener;
    }

}
