package com.elderex.toolbox.entity;

import com.elderex.toolbox.database.Subscription;

import java.util.List;

/**
 * 订阅同步数据: uploaded as {"subscriptions": [...]}, the key the download side reads.
 */
public class SubscriptionSyncData {
    private List<Subscription> subscriptions;

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
