/*
 * Binds Asset rows from the activity's list to expandable cards inflated from item_asset_card.
 * Each bind picks the icon source from the note's format and fills in the days, price, daily
 * average, buy date and status text. It then restores the expanded state stored on the Asset and
 * attaches fresh click listeners. Card, edit and toggle clicks go to AssetClickListener with modes
 * 0, 1 and 2, and delete goes to ActionClickListener with mode 10. The listeners reach the
 * activity through the holder's adapter reference.
 */
package app.asset.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import app.subscription.ActionClickListener;
import messages.MessageHelper;
import app.text.StringUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.functions.assets.AssetListActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class AssetAdapter extends RecyclerView.Adapter {
    /**
     * SimpleDateFormat keeps mutable state, so this shared static instance relies on being used
     * from one thread at a time.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /**
     * Always two decimals: 12.5 becomes "12.50" and 3 becomes "3.00"; DecimalFormat rounds
     * half-even by default, so 0.125 becomes "0.12".
     */
    public static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");
    /**
     * Held by reference rather than copied, so the caller's changes to the list appear once the
     * adapter is notified.
     */
    public final ArrayList assets;
    public final AssetListActivity activity;
    /**
     * context is what ViewFinder.loadImage receives, while activity is what the click listeners
     * reach through holder.adapter.activity.
     */
    public final AssetListActivity context;

    public AssetAdapter(AssetListActivity context, ArrayList assets, AssetListActivity activity) {
        this.context = context;
        this.assets = assets;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.assets.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetViewHolder viewHolder = (AssetViewHolder) holder;
        Asset item = (Asset) this.assets.get(position);
        viewHolder.getClass();
        String title = item.getTitle();
        viewHolder.titleView.setText(title);
        String note = item.getNote();
        ImageView iconView = viewHolder.iconView;
        TextView emojiView = viewHolder.emojiView;
        TextView noteView = viewHolder.noteView;

        // A note shaped "img_url:<url>|<text>" selects the image icon: the eight-character prefix
        // is skipped, the URL runs to the first '|', and the rest is the visible note. For
        // "img_url:abc|gift" the URL is "abc" and the note shows "gift". "img_url:|gift" has an
        // empty URL, fails this test and is shown whole in the emoji branch.
        if (note != null && note.startsWith("img_url:") && note.indexOf('|') != -1
                && !TextUtils.isEmpty(note.substring(8, note.indexOf('|')))) {
            int sepIndex = note.indexOf('|');
            if (sepIndex != -1) {
                String imgUrl = note.substring(8, sepIndex);
                if (!TextUtils.isEmpty(imgUrl)) {
                    MessageHelper.printConcat("加载图片 = ", imgUrl, System.out);
                    ViewFinder.loadImage(viewHolder.adapter.context, iconView, imgUrl, R.drawable.ic_app_latest);
                    emojiView.setVisibility(View.INVISIBLE);
                    iconView.setVisibility(View.VISIBLE);
                    // Only the first '|' splits, so any later '|' characters stay in the displayed
                    // note; an empty remainder hides the note row.
                    String displayNote = note.substring(sepIndex + 1);
                    if (!displayNote.isEmpty()) {
                        noteView.setVisibility(View.VISIBLE);
                        noteView.setText("备注: " + displayNote);
                    } else {
                        noteView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Rows without their own emoji get a fixed default.
            String emoji = item.hasEmoji() ? item.getEmoji() : "📦";
            emojiView.setText(emoji);
            emojiView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.INVISIBLE);
            if (note != null && !note.isEmpty()) {
                noteView.setVisibility(View.VISIBLE);
                noteView.setText("备注: " + note);
            } else {
                noteView.setVisibility(View.GONE);
            }
        }

        // getUseDays is formatted with %d, so it must be an integral value; for 45 the label reads
        // "45天".
        String daysText = String.format("%d天", item.getUseDays());
        viewHolder.daysView.setText(daysText);
        NumberFormat priceFmt = PRICE_FORMAT;
        // With a price of 100 and a daily average of 2.5 the summary reads "¥100.00  ·  ¥2.50/天".
        String summary = StringUtils.concatAll("¥", priceFmt.format(item.getPrice()),
            "  ·  ¥", priceFmt.format(item.getDailyAverage()), "/天");
        viewHolder.summaryView.setText(summary);

        // A buy date of zero or below counts as unset and gets fixed text instead of a formatted
        // date.
        if (item.getBuyDate() > 0) {
             String format = DATE_FORMAT.format(new Date(item.getBuyDate()));
             viewHolder.dateView.setText("日期: " + format);
        } else {
            viewHolder.dateView.setText("日期: 未设置");
        }

        String priceLabel = StringUtils.concat("价格: ¥", priceFmt.format(item.getPrice()));
        viewHolder.priceView.setText(priceLabel);
        String avgLabel = StringUtils.concat("日均: ¥", priceFmt.format(item.getDailyAverage()));
        viewHolder.dailyAverageView.setText(avgLabel);
        String statusLabel = "状态: " + (item.isActive() ? "正在服役" : "已退役");
        viewHolder.statusView.setText(statusLabel);

        // The expanded flag lives on the Asset, so a recycled view shows the state of the row it
        // is now bound to rather than that of its previous row.
        if (item.isExpanded()) {
            viewHolder.expandLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.expandLayout.setVisibility(View.GONE);
        }

        // Retired assets are drawn at 70% opacity, and the toggle button names the action it will
        // perform rather than the current state.
        if (!item.isActive()) {
            viewHolder.cardView.setAlpha(0.7f);
            viewHolder.toggleButton.setText("启用");
        } else {
            viewHolder.cardView.setAlpha(1.0f);
            viewHolder.toggleButton.setText("退役");
        }

        // Listeners are rebuilt on every bind so that they capture this row's Asset and holder;
        // the position they get is the one at bind time.
        viewHolder.cardView.setOnClickListener(new AssetClickListener(viewHolder, item, position, 0));
        viewHolder.editButton.setOnClickListener(new AssetClickListener(viewHolder, item, position, 1));
        viewHolder.toggleButton.setOnClickListener(new AssetClickListener(viewHolder, item, position, 2));
        viewHolder.deleteButton.setOnClickListener(new ActionClickListener(viewHolder, item, position, 10));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflater = StringUtils.inflate(parent, R.layout.item_asset_card, parent, false);
        return new AssetViewHolder(this, inflater);
    }
}
