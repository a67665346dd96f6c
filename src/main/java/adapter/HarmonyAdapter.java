package adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.harmonyinstallation.HarmonyInstallationActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteLinkExtractActivity;
import com.elderex.toolbox.functions.onlinetools.ZhouGongDreamActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteQueryActivity;

import java.util.ArrayList;

import harmony.HarmonyDataPoint;
import tools.RankListFragment;
import toolsupport.ResultItem;

/**
 * List adapter shared by the online tool screens; kind picks the screen. Kind 0: the website
 * query's label/value rows, read from WebsiteQueryActivity.results; the 网站图标 row also shows
 * the icon its value points at. Kind 1: the link extraction screen's links (type label, address),
 * read from WebsiteLinkExtractActivity.links; a click copies the address. Kind 2: the install-count
 * history (items, set from buildChartEntries: newest first, estimates on top), each row the day
 * (or estimate label), the total and its change against the next older row. Kind 3: the dream
 * lookup's results (items, ResultItem rows: title above, interpretation below). Kind 4: the movie
 * subtitle search's results (items, ResultItem rows: name, download address); a click opens the
 * address. Kind 5: a rank list's entries (items, ResultItem rows: title, hot value); a click
 * searches the title at the list's fallback address.
 */
public final class HarmonyAdapter extends RecyclerView.Adapter<HarmonyAdapter.ItemHolder> {
    public final int kind;
    public Object activity;
    public ArrayList items;

    public HarmonyAdapter(int kind) {
        this.kind = kind;
    }

    public HarmonyAdapter(WebsiteQueryActivity activity) {
        this.kind = 0;
        this.activity = activity;
    }

    public HarmonyAdapter(WebsiteLinkExtractActivity activity) {
        this.kind = 1;
        this.activity = activity;
    }

    public HarmonyAdapter(HarmonyInstallationActivity activity) {
        this.kind = 2;
        this.activity = activity;
        this.items = new ArrayList();
    }

    public HarmonyAdapter(ZhouGongDreamActivity activity) {
        this.kind = 3;
        this.activity = activity;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 5:
                return this.items.size();
            case 4:
                return this.items.size();
            case 3:
                return this.items.size();
            case 2:
                return this.items.size();
            case 1:
                return ((WebsiteLinkExtractActivity) this.activity).links.size();
            default:
                return ((WebsiteQueryActivity) this.activity).results.size();
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            default:
                return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_website_query_result, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        switch (this.kind) {
            case 5: {
                ResultItem entry = (ResultItem) this.items.get(position);
                holder.label.setText((position + 1) + ". " + entry.label);
                holder.value.setText(entry.value);
                holder.icon.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(((RankListFragment) this.activity).fallback + Uri.encode(entry.label)))));
                return;
            }
            case 4: {
                ResultItem subtitle = (ResultItem) this.items.get(position);
                holder.label.setText(subtitle.label);
                holder.value.setText(subtitle.value);
                holder.icon.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(subtitle.value))));
                return;
            }
            case 3: {
                ResultItem dream = (ResultItem) this.items.get(position);
                holder.label.setText(dream.label);
                holder.value.setText(dream.value);
                holder.icon.setVisibility(View.GONE);
                return;
            }
            case 2: {
                HarmonyInstallationActivity harmonyActivity = (HarmonyInstallationActivity) this.activity;
                HarmonyDataPoint point = (HarmonyDataPoint) this.items.get(position);
                String day = harmonyActivity.chineseDateFormat.format(new java.util.Date(point.timestamp));
                holder.label.setText(point.label.isEmpty() ? day : point.label + " " + day);
                String text = HarmonyInstallationActivity.formatCount(point.total);
                if (position + 1 < this.items.size()) {
                    long delta = point.total - ((HarmonyDataPoint) this.items.get(position + 1)).total;
                    text = text + "（" + (delta >= 0 ? "+" : "") + HarmonyInstallationActivity.formatCount(delta) + "）";
                }
                holder.value.setText(text);
                holder.icon.setVisibility(View.GONE);
                return;
            }
            case 1: {
                WebsiteLinkExtractActivity linkActivity = (WebsiteLinkExtractActivity) this.activity;
                ResultItem link = (ResultItem) linkActivity.links.get(position);
                holder.label.setText(link.label);
                holder.value.setText(link.value);
                holder.icon.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> linkActivity.copyToClipboard("资源链接", link.value));
                return;
            }
            default: {
                ResultItem item = ((WebsiteQueryActivity) this.activity).results.get(position);
                holder.label.setText(item.label);
                holder.value.setText(item.value);
                if ("网站图标".equals(item.label) && item.value.startsWith("http")) {
                    holder.icon.setVisibility(View.VISIBLE);
                    Glide.with(holder.icon).load(item.value).into(holder.icon);
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final TextView value;
        public final ImageView icon;

        public ItemHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.label);
            this.value = itemView.findViewById(R.id.value);
            this.icon = itemView.findViewById(R.id.icon);
        }
    }
}
