/*
 * Handles clicks inside one asset card, choosing the action by mode. Mode 0 flips the Asset's
 * expanded flag and animates the detail section. Mode 1 opens AddAssetActivity for this asset's id
 * through the list activity's editLauncher. Every other mode asks for confirmation before
 * switching the asset between active and retired, and hands the outcome to a SelectorHolder tagged
 * 9 that carries the activity, the asset and its current state.
 */
package app.asset.ui;

import android.content.Intent;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.ui3.DialogManager;
import app.cache2.SelectorHolder;

import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.functions.assets.AddAssetActivity;
import com.elderex.toolbox.functions.assets.AssetListActivity;

public final class AssetClickListener implements View.OnClickListener {
    public final int mode;
    public final AssetViewHolder holder; public final Asset asset;
    public AssetClickListener(AssetViewHolder holder, Asset asset, int i, int mode) { this.mode = mode; this.holder = holder; this.asset = asset; }

    @Override
    public final void onClick(View v){
        switch(mode){
            case 0:{
                AssetViewHolder holder = this.holder;
                holder.getClass();
                Asset item = this.asset;
                boolean wasExpanded = item.isExpanded();
                TransitionSet transition = new AutoTransition();
                transition.setDuration(300);
                transition.setInterpolator(new DecelerateInterpolator());
                ViewGroup parent = (ViewGroup) holder.cardView.getParent();
                // The delayed transition must begin before the visibility change so that the
                // change animates over 300 ms with deceleration; rooting it at the card's parent
                // lets the cards below slide rather than jump.
                TransitionManager.beginDelayedTransition(parent, transition);
                // Storing the new state on the Asset keeps it when the card is rebound after
                // scrolling.
                item.setExpanded(!wasExpanded);
                int visibility = item.isExpanded() ? View.VISIBLE : View.GONE;
                holder.expandLayout.setVisibility(visibility);
                holder.adapter.activity.getClass();
                return;
            }
            case 1:{
                AssetViewHolder holder = this.holder;
                AssetListActivity listActivity = holder.adapter.activity;
                listActivity.getClass();
                Asset asset = this.asset;
                Intent intent = new Intent(listActivity, AddAssetActivity.class);
                intent.putExtra("asset_id", asset.getId());
                listActivity.editLauncher.launch(intent);
                return;
            }
            default:{
                AssetViewHolder holder = this.holder;
                AssetListActivity dc = holder.adapter.activity;
                dc.getClass();
                Asset asset = this.asset;
                boolean isActive = asset.isActive();
                String msg;
                if (isActive) msg = "确定要将'" + asset.getTitle() + "'标记为退役吗？";
                else msg = "确定要将'" + asset.getTitle() + "'标记为正在服役吗？";
                // Labels name the state the asset will move to, so an active asset offers
                // retirement and a retired one offers a return to service.
                String btnLabel = isActive ? "标记为退役" : "标记为服役";
                DialogManager.getInstance().showAlertOnMainThread(
                        new SelectorHolder(dc, asset, isActive, 9),
                        dc, "状态更改", msg, btnLabel, "取消", "", true);
                return;
            }
        }
    }
}
