/*
 * Shows one kind of list row in a RecyclerView, chosen for the whole adapter by the viewType
 * passed to the constructor rather than item by item. getItemCount, onCreateViewHolder and
 * onBindViewHolder each switch on that same field. One value therefore picks a layout and holder
 * class at creation, then an element type and formatting at bind time, and the shared items list
 * supplies the count and the data. The elements of items must be of the type the chosen branch
 * reads. Taps go to small listener objects built anew on each bind, and addItem appends key-value
 * rows.
 */
package app.listeners;

import app.list.ClickDispatcher;

import app.taltario.HistoryViewHolder;
import app.taltario.PriceRecord;

import app.binding.BrireRioBinding;
import app.binding.FourTextRowBinding;
import app.binding.HeartRateBinding;
import app.binding.BriviNorItemBinding;
import app.binding.HomeScreenBinding;
import app.binding.TextRowBinding;
import app.binding.TitleRowBinding;
import app.binding.TripleTextBinding;
import app.binding.TwoTextRowBinding;
import app.binding.WeightItemBinding;

import app.adapter.ClickHandler;
import app.cache.ActivityFunctionAddBinding;
import app.cache2.ActionCallback;
import app.clicks.ResultClickListener;
import app.holiday.ActionClickListener;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.theme2.CommonUtils;
import app.text.StringUtils;
import views.ViewFinder;

import app.domain.DnsRecord;
import app.domain.DnsRecordHolder;
import app.dispatch7.GoldPoint;
import app.dispatch7.GoldSample;
import app.dispatch7.ReserveItemHolder;
import app.dispatch7.ReserveRowHolder;
import app.garbage.GarbageItem;
import highereducation.HigherEducationEntry;
import app.highereducation.HigherEducationViewHolder;
import app.linuxcommand.LinuxCommandItem;
import app.linuxcommand.LinuxCommandViewHolder;
import app.location.LocationItem;
import app.location.LocationViewHolder;
import app.telrilor.LinesViewHolder;
import app.telrilor.TelriLor;
import app.brirerio.BrireRioItemViewHolder;
import app.pingtest.PingInfo;
import app.placesearch.PlaceSearchViewHolder;
import app.placesearch.StringHolder;
import app.brateno.StringPair;
import app.brateno.TwoLineViewHolder;
import app.postcode.PostCodeResult;
import app.postcode.PostCodeViewHolder;
import app.requesttest.KeyValueItem;
import app.requesttest.KeyValueTextWatcher;
import app.requesttest.KeyValueViewHolder;
import app.requesttest.RequestHeaderViewHolder;
import app.stock.StockItem;
import app.stock.StockViewHolder;
import app.tasks.MeanSearchEntry;
import app.tasks.MeanSearchViewHolder;
import app.task3.ExplainClickListener;
import app.task3.WordEntry;
import app.task3.WordViewHolder;
import app.trademark.TrademarkInfo;
import app.trademark.TrademarkViewHolder;
import app.ui.handlers.ItemData;
import app.ui.handlers.ItemViewHolder;
import app.widget.holder.ComponentHolder;
import app.website.ShouluItemHolder;
import app.website.ShouluResult;
import app.website.WebsiteRecord;
import app.website.WeightItemHolder;
import app.list2.ItemInfo;
import app.list2.TextViewHolder;
import galtazo.GaltaZoEntry;
import galtazo.GaltaZoViewHolder;
import ingredients.IngredientItem;
import ingredients.IngredientViewHolder;
import ui.icprecord.IcpRecordItem;
import ui.icprecord.IcpRecordViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * getItemViewType is not overridden, so RecyclerView uses its default type for every position, and
 * onCreateViewHolder ignores its viewType argument in any case. Every row in one adapter instance
 * therefore shares a layout and holder class. The raw Adapter and raw ArrayList let one class
 * serve all these element types, and each branch takes a typed local view of the list through an
 * unchecked assignment.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Drives every switch in this class. Values 0 to 26 have their own cases. 27 and any other
     * value, negative ones included, fall to the default branch, which shows WebsiteRecord rows.
     * Because the field is final it cannot change after construction, so showing a different row
     * kind means creating a new adapter.
     */
    public final int viewType;
    /**
     * Holds the rows, as the list reference handed to the constructor or created there, so outside
     * changes to that list show up here. Elements must match the viewType: for example PriceRecord
     * for 6 and KeyValueItem for 10 and 11. A wrong element type passes the unchecked assignment
     * in each branch and only fails with ClassCastException when onBindViewHolder reads that
     * element. The list must be non-null before RecyclerView asks for the count.
     */
    public ArrayList items;


    /**
     * Every branch returns items.size(). The typed locals are only unchecked views of the same
     * list, and no element is read, so the count holds even if the elements are of the wrong type.
     * An empty list gives 0, which shows no rows. A null list throws NullPointerException here.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                ArrayList<TextEntry> tempList1 = this.items;
                return tempList1.size();
            case 1:
                ArrayList<MeanSearchEntry> tempList2 = this.items;
                return tempList2.size();
            case 2:
                ArrayList<GaltaZoEntry> tempList3 = this.items;
                return tempList3.size();
            case 3:
                ArrayList<GarbageItem> tempList4 = this.items;
                return tempList4.size();
            case 4:
                ArrayList<StockItem> tempList5 = this.items;
                return tempList5.size();
            case 5:
                ArrayList<app.search.WordEntry> tempList6 = this.items;
                return tempList6.size();
            case 6:
                ArrayList<PriceRecord> tempList7 = this.items;
                return tempList7.size();
            case 7:
                ArrayList<TelriLor> tempList8 = this.items;
                return tempList8.size();
            case 8:
                ArrayList<ItemData> tempList9 = this.items;
                return tempList9.size();
            case 9:
                ArrayList<HigherEducationEntry> tempList10 = this.items;
                return tempList10.size();
            case 10:
                ArrayList<KeyValueItem> tempList11 = this.items;
                return tempList11.size();
            case 11:
                ArrayList<KeyValueItem> tempList12 = this.items;
                return tempList12.size();
            case 12:
                ArrayList<IcpRecordItem> tempList13 = this.items;
                return tempList13.size();
            case 13:
                ArrayList<StringPair> tempList14 = this.items;
                return tempList14.size();
            case 14:
                ArrayList<TrademarkInfo> tempList15 = this.items;
                return tempList15.size();
            case 15:
                ArrayList<GoldSample> tempList16 = this.items;
                return tempList16.size();
            case 16:
                ArrayList<GoldPoint> tempList17 = this.items;
                return tempList17.size();
            case 17:
                ArrayList<ItemInfo> tempList18 = this.items;
                return tempList18.size();
            case 18:
                ArrayList<PingInfo> tempList19 = this.items;
                return tempList19.size();
            case 19:
                ArrayList<StringHolder> tempList20 = this.items;
                return tempList20.size();
            case 20:
                ArrayList<PostCodeResult> tempList21 = this.items;
                return tempList21.size();
            case 21:
                ArrayList<DnsRecord> tempList22 = this.items;
                return tempList22.size();
            case 22:
                ArrayList<WordEntry> tempList23 = this.items;
                return tempList23.size();
            case 23:
                ArrayList<IngredientItem> tempList24 = this.items;
                return tempList24.size();
            case 24:
                ArrayList<LinuxCommandItem> tempList25 = this.items;
                return tempList25.size();
            case 25:
                ArrayList<LocationItem> tempList26 = this.items;
                return tempList26.size();
            case 26:
                ArrayList<ShouluResult> tempList27 = this.items;
                return tempList27.size();
            default:
                ArrayList<WebsiteRecord> tempList28 = this.items;
                return tempList28.size();
        }
    }

    /**
     * Writes the element at position into a holder made by onCreateViewHolder for the same
     * viewType. Each branch casts the holder to the class the matching creation branch returns, so
     * the two switches must change together, or binding fails with ClassCastException. Where a
     * branch sets a click listener, it builds a new one on every bind with the current item.
     * setOnClickListener replaces the old one, so a recycled row never keeps the item it showed
     * before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            case 0:
                BindingViewHolder viewHolder1 = (BindingViewHolder) holder;

                ArrayList<TextEntry> tempList1 = this.items;
                final TextEntry item1 = tempList1.get(position);

                // The title goes to secondText and the description to firstText. This pairing sets
                // which text appears in which position of the two-text row, so swapping them
                // changes the display.
                viewHolder1.binding.secondText.setText(item1.title);
                viewHolder1.binding.firstText.setText(item1.description);
                // The listener gets this adapter and the current item, and the integer passed
                // first differs between the branches that use ClickHandler. Change it only
                // together with the code that reads it.
                viewHolder1.itemView.setOnClickListener(new ClickHandler(1, this, item1));
                return;
            case 1:
                MeanSearchViewHolder viewHolder2 = (MeanSearchViewHolder) holder;

                ArrayList<MeanSearchEntry> tempList2 = this.items;
                final MeanSearchEntry item2 = tempList2.get(position);

                viewHolder2.binding.firstText.setText(item2.word);
                viewHolder2.binding.secondText.setText(item2.meaning);
                viewHolder2.itemView.setOnClickListener(new app.nav.ClickHandler(item2, 6));
                return;
            case 2:
                GaltaZoViewHolder viewHolder3 = (GaltaZoViewHolder) holder;

                ArrayList<GaltaZoEntry> tempList3 = this.items;
                final GaltaZoEntry item3 = tempList3.get(position);

                viewHolder3.binding.valueText.setText(item3.word);
                viewHolder3.binding.titleText.setText(item3.meaning);
                viewHolder3.itemView.setOnClickListener(new ClickHandler(4, this, item3));
                return;
            case 3:
                app.garbage.BindingViewHolder viewHolder4 = (app.garbage.BindingViewHolder) holder;

                ArrayList<GarbageItem> tempList4 = this.items;
                final GarbageItem item4 = tempList4.get(position);

                TripleTextBinding binding1 = viewHolder4.binding;
                // The empty start value is never shown, because every path of the switch below,
                // default included, assigns label.
                String label = "";
                // Priority maps to a waste category label: 0 recyclable, 1 hazardous, 2 kitchen, 3
                // other. Any other value, negative or above 3, shows the unknown-type label. For
                // example, priority 2 gives "厨余垃圾" in third, name in second and disposal in first.
                switch (item4.priority) {
                    case 0:
                        label = "可回收垃圾";
                        break;
                    case 1:
                        label = "有害垃圾";
                        break;
                    case 2:
                        label = "厨余垃圾";
                        break;
                    case 3:
                        label = "其他垃圾";
                        break;
                    default:
                        label = "未知类型";
                        break;
                }
                binding1.third.setText(label);
                binding1.second.setText(item4.name);
                binding1.first.setText(item4.disposal);

                // The holder is passed as well as the item, so the listener receives the holder
                // that was bound at this moment.
                viewHolder4.itemView.setOnClickListener(new ClickDispatcher(this, item4, viewHolder4, 5));
                return;
            case 4:
                StockViewHolder viewHolder5 = (StockViewHolder) holder;

                ArrayList<StockItem> tempList5 = this.items;
                final StockItem item5 = tempList5.get(position);

                ((TextView) viewHolder5.binding.heartRateText).setText(item5.name);
                String changeStr = item5.change;
                ((TextView) viewHolder5.binding.statusText).setText(changeStr);
                // The sign is read from the first character of the string, not parsed. "+1.2" is
                // red (#F44336), "-0.5" is green (#4CAF50), and anything else, including "0.00"
                // and "", is grey. This colour mapping is the reverse of the one used by cases 6, 15
                // and 16. change must not be null, because
                // startsWith is called on it.
                if (changeStr.startsWith("+")) {
                    ((TextView) viewHolder5.binding.statusText).setTextColor(Color.parseColor("#F44336"));
                } else if (changeStr.startsWith("-")) {
                    ((TextView) viewHolder5.binding.statusText).setTextColor(Color.parseColor("#4CAF50"));
                } else {
                    ((TextView) viewHolder5.binding.statusText).setTextColor(Color.GRAY);
                }
                ((TextView) viewHolder5.binding.appBar).setText(item5.open);
                ((TextView) viewHolder5.binding.subtitleText).setText(item5.high);
                ((TextView) viewHolder5.binding.collapsingToolbar).setText(item5.low);
                ((TextView) viewHolder5.binding.dateText).setText(item5.close);
                ((TextView) viewHolder5.binding.toolbar).setText(item5.volume);
                ((TextView) viewHolder5.binding.chart).setText(item5.amount);
                ((TextView) viewHolder5.binding.titleText).setText(item5.turnover);
                ((TextView) viewHolder5.binding.previewView).setText(item5.ratio);

                // The listener carries the StockItem and holder of this bind. Every other stock
                // field is plain text copied from the item with no formatting.
                viewHolder5.itemView.setOnClickListener(new ClickDispatcher(this, item5, viewHolder5, 6));
                return;
            case 5:
                GaltaZoViewHolder viewHolder6 = (GaltaZoViewHolder) holder;

                ArrayList<app.search.WordEntry> tempList6 = this.items;
                final app.search.WordEntry item6 = tempList6.get(position);

                // The word is shown as given. Only the content below is shortened.
                viewHolder6.binding.valueText.setText(item6.word);
                String displayContent = item6.content;
                // Content is cut to its first 100 chars, with "..." added, only when it is longer
                // than 100. For example, 150 chars become 103 chars (100 plus the dots), while
                // exactly 100 stay as they are. A null content throws NullPointerException at
                // length().
                if (displayContent.length() > 100) {
                    displayContent = displayContent.substring(0, 100) + "...";
                }
                viewHolder6.binding.titleText.setText(displayContent);

                // The holder comes before the item here, unlike the other ClickDispatcher calls in
                // this method. Keep this order when editing, since it sets which constructor
                // receives the call.
                viewHolder6.itemView.setOnClickListener(new ClickDispatcher(this, viewHolder6, item6, 7));
                return;
            case 6:
                HistoryViewHolder viewHolder7 = (HistoryViewHolder) holder;

                ArrayList<PriceRecord> tempList7 = this.items;
                // No click listener is set in this branch, so history rows are display only.
                PriceRecord item7 = tempList7.get(position);

                ((TextView) viewHolder7.binding.tertiary).setText(item7.date);
                ((TextView) viewHolder7.binding.secondary).setText(String.format(Locale.getDefault(), "%.2f", item7.price));

                // A plus sign is added only for a strictly positive change. Negatives get their
                // minus from the format, and zero shows "0.00". Examples: 1.234 gives "+1.23" and
                // -0.5 gives "-0.50". The default locale is used, so in some locales the decimal
                // mark is a comma, as in "+1,23".
                String changeText = (item7.change > 0 ? "+" : "") +
                        String.format(Locale.getDefault(), "%.2f", item7.change);
                ((TextView) viewHolder7.binding.delegate).setText(changeText);

                // The rate gets the same sign rule and a literal percent sign from "%%". For
                // example, 2.5 gives "+2.50%" and -1.2 gives "-1.20%".
                String changeRateText = (item7.changeRate > 0 ? "+" : "") +
                        String.format(Locale.getDefault(), "%.2f%%", item7.changeRate);
                ((TextView) viewHolder7.binding.primary).setText(changeRateText);

                int colorRes;
                // The colour comes from the raw change, not the rounded text. So -0.004 shows
                // "-0.00" in red, and 0.004 shows "+0.00" in green. NaN fails both tests and takes
                // the last branch. The change rate's own sign plays no part: both text views get
                // this one colour.
                if (item7.change > 0) {
                    colorRes = Color.parseColor("#4CAF50");
                } else if (item7.change < 0) {
                    colorRes = Color.parseColor("#F44336");
                } else {
                    // For a zero change the colour is resolved from the row's context by
                    // CommonUtils.resolveIntAttr, with Color.GRAY passed as its last argument.
                    colorRes = CommonUtils.resolveIntAttr(viewHolder7.itemView.getContext(), 2130969911, Color.GRAY);
                }
                ((TextView) viewHolder7.binding.delegate).setTextColor(colorRes);
                ((TextView) viewHolder7.binding.primary).setTextColor(colorRes);
                return;
            case 7:
                LinesViewHolder viewHolder8 = (LinesViewHolder) holder;

                ArrayList<TelriLor> tempList8 = this.items;
                final TelriLor item8 = tempList8.get(position);

                ((TextView) viewHolder8.binding.title).setText(item8.title);

                // A non-empty localImg is loaded through ViewFinder.loadImage, with an image
                // resource as its last argument. A null or empty localImg takes the else path,
                // which shows that same resource directly.
                if (!TextUtils.isEmpty(item8.localImg)) {
                    ViewFinder.loadImage(viewHolder8.itemView.getContext(), (ShapeableImageView) viewHolder8.binding.image, item8.localImg, 2131231902);
                } else {
                    // Clearing first cancels any Glide request still pending on this recycled
                    // image view. Without it, a load started for an earlier row could finish later
                    // and cover the fallback image set on the next line.
                    Glide.with(viewHolder8.itemView.getContext()).clear((ShapeableImageView) viewHolder8.binding.image);
                    ((ShapeableImageView) viewHolder8.binding.image).setImageResource(2131231902);
                }

                ((TextView) viewHolder8.binding.subtitle).setText(item8.zhWord);
                // Builds the info line from optional parts. Area "X" with tags "Y" gives "地区：X |
                // 类型：Y". Tags alone give "类型：Y", and neither gives an empty string, which still
                // clears the old text.
                StringBuilder sb1 = new StringBuilder();
                if (!TextUtils.isEmpty(item8.area)) {
                    sb1.append("地区：");
                    sb1.append(item8.area);
                }
                if (!TextUtils.isEmpty(item8.tags)) {
                    // The " | " separator goes in only when area text was written first, so there
                    // is never a leading separator.
                    if (sb1.length() > 0) sb1.append(" | ");
                    sb1.append("类型：");
                    sb1.append(item8.tags);
                }
                ((TextView) viewHolder8.binding.info).setText(sb1.toString());

                viewHolder8.itemView.setOnClickListener(new ClickDispatcher(this, item8, viewHolder8, 8));
                return;
            case 8:
                ItemViewHolder viewHolder9 = (ItemViewHolder) holder;

                ArrayList<ItemData> tempList9 = this.items;
                final ItemData item9 = tempList9.get(position);

                ((TextView) viewHolder9.binding.emailInput).setText(item9.label);
                ((TextView) viewHolder9.binding.switchToggle).setText("官方指导价：" + item9.value);
                ((TextView) viewHolder9.binding.avatarImage).setText("经销商参考价：" + item9.unit);

                // item9.note is the image source for Glide. The request adds a transition built on
                // ActionCallback(19) and uses the same drawable resource as both placeholder and
                // error image. So that image shows while loading and again when the load fails.
                RequestBuilder builder = Glide.with(viewHolder9.itemView.getContext()).load(item9.note);
                DrawableTransitionOptions transition = new DrawableTransitionOptions();
                transition.transition(new ActionCallback(19));
                ((RequestBuilder) ((RequestBuilder) builder.transition(transition).placeholder(2131231902)).error(2131231902))
                        .into((ShapeableImageView) viewHolder9.binding.nameInput);

                // With a non-empty tag list, the container is shown and both tag views are hidden
                // first. Each tag view is then shown again only if its own entry has text. Hiding
                // first matters because a recycled holder may still show the tags of an earlier
                // row.
                ArrayList tags = item9.items;
                if (tags != null && !tags.isEmpty()) {
                    ((LinearLayout) viewHolder9.binding.tagChip).setVisibility(View.VISIBLE);
                    ((TextView) viewHolder9.binding.actionButton).setVisibility(View.GONE);
                    ((TextView) viewHolder9.binding.toolbar).setVisibility(View.GONE);

                    // Entries are cast to CharSequence, so the list must hold text. For example,
                    // ["A", ""] shows "A" in actionButton, while toolbar stays hidden. Entries
                    // after index 1 are never shown.
                    if (tags.size() > 0 && !TextUtils.isEmpty((CharSequence) tags.get(0))) {
                        ((TextView) viewHolder9.binding.actionButton).setText((CharSequence) tags.get(0));
                        ((TextView) viewHolder9.binding.actionButton).setVisibility(View.VISIBLE);
                    }
                    if (tags.size() > 1 && !TextUtils.isEmpty((CharSequence) tags.get(1))) {
                        ((TextView) viewHolder9.binding.toolbar).setText((CharSequence) tags.get(1));
                        ((TextView) viewHolder9.binding.toolbar).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((LinearLayout) viewHolder9.binding.tagChip).setVisibility(View.GONE);
                }


                // The listener gets the item and holder of this bind. The price lines above are
                // plain concatenations, so a null value or unit prints as "null" after its label.
                viewHolder9.itemView.setOnClickListener(new ClickDispatcher(this, item9, viewHolder9, 13));
                return;
            case 9:
                HigherEducationViewHolder viewHolder10 = (HigherEducationViewHolder) holder;

                ArrayList<HigherEducationEntry> tempList10 = this.items;
                final HigherEducationEntry item10 = tempList10.get(position);

                // province and city are joined with no separator, and a null on either side prints
                // as "null".
                viewHolder10.binding.secondText.setText(item10.province + item10.city);
                viewHolder10.binding.thirdText.setText(item10.name);

                // Level, type and remark are each added only when non-null and non-empty, with one
                // space between present parts. For example, level "A", type null and remark "B"
                // give "A B".
                StringBuilder bottomText = new StringBuilder();
                if (item10.level != null && !item10.level.isEmpty()) {
                    bottomText.append(item10.level);
                }
                if (item10.type != null && !item10.type.isEmpty()) {
                    if (bottomText.length() > 0) bottomText.append(" ");
                    bottomText.append(item10.type);
                }
                if (item10.remark != null && !item10.remark.isEmpty()) {
                    if (bottomText.length() > 0) bottomText.append(" ");
                    bottomText.append(item10.remark);
                }
                viewHolder10.binding.firstText.setText(bottomText.toString());
                // The click listener is the only non-text state set here; the joined line above
                // goes to firstText.
                viewHolder10.itemView.setOnClickListener(new ClickDispatcher(this, item10, viewHolder10, 19));
                return;
            case 10:
                KeyValueViewHolder viewHolder11 = (KeyValueViewHolder) holder;

                ArrayList<KeyValueItem> tempList11 = this.items;
                final KeyValueItem item11 = tempList11.get(position);


                // Watchers from an earlier bind are removed before setText. Otherwise the
                // programmatic text change would fire them. Also, each bind would add one more
                // watcher to the reused EditText and never take the old one off.
                if (viewHolder11.keyWatcher != null) {
                    viewHolder11.keyEdit.removeTextChangedListener(viewHolder11.keyWatcher);
                }
                if (viewHolder11.valueWatcher != null) {
                    viewHolder11.valueEdit.removeTextChangedListener(viewHolder11.valueWatcher);
                }


                // The text is set while no watcher is attached, so filling the fields causes no
                // change callbacks.
                viewHolder11.keyEdit.setText(item11.key);
                viewHolder11.valueEdit.setText(item11.value);


                // The new watchers are built with the holder and a field index, 0 for key and 1
                // for value, rather than with the item. They are stored on the holder so the next
                // bind can remove them.
                viewHolder11.keyWatcher = new KeyValueTextWatcher(this, viewHolder11, 0);
                viewHolder11.valueWatcher = new KeyValueTextWatcher(this, viewHolder11, 1);


                // The watchers are attached only after the text is in place, so they see user
                // edits but not the fill done on bind.
                viewHolder11.keyEdit.addTextChangedListener(viewHolder11.keyWatcher);
                viewHolder11.valueEdit.addTextChangedListener(viewHolder11.valueWatcher);


                // The delete listener is also given the holder rather than a position, and it
                // replaces the previous bind's listener on the same button.
                ActionClickListener deleteListener = new ActionClickListener(1, this, viewHolder11);
                viewHolder11.deleteButton.setOnClickListener(deleteListener);
                return;
            case 11:
                RequestHeaderViewHolder viewHolder12 = (RequestHeaderViewHolder) holder;

                ArrayList<KeyValueItem> tempList12 = this.items;
                final KeyValueItem item12 = tempList12.get(position);

                // The key and value are copied as given into the title and value views of the
                // header row.
                viewHolder12.titleView.setText(item12.key);
                viewHolder12.valueView.setText(item12.value);

                // One listener instance, built from the item, serves the title, the value and the
                // whole row, so a tap on any of them takes the same path.
                final app.download.ui.ClickDispatcher listener = new app.download.ui.ClickDispatcher(item12, 10);
                viewHolder12.titleView.setOnClickListener(listener);
                viewHolder12.valueView.setOnClickListener(listener);
                viewHolder12.itemView.setOnClickListener(listener);
                return;
            case 12:
                IcpRecordViewHolder viewHolder13 = (IcpRecordViewHolder) holder;

                ArrayList<IcpRecordItem> tempList13 = this.items;
                final IcpRecordItem item13 = tempList13.get(position);

                // The unit name and unit type are plain copies. The other three views are filled
                // through the chained helper calls below.
                viewHolder13.binding.nameText.setText(item13.unitName);
                viewHolder13.binding.unitTypeText.setText(item13.unitType);

                // Each setTextAndStartBuilder call gets a view, a string and a label, and returns
                // a builder to which the next field is appended. Here the label for unit nature
                // ("单位性质：") is followed by unitNature. The string built this way becomes the
                // second argument of the next call. The last one, the audit-time label plus
                // auditDate, goes into resultText directly.
                String natureLine = StringUtils.setTextAndStartBuilder(viewHolder13.binding.licenseText, item13.serviceLicense, "单位性质：").append(item13.unitNature).toString();
                String auditLine = StringUtils.setTextAndStartBuilder(viewHolder13.binding.natureText, natureLine, "审核时间：").append(item13.auditDate).toString();

                viewHolder13.binding.resultText.setText(auditLine);
                // The listener gets the item and holder of this bind. Every field appended above
                // prints "null" if it is unset.
                viewHolder13.itemView.setOnClickListener(new ClickDispatcher(this, item13, viewHolder13, 20));
                return;
            case 13:
                TwoLineViewHolder viewHolder14 = (TwoLineViewHolder) holder;

                ArrayList<StringPair> tempList14 = this.items;
                StringPair item14 = tempList14.get(position);

                // Key and value pairs are display only; no click listener is set for this row
                // kind.
                viewHolder14.titleView.setText(item14.key);
                viewHolder14.subtitleView.setText(item14.value);
                return;
            case 14:
                TrademarkViewHolder viewHolder15 = (TrademarkViewHolder) holder;

                ArrayList<TrademarkInfo> tempList15 = this.items;
                final TrademarkInfo item15 = tempList15.get(position);

                // The four trademark fields go in reverse view order, from textFour down to
                // textOne, and the row gets a listener carrying the item and holder.
                viewHolder15.binding.textFour.setText(item15.name);
                viewHolder15.binding.textThree.setText(item15.registrationDate);
                viewHolder15.binding.textTwo.setText(item15.category);
                viewHolder15.binding.textOne.setText(item15.status);

                viewHolder15.itemView.setOnClickListener(new ClickDispatcher(this, item15, viewHolder15, 25));
                return;
            case 15:
                ReserveItemHolder viewHolder16 = (ReserveItemHolder) holder;

                ArrayList<GoldSample> tempList16 = this.items;
                GoldSample item16 = tempList16.get(position);

                // This branch uses the same sign and colour rules as the history rows, but only
                // the change text in first is coloured. The name and the two-decimal value keep
                // their default colour.
                TripleTextBinding binding16 = viewHolder16.binding;
                binding16.second.setText(item16.name);
                binding16.third.setText(String.format(Locale.getDefault(), "%.2f", item16.value));

                // An example: value 1023.456 and change -3.1 show "1023.46" and "-3.10", with the
                // change in red.
                String resourceId16 = (item16.change > 0 ? "+" : "") +
                        String.format(Locale.getDefault(), "%.2f", item16.change);
                binding16.first.setText(resourceId16);

                int color16;
                // The colour is tested on the unrounded change, so a change that rounds to "0.00"
                // can still be green or red.
                if (item16.change > 0) {
                    color16 = Color.parseColor("#4CAF50");
                } else if (item16.change < 0) {
                    color16 = Color.parseColor("#F44336");
                } else {
                    color16 = CommonUtils.resolveIntAttr(viewHolder16.itemView.getContext(), 2130969911, Color.GRAY);
                }
                binding16.first.setTextColor(color16);
                return;
            case 16:
                ReserveRowHolder viewHolder17 = (ReserveRowHolder) holder;

                ArrayList<GoldPoint> tempList17 = this.items;
                final GoldPoint item17 = tempList17.get(position);

                TripleTextBinding binding17 = viewHolder17.binding;
                // This branch formats and colours exactly as the one above and differs only in its
                // element and holder types. Keep the two in step when changing either.
                binding17.second.setText(item17.name);
                binding17.third.setText(String.format(Locale.getDefault(), "%.2f", item17.value));

                String resourceId = (item17.change > 0 ? "+" : "") +
                        String.format(Locale.getDefault(), "%.2f", item17.change);
                binding17.first.setText(resourceId);

                int color;
                if (item17.change > 0) {
                    color = Color.parseColor("#4CAF50");
                } else if (item17.change < 0) {
                    color = Color.parseColor("#F44336");
                } else {
                    color = CommonUtils.resolveIntAttr(viewHolder17.itemView.getContext(), 2130969911, Color.GRAY);
                }
                binding17.first.setTextColor(color);
                return;
            case 17:
                TextViewHolder viewHolder18 = (TextViewHolder) holder;

                ArrayList<ItemInfo> tempList18 = this.items;
                final ItemInfo item18 = tempList18.get(position);

                // All three texts are plain copies, and rows of this kind get no click listener.
                viewHolder18.firstText.setText(item18.first);
                viewHolder18.secondText.setText(item18.second);
                viewHolder18.thirdText.setText(item18.third);
                return;
            case 18:
                BrireRioItemViewHolder viewHolder19 = (BrireRioItemViewHolder) holder;

                ArrayList<PingInfo> tempList19 = this.items;
                final PingInfo item19 = tempList19.get(position);

                // Host and IP get fixed labels. Each value is concatenated, so a null prints as
                // "null" after its label.
                viewHolder19.binding.hostText.setText("主机: " + item19.host);
                viewHolder19.binding.ipText.setText("IP: " + item19.ip);
                String locationLine = "位置: " + item19.location;
                // The location line is handed to the first helper call, and each result feeds the
                // next. Maximum, then minimum, then average response time are appended behind
                // their labels. The final string goes to summaryText. For example, max 30 becomes
                // "最大响应时间: 30".
                String maxLine = StringUtils.setTextAndStartBuilder(viewHolder19.binding.locationText, locationLine, "最大响应时间: ").append(item19.max).toString();
                String minLine = StringUtils.setTextAndStartBuilder(viewHolder19.binding.maxText, maxLine, "最小响应时间: ").append(item19.min).toString();
                String avgLine = StringUtils.setTextAndStartBuilder(viewHolder19.binding.minText, minLine, "平均响应时间: ").append(item19.average).toString();

                viewHolder19.binding.summaryText.setText(avgLine);
                return;
            case 19:
                PlaceSearchViewHolder viewHolder20 = (PlaceSearchViewHolder) holder;

                ArrayList<StringHolder> tempList20 = this.items;
                final StringHolder item20 = tempList20.get(position);

                // item20.first goes to secondText and item20.second to firstText. Keep this
                // crossed mapping in mind when changing the layout or the item.
                viewHolder20.binding.thirdText.setText(item20.third);
                viewHolder20.binding.secondText.setText(item20.first);
                viewHolder20.binding.firstText.setText(item20.second);
                viewHolder20.itemView.setOnClickListener(new ClickDispatcher(this, item20, viewHolder20, 28));
                return;
            case 20:
                PostCodeViewHolder viewHolder21 = (PostCodeViewHolder) holder;

                ArrayList<PostCodeResult> tempList21 = this.items;
                final PostCodeResult item21 = tempList21.get(position);

                viewHolder21.codeText.setText(item21.code);
                // The province is handed to the helper along with addressText and the area-code
                // label "区号：". The returned builder gets address appended, and that string is
                // shown in hintText.
                String areaLine = StringUtils.setTextAndStartBuilder(viewHolder21.addressText, item21.province, "区号：").append(item21.address).toString();

                viewHolder21.hintText.setText(areaLine);

                // The listener is built from the item alone, with no adapter or holder, so it
                // cannot refer back to this row's views.
                viewHolder21.itemView.setOnClickListener(new ResultClickListener(item21, 9));
                return;
            case 21:
                DnsRecordHolder viewHolder22 = (DnsRecordHolder) holder;

                ArrayList<DnsRecord> tempList22 = this.items;
                final DnsRecord item22 = tempList22.get(position);

                ((TextView) viewHolder22.binding.subtitle).setText(item22.type);
                // The record name goes through the helper along with the info view, and the "TTL:
                // " label plus ttl makes the line shown in title. The type goes to subtitle, and
                // describe() on the record fills the remaining view.
                String ttlLine = StringUtils.setTextAndStartBuilder((TextView) viewHolder22.binding.info, item22.name, "TTL: ").append(item22.ttl).toString();
                ((TextView) viewHolder22.binding.title).setText(ttlLine);
                ((TextView) viewHolder22.binding.image).setText(item22.describe());

                // The listener carries this adapter and the record. Only the whole row is
                // clickable.
                viewHolder22.itemView.setOnClickListener(new ActionClickListener(24, this, item22));
                return;
            case 22:
                WordViewHolder viewHolder23 = (WordViewHolder) holder;

                ArrayList<WordEntry> tempList23 = this.items;
                WordEntry item23 = tempList23.get(position);

                TripleTextBinding binding23 = viewHolder23.binding;
                // The word is shown as given. Synonyms and antonyms are joined below into builders
                // that the click listener receives as well.
                binding23.third.setText(item23.word);

                // Both builders are created before the checks, so the listener always gets two
                // builders. Each is empty when its list is null or empty.
                StringBuilder sb7 = new StringBuilder();
                StringBuilder sb8 = new StringBuilder();
                // A null or empty synonym list shows the fixed no-synonyms text. The builder is
                // then left empty rather than holding that text.
                if (item23.synonyms == null || item23.synonyms.isEmpty()) {
                    binding23.second.setText("无近义词");
                } else {
                    // Each entry is followed by the separator "、", so ["a", "b"] first builds
                    // "a、b、". A null entry appends "null".
                    for (String s : (ArrayList<String>) item23.synonyms) {
                        sb7.append(s).append("、");
                    }
                    if (sb7.length() > 0) {
                        // One trailing char is removed, which is enough because the separator is a
                        // single char. So "a、b、" becomes "a、b", and a list holding only "" ends as
                        // "".
                        sb7.deleteCharAt(sb7.length() - 1);
                    }
                    binding23.second.setText(sb7);
                }

                // Antonyms follow the same rules as synonyms, with the no-antonyms text when the
                // list is null or empty.
                if (item23.antonyms == null || item23.antonyms.isEmpty()) {
                    binding23.first.setText("无反义词");
                } else {
                    for (String s : (ArrayList<String>) item23.antonyms) {
                        sb8.append(s).append("、");
                    }
                    if (sb8.length() > 0) {
                        sb8.deleteCharAt(sb8.length() - 1);
                    }
                    binding23.first.setText(sb8);
                }

                // The listener gets the filled builders, not copies of their text, along with the
                // holder and item of this bind.
                viewHolder23.itemView.setOnClickListener(new ExplainClickListener(this, sb7, sb8, viewHolder23, item23));
                return;
            case 23:
                IngredientViewHolder viewHolder24 = (IngredientViewHolder) holder;

                ArrayList<IngredientItem> tempList24 = this.items;
                final IngredientItem item24 = tempList24.get(position);

                // The name goes to nameView and detail to timeView. The time and summary fields
                // are handled below with their own visibility rules.
                viewHolder24.nameView.setText(item24.name);
                viewHolder24.timeView.setText(item24.detail);

                // A non-empty time is shown in summaryView. A null or empty one hides the view, so
                // a recycled row does not keep an earlier time.
                if (item24.time != null && !item24.time.isEmpty()) {
                    viewHolder24.summaryView.setText(item24.time);
                    viewHolder24.summaryView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder24.summaryView.setVisibility(View.GONE);
                }

                String summary = item24.summary;
                int bgRes;
                // detailView is made visible before the grade check. A holder hidden by an earlier
                // row with no grade therefore shows again when this row has one.
                viewHolder24.detailView.setVisibility(View.VISIBLE);
                // A summary of "A" to "D" shows that letter with its own background resource. The
                // constant is on the left of equals, so a null summary simply falls to the last
                // branch.
                if ("A".equals(summary)) {
                    viewHolder24.detailView.setText("A");
                    bgRes = 2131230906;
                } else if ("B".equals(summary)) {
                    viewHolder24.detailView.setText("B");
                    bgRes = 2131230907;
                } else if ("C".equals(summary)) {
                    viewHolder24.detailView.setText("C");
                    bgRes = 2131230908;
                } else if ("D".equals(summary)) {
                    viewHolder24.detailView.setText("D");
                    bgRes = 2131230909;
                } else {
                    // With no known grade the text is cleared and the view hidden. A background is
                    // still assigned below, so every path sets one.
                    viewHolder24.detailView.setText("");
                    viewHolder24.detailView.setVisibility(View.GONE);
                    bgRes = 2131230910;
                }
                viewHolder24.detailView.setBackgroundResource(bgRes);
                return;
            case 24:
                LinuxCommandViewHolder viewHolder25 = (LinuxCommandViewHolder) holder;

                ArrayList<LinuxCommandItem> tempList25 = this.items;
                final LinuxCommandItem item25 = tempList25.get(position);

                // Title and subtitle are copied as given. The listener receives the holder and the
                // item.
                viewHolder25.binding.firstText.setText(item25.title);
                viewHolder25.binding.secondText.setText(item25.subtitle);

                viewHolder25.itemView.setOnClickListener(new app.wallpaper.ClickDispatcher(12, viewHolder25, item25));
                return;
            case 25:
                LocationViewHolder viewHolder26 = (LocationViewHolder) holder;

                ArrayList<LocationItem> tempList26 = this.items;
                final LocationItem item26 = tempList26.get(position);

                // Builds a coordinate line from subtitle as longitude and title as latitude. For
                // example, subtitle "116.4" and title "39.9" give "经度：116.4, 纬度：39.9".
                viewHolder26.adapter.valueText.setText("经度：" + item26.subtitle + ", 纬度：" + item26.title);
                viewHolder26.adapter.titleText.setText(item26.detail);

                // The listener gets the holder and item, and detail goes to titleText above it.
                viewHolder26.itemView.setOnClickListener(new app.wallpaper.ClickDispatcher(14, viewHolder26, item26));
                return;
            case 26:
                ShouluItemHolder viewHolder27 = (ShouluItemHolder) holder;

                ArrayList<ShouluResult> tempList27 = this.items;
                final ShouluResult item27 = tempList27.get(position);

                // Name and value go to the two text views. The listener gets this adapter and the
                // item, not the holder.
                viewHolder27.binding.valueText.setText(item27.name);
                viewHolder27.binding.titleText.setText(item27.value);
                viewHolder27.itemView.setOnClickListener(new app.wallpaper.ClickDispatcher(16, this, item27));
                return;
            default:
                WeightItemHolder viewHolder28 = (WeightItemHolder) holder;

                ArrayList<WebsiteRecord> tempList28 = this.items;
                final WebsiteRecord item28 = tempList28.get(position);

                viewHolder28.binding.titleText.setText(item28.title);
                viewHolder28.binding.urlText.setText(item28.url);
                // The date is handed to the helper along with dateText and the daily-visits label
                // "日访问量：". The returned builder gets note appended, and the result is shown in
                // summaryText.
                String visitLine = StringUtils.setTextAndStartBuilder(viewHolder28.binding.dateText, item28.date, "日访问量：").append(item28.note).toString();

                viewHolder28.binding.summaryText.setText(visitLine);
                Context context = viewHolder28.itemView.getContext();
                // host is the image source, and a drawable resource is passed as the last argument
                // of ViewFinder.loadImage. Every bind starts a new load for the reused image view.
                ViewFinder.loadImage(context, viewHolder28.binding.imageView, item28.host, 2131231757);

                // The listener gets this adapter and the record, like the ShouluResult rows.
                viewHolder28.itemView.setOnClickListener(new app.wallpaper.ClickDispatcher(17, this, item28));
                return;
        }
    }

    /**
     * Builds the holder for the adapter's fixed viewType; the parameter is never read. Most
     * branches inflate a layout, then look up each required child by ID in a fixed order, casting
     * each to the type the binding needs. The first lookup that returns null throws
     * NullPointerException whose message carries the missing ID's resource name, so a broken
     * layout fails here rather than at bind. Cases 10, 11, 13, 17, 20 and 23 make no such checks,
     * and 15 and 16 use TripleTextBinding.inflate.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                // Two text views are required. IDs are checked outermost first, so when several
                // are missing, the exception names the first one in this order.
                View inflate = StringUtils.inflateLayout(parent, 2131559047, parent, false);
                View findView = ViewFinder.findView(inflate, 2131362493);
                View view = findView;
                if (findView != null) {
                    TextView textView = (TextView) view;
                    View findView2 = ViewFinder.findView(inflate, 2131364454);
                    View view2 = findView2;
                    if (findView2 != null) {
                        // The root is cast to LinearLayout, so the layout's top-level view must be
                        // one. The two text views are passed in lookup order.
                        return new BindingViewHolder(new TwoTextRowBinding((LinearLayout) inflate, textView, (TextView) view2));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131364454)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362493)));

            case 1:
                // Same two-view pattern as case 0 with a different layout and IDs. The binding
                // class is shared, but the holder is MeanSearchViewHolder, which is what the bind
                // branch casts to.
                View inflate2 = StringUtils.inflateLayout(parent, 2131558968, parent, false);
                View findView3 = ViewFinder.findView(inflate2, 2131363742);
                View view3 = findView3;
                if (findView3 != null) {
                    TextView textView2 = (TextView) view3;
                    View findView4 = ViewFinder.findView(inflate2, 2131364203);
                    View view4 = findView4;
                    if (findView4 != null) {
                        return new MeanSearchViewHolder(new TwoTextRowBinding((LinearLayout) inflate2, textView2, (TextView) view4));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(2131364203)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(2131363742)));

            case 2:
                // Builds the holder that case 5 also returns. The two layouts share the second
                // view ID, so the bind code for both can use the same valueText and titleText
                // fields.
                View inflate3 = StringUtils.inflateLayout(parent, 2131559008, parent, false);
                View findView5 = ViewFinder.findView(inflate3, 2131363410);
                View view5 = findView5;
                if (findView5 != null) {
                    TextView textView3 = (TextView) view5;
                    View findView6 = ViewFinder.findView(inflate3, 2131364906);
                    View view6 = findView6;
                    if (findView6 != null) {
                        return new GaltaZoViewHolder(new TitleRowBinding((LinearLayout) inflate3, textView3, (TextView) view6));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(2131364906)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(2131363410)));

            case 3:
                // Three text views make the TripleTextBinding, and the root must be a
                // LinearLayout. The holder is the garbage-row holder that bind case 3 expects.
                View inflate4 = StringUtils.inflateLayout(parent, 2131558927, parent, false);
                View findView7 = ViewFinder.findView(inflate4, 2131362798);
                View view7 = findView7;
                if (findView7 != null) {
                    TextView textView4 = (TextView) view7;
                    View findView8 = ViewFinder.findView(inflate4, 2131363493);
                    View view8 = findView8;
                    if (findView8 != null) {
                        TextView textView5 = (TextView) view8;
                        View findView9 = ViewFinder.findView(inflate4, 2131364791);
                        View view9 = findView9;
                        if (findView9 != null) {
                            return new app.garbage.BindingViewHolder(new TripleTextBinding((LinearLayout) inflate4, textView4, textView5, (TextView) view9));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(2131364791)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(2131363493)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(2131362798)));

            case 4:
                // Ten text views are required, each checked in turn. They are passed to
                // HeartRateBinding in this same order, so inserting or reordering an ID changes
                // which binding field each view fills.
                View inflate5 = StringUtils.inflateLayout(parent, 2131559009, parent, false);
                View findView10 = ViewFinder.findView(inflate5, 2131361940);
                View view10 = findView10;
                if (findView10 != null) {
                    TextView textView6 = (TextView) view10;
                    View findView11 = ViewFinder.findView(inflate5, 2131362412);
                    View view11 = findView11;
                    if (findView11 != null) {
                        TextView textView7 = (TextView) view11;
                        View findView12 = ViewFinder.findView(inflate5, 2131362563);
                        View view12 = findView12;
                        if (findView12 != null) {
                            TextView textView8 = (TextView) view12;
                            View findView13 = ViewFinder.findView(inflate5, 2131362963);
                            View view13 = findView13;
                            if (findView13 != null) {
                                TextView textView9 = (TextView) view13;
                                View findView14 = ViewFinder.findView(inflate5, 2131363354);
                                View view14 = findView14;
                                if (findView14 != null) {
                                    TextView textView10 = (TextView) view14;
                                    View findView15 = ViewFinder.findView(inflate5, 2131363561);
                                    View view15 = findView15;
                                    if (findView15 != null) {
                                        TextView textView11 = (TextView) view15;
                                        View findView16 = ViewFinder.findView(inflate5, 2131363677);
                                        View view16 = findView16;
                                        if (findView16 != null) {
                                            TextView textView12 = (TextView) view16;
                                            View findView17 = ViewFinder.findView(inflate5, 2131364511);
                                            View view17 = findView17;
                                            if (findView17 != null) {
                                                TextView textView13 = (TextView) view17;
                                                View findView18 = ViewFinder.findView(inflate5, 2131364512);
                                                View view18 = findView18;
                                                if (findView18 != null) {
                                                    TextView textView14 = (TextView) view18;
                                                    View findView19 = ViewFinder.findView(inflate5, 2131364879);
                                                    View view19 = findView19;
                                                    if (findView19 != null) {
                                                        return new StockViewHolder(new HeartRateBinding((LinearLayout) inflate5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, (TextView) view19));

                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131364879)));

                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131364512)));

                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131364511)));

                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131363677)));

                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131363561)));

                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131363354)));

                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131362963)));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131362563)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131362412)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(2131361940)));

            case 5:
                // A different layout from case 2, but the same holder and binding class. Only the
                // first ID differs, so bind case 5 writes through the same fields.
                View inflate6 = StringUtils.inflateLayout(parent, 2131559053, parent, false);
                View findView22 = ViewFinder.findView(inflate6, 2131363669);
                View view22 = findView22;
                if (findView22 != null) {
                    TextView textView17 = (TextView) view22;
                    View findView23 = ViewFinder.findView(inflate6, 2131364906);
                    View view23 = findView23;
                    if (findView23 != null) {
                        return new GaltaZoViewHolder(new TitleRowBinding((LinearLayout) inflate6, textView17, (TextView) view23));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate6.getResources().getResourceName(2131364906)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate6.getResources().getResourceName(2131363669)));

            case 6:
                // Four text views are checked. They are wrapped in a ComponentHolder that gets an
                // extra integer, 18, and that is attached to a HistoryViewHolder built on the same
                // root.
                View inflate7 = StringUtils.inflateLayout(parent, 2131558928, parent, false);
                View findView24 = ViewFinder.findView(inflate7, 2131364636);
                View view24 = findView24;
                if (findView24 != null) {
                    TextView textView18 = (TextView) view24;
                    View findView25 = ViewFinder.findView(inflate7, 2131364637);
                    View view25 = findView25;
                    if (findView25 != null) {
                        TextView textView19 = (TextView) view25;
                        View findView26 = ViewFinder.findView(inflate7, 2131364639);
                        View view26 = findView26;
                        if (findView26 != null) {
                            TextView textView20 = (TextView) view26;
                            View findView27 = ViewFinder.findView(inflate7, 2131364649);
                            View view27 = findView27;
                            if (findView27 != null) {
                                ComponentHolder componentHolder = new ComponentHolder((LinearLayout) inflate7, textView18, textView19, textView20, (TextView) view27, 18);
                                // The binding is assigned after construction. Bind case 6 reads
                                // holder.binding, so it must be set before the holder is returned.
                                HistoryViewHolder holder = new HistoryViewHolder((LinearLayout) inflate7);
                                holder.binding = componentHolder;
                                return holder;
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate7.getResources().getResourceName(2131364649)));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate7.getResources().getResourceName(2131364639)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate7.getResources().getResourceName(2131364637)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate7.getResources().getResourceName(2131364636)));

            case 7:
                // Mixes text views with a ShapeableImageView, which must be one in the layout or
                // the cast throws ClassCastException. All four go into ActivityFunctionAddBinding
                // with the integer 25.
                View inflate8 = StringUtils.inflateLayout(parent, 2131558972, parent, false);
                View findView28 = ViewFinder.findView(inflate8, 2131363102);
                View view28 = findView28;
                if (findView28 != null) {
                    TextView textView21 = (TextView) view28;
                    View findView29 = ViewFinder.findView(inflate8, 2131363462);
                    View view29 = findView29;
                    if (findView29 != null) {
                        ShapeableImageView shapeableImageView = (ShapeableImageView) view29;
                        View findView30 = ViewFinder.findView(inflate8, 2131364454);
                        View view30 = findView30;
                        if (findView30 != null) {
                            TextView textView22 = (TextView) view30;
                            View findView31 = ViewFinder.findView(inflate8, 2131364935);
                            View view31 = findView31;
                            if (findView31 != null) {
                                return new LinesViewHolder(new ActivityFunctionAddBinding((LinearLayout) inflate8, textView21, shapeableImageView, textView22, (TextView) view31, 25));

                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate8.getResources().getResourceName(2131364935)));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate8.getResources().getResourceName(2131364454)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate8.getResources().getResourceName(2131363462)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate8.getResources().getResourceName(2131363102)));

            case 8:
                // The first view found is a ShapeableImageView and the last is a LinearLayout,
                // matching the image target and tag container used by bind case 8. The five text
                // views in between keep their lookup order.
                View inflate9 = StringUtils.inflateLayout(parent, 2131558874, parent, false);
                View findView32 = ViewFinder.findView(inflate9, 2131362285);
                View view32 = findView32;
                if (findView32 != null) {
                    ShapeableImageView shapeableImageView2 = (ShapeableImageView) view32;
                    View findView33 = ViewFinder.findView(inflate9, 2131362286);
                    View view33 = findView33;
                    if (findView33 != null) {
                        TextView textView23 = (TextView) view33;
                        View findView34 = ViewFinder.findView(inflate9, 2131362581);
                        View view34 = findView34;
                        if (findView34 != null) {
                            TextView textView24 = (TextView) view34;
                            View findView35 = ViewFinder.findView(inflate9, 2131363680);
                            View view35 = findView35;
                            if (findView35 != null) {
                                TextView textView25 = (TextView) view35;
                                View findView36 = ViewFinder.findView(inflate9, 2131364275);
                                View view36 = findView36;
                                if (findView36 != null) {
                                    TextView textView26 = (TextView) view36;
                                    View findView37 = ViewFinder.findView(inflate9, 2131364276);
                                    View view37 = findView37;
                                    if (findView37 != null) {
                                        TextView textView27 = (TextView) view37;
                                        View findView38 = ViewFinder.findView(inflate9, 2131364277);
                                        View view38 = findView38;
                                        if (findView38 != null) {
                                            return new ItemViewHolder(new HomeScreenBinding((LinearLayout) inflate9, shapeableImageView2, textView23, textView24, textView25, textView26, textView27, (LinearLayout) view38));

                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(inflate9.getResources().getResourceName(2131364277)));

                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate9.getResources().getResourceName(2131364276)));

                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate9.getResources().getResourceName(2131364275)));

                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate9.getResources().getResourceName(2131363680)));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate9.getResources().getResourceName(2131362581)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate9.getResources().getResourceName(2131362286)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate9.getResources().getResourceName(2131362285)));

            case 9:
                // Three text views form a TextRowBinding for the higher-education holder. One ID
                // here also appears in cases 3, 14 and 19, each time within its own layout.
                View inflate10 = StringUtils.inflateLayout(parent, 2131558946, parent, false);
                View findView39 = ViewFinder.findView(inflate10, 2131362402);
                View view39 = findView39;
                if (findView39 != null) {
                    TextView textView28 = (TextView) view39;
                    View findView40 = ViewFinder.findView(inflate10, 2131363300);
                    View view40 = findView40;
                    if (findView40 != null) {
                        TextView textView29 = (TextView) view40;
                        View findView41 = ViewFinder.findView(inflate10, 2131363493);
                        View view41 = findView41;
                        if (findView41 != null) {
                            return new HigherEducationViewHolder(new TextRowBinding((LinearLayout) inflate10, textView28, textView29, (TextView) view41));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate10.getResources().getResourceName(2131363493)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate10.getResources().getResourceName(2131363300)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate10.getResources().getResourceName(2131362402)));

            case 10:
                // No child lookups are made here. The KeyValueViewHolder constructor gets only the
                // inflated view, and the bind step reads keyEdit, valueEdit and deleteButton from
                // it.
                View itemView = StringUtils.inflateLayout(parent, 2131558960, parent, false);
                return new KeyValueViewHolder(itemView);
            case 11:
                // Same unchecked pattern as case 10. RequestHeaderViewHolder must supply titleView
                // and valueView for binding.
                View rootItem = StringUtils.inflateLayout(parent, 2131558997, parent, false);
                return new RequestHeaderViewHolder(rootItem);
            case 12:
                // Five text views are required for the BriviNorItemBinding used by the record
                // rows, in this lookup order.
                View inflate13 = StringUtils.inflateLayout(parent, 2131558952, parent, false);
                View findView42 = ViewFinder.findView(inflate13, 2131361973);
                View view42 = findView42;
                if (findView42 != null) {
                    TextView textView30 = (TextView) view42;
                    View findView43 = ViewFinder.findView(inflate13, 2131362634);
                    View view43 = findView43;
                    if (findView43 != null) {
                        TextView textView31 = (TextView) view43;
                        View findView44 = ViewFinder.findView(inflate13, 2131362835);
                        View view44 = findView44;
                        if (findView44 != null) {
                            TextView textView32 = (TextView) view44;
                            View findView45 = ViewFinder.findView(inflate13, 2131362972);
                            View view45 = findView45;
                            if (findView45 != null) {
                                TextView textView33 = (TextView) view45;
                                View findView46 = ViewFinder.findView(inflate13, 2131364803);
                                View view46 = findView46;
                                if (findView46 != null) {
                                    return new IcpRecordViewHolder(new BriviNorItemBinding((LinearLayout) inflate13, textView30, textView31, textView32, textView33, (TextView) view46));

                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate13.getResources().getResourceName(2131364803)));

                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate13.getResources().getResourceName(2131362972)));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate13.getResources().getResourceName(2131362835)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate13.getResources().getResourceName(2131362634)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate13.getResources().getResourceName(2131361973)));

            case 13:
                View itemView2 = StringUtils.inflateLayout(parent, 2131558986, parent, false);
                // findViewById returns null for an ID not in the layout. Here that would not fail
                // at creation, but later as a NullPointerException at setText in bind case 13.
                TwoLineViewHolder holder2 = new TwoLineViewHolder(itemView2);
                holder2.titleView = itemView2.findViewById(2131363494);
                holder2.subtitleView = itemView2.findViewById(2131363463);
                return holder2;
            case 14:
                // Four text views are checked and handed to FourTextRowBinding in lookup order,
                // which becomes textOne to textFour as bind case 14 uses them.
                View inflate14 = StringUtils.inflateLayout(parent, 2131559029, parent, false);
                View findView47 = ViewFinder.findView(inflate14, 2131361963);
                View view47 = findView47;
                if (findView47 != null) {
                    TextView textView34 = (TextView) view47;
                    View findView48 = ViewFinder.findView(inflate14, 2131362413);
                    View view48 = findView48;
                    if (findView48 != null) {
                        TextView textView35 = (TextView) view48;
                        View findView49 = ViewFinder.findView(inflate14, 2131363493);
                        View view49 = findView49;
                        if (findView49 != null) {
                            TextView textView36 = (TextView) view49;
                            View findView50 = ViewFinder.findView(inflate14, 2131364243);
                            View view50 = findView50;
                            if (findView50 != null) {
                                return new TrademarkViewHolder(new FourTextRowBinding((LinearLayout) inflate14, textView34, textView35, textView36, (TextView) view50));

                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate14.getResources().getResourceName(2131364243)));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate14.getResources().getResourceName(2131363493)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate14.getResources().getResourceName(2131362413)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate14.getResources().getResourceName(2131361963)));

            case 15:
                // The binding is inflated against the parent, and its root becomes the holder's
                // itemView. The binding is set on the holder before return, because bind case 15
                // reads it.
                TripleTextBinding binding16 = TripleTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                ReserveItemHolder holder3 = new ReserveItemHolder(binding16.root);
                holder3.binding = binding16;
                return holder3;
            case 16:
                // Identical to case 15 except for the holder class. Each bind branch casts to its
                // own holder, so they cannot be swapped.
                TripleTextBinding binding17 = TripleTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                ReserveRowHolder holder4 = new ReserveRowHolder(binding17.root);
                holder4.binding = binding17;
                return holder4;
            case 17:
                View itemView3 = StringUtils.inflateLayout(parent, 2131559033, parent, false);
                // Fields are assigned straight after construction from the inflated view. A
                // missing ID leaves a null field that only fails in bind case 17.
                TextViewHolder holder5 = new TextViewHolder(itemView3);
                holder5.firstText = itemView3.findViewById(2131364761);
                holder5.secondText = itemView3.findViewById(2131364649);
                holder5.thirdText = itemView3.findViewById(2131364640);
                return holder5;
            case 18:
                // Six text views are required and passed in lookup order to BrireRioBinding. This
                // order decides which field receives each line in bind case 18.
                View inflate15 = StringUtils.inflateLayout(parent, 2131558987, parent, false);
                View findView51 = ViewFinder.findView(inflate15, 2131361980);
                View view51 = findView51;
                if (findView51 != null) {
                    TextView textView37 = (TextView) view51;
                    View findView52 = ViewFinder.findView(inflate15, 2131362971);
                    View view52 = findView52;
                    if (findView52 != null) {
                        TextView textView38 = (TextView) view52;
                        View findView53 = ViewFinder.findView(inflate15, 2131363135);
                        View view53 = findView53;
                        if (findView53 != null) {
                            TextView textView39 = (TextView) view53;
                            View findView54 = ViewFinder.findView(inflate15, 2131363335);
                            View view54 = findView54;
                            if (findView54 != null) {
                                TextView textView40 = (TextView) view54;
                                View findView55 = ViewFinder.findView(inflate15, 2131363408);
                                View view55 = findView55;
                                if (findView55 != null) {
                                    TextView textView41 = (TextView) view55;
                                    View findView56 = ViewFinder.findView(inflate15, 2131363433);
                                    View view56 = findView56;
                                    if (findView56 != null) {
                                        return new BrireRioItemViewHolder(new BrireRioBinding((LinearLayout) inflate15, textView37, textView38, textView39, textView40, textView41, (TextView) view56));

                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate15.getResources().getResourceName(2131363433)));

                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate15.getResources().getResourceName(2131363408)));

                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate15.getResources().getResourceName(2131363335)));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate15.getResources().getResourceName(2131363135)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate15.getResources().getResourceName(2131362971)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate15.getResources().getResourceName(2131361980)));

            case 19:
                // Three text views make a TextRowBinding for place-search rows, checked in the
                // order listed.
                View inflate16 = StringUtils.inflateLayout(parent, 2131558988, parent, false);
                View findView57 = ViewFinder.findView(inflate16, 2131361922);
                View view57 = findView57;
                if (findView57 != null) {
                    TextView textView42 = (TextView) view57;
                    View findView58 = ViewFinder.findView(inflate16, 2131363493);
                    View view58 = findView58;
                    if (findView58 != null) {
                        TextView textView43 = (TextView) view58;
                        View findView59 = ViewFinder.findView(inflate16, 2131364278);
                        View view59 = findView59;
                        if (findView59 != null) {
                            return new PlaceSearchViewHolder(new TextRowBinding((LinearLayout) inflate16, textView42, textView43, (TextView) view59));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate16.getResources().getResourceName(2131364278)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate16.getResources().getResourceName(2131363493)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate16.getResources().getResourceName(2131361922)));

            case 20:
                View itemView4 = StringUtils.inflateLayout(parent, 2131558991, parent, false);
                // Code, address and hint views are looked up without checks, so a missing ID
                // surfaces as a null field when bind case 20 runs.
                PostCodeViewHolder holder6 = new PostCodeViewHolder(itemView4);
                holder6.codeText = itemView4.findViewById(2131361968);
                holder6.addressText = itemView4.findViewById(2131362419);
                holder6.hintText = itemView4.findViewById(2131361967);
                return holder6;
            case 21:
                // Four text views go into the same ActivityFunctionAddBinding class as case 7,
                // this time with the integer 22 and no image view.
                View inflate17 = StringUtils.inflateLayout(parent, 2131558903, parent, false);
                View findView60 = ViewFinder.findView(inflate17, 2131362971);
                View view60 = findView60;
                if (findView60 != null) {
                    TextView textView44 = (TextView) view60;
                    View findView61 = ViewFinder.findView(inflate17, 2131364294);
                    View view61 = findView61;
                    if (findView61 != null) {
                        TextView textView45 = (TextView) view61;
                        View findView62 = ViewFinder.findView(inflate17, 2131364510);
                        View view62 = findView62;
                        if (findView62 != null) {
                            TextView textView46 = (TextView) view62;
                            View findView63 = ViewFinder.findView(inflate17, 2131364791);
                            View view63 = findView63;
                            if (findView63 != null) {
                                return new DnsRecordHolder(new ActivityFunctionAddBinding((LinearLayout) inflate17, textView44, textView45, textView46, (TextView) view63, 22));

                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate17.getResources().getResourceName(2131364791)));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate17.getResources().getResourceName(2131364510)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate17.getResources().getResourceName(2131364294)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate17.getResources().getResourceName(2131362971)));

            case 22:
                // Three text views make the TripleTextBinding that bind case 22 fills with word,
                // synonyms and antonyms.
                View inflate18 = StringUtils.inflateLayout(parent, 2131558864, parent, false);
                View findView64 = ViewFinder.findView(inflate18, 2131361952);
                View view64 = findView64;
                if (findView64 != null) {
                    TextView textView47 = (TextView) view64;
                    View findView65 = ViewFinder.findView(inflate18, 2131364270);
                    View view65 = findView65;
                    if (findView65 != null) {
                        TextView textView48 = (TextView) view65;
                        View findView66 = ViewFinder.findView(inflate18, 2131364906);
                        View view66 = findView66;
                        if (findView66 != null) {
                            return new WordViewHolder(new TripleTextBinding((LinearLayout) inflate18, textView47, textView48, (TextView) view66));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate18.getResources().getResourceName(2131364906)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate18.getResources().getResourceName(2131364270)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate18.getResources().getResourceName(2131361952)));

            case 23:
                View itemView5 = StringUtils.inflateLayout(parent, 2131558958, parent, false);
                // The four views are assigned without checks. A missing one throws only at bind
                // time, when setText or setVisibility is first called on it.
                IngredientViewHolder holder7 = new IngredientViewHolder(itemView5);
                holder7.nameView = itemView5.findViewById(2131363106);
                holder7.timeView = itemView5.findViewById(2131363107);
                holder7.summaryView = itemView5.findViewById(2131363108);
                holder7.detailView = itemView5.findViewById(2131363105);
                return holder7;
            case 24:
                View inflate19 = StringUtils.inflateLayout(parent, 2131558963, parent, false);
                // The first view is only checked for presence; it is not part of the binding.
                View findView67 = ViewFinder.findView(inflate19, 2131362458);
                if (findView67 != null) {
                    View findView68 = ViewFinder.findView(inflate19, 2131362459);
                    View view68 = findView68;
                    if (findView68 != null) {
                        TextView textView49 = (TextView) view68;
                        View findView69 = ViewFinder.findView(inflate19, 2131362604);
                        View view69 = findView69;
                        if (findView69 != null) {
                            // Only the second and third views enter the binding.
                            return new LinuxCommandViewHolder(new TwoTextRowBinding((LinearLayout) inflate19, textView49, (TextView) view69));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate19.getResources().getResourceName(2131362604)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate19.getResources().getResourceName(2131362459)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate19.getResources().getResourceName(2131362458)));

            case 25:
                // Two text views make the TitleRowBinding that bind case 25 reaches through the
                // holder's adapter field.
                View inflate20 = StringUtils.inflateLayout(parent, 2131558965, parent, false);
                View findView70 = ViewFinder.findView(inflate20, 2131361923);
                View view70 = findView70;
                if (findView70 != null) {
                    TextView textView51 = (TextView) view70;
                    View findView71 = ViewFinder.findView(inflate20, 2131362505);
                    View view71 = findView71;
                    if (findView71 != null) {
                        return new LocationViewHolder(new TitleRowBinding((LinearLayout) inflate20, textView51, (TextView) view71));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate20.getResources().getResourceName(2131362505)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate20.getResources().getResourceName(2131361923)));

            case 26:
                // This two-view layout shares its second ID with the default branch's layout. The
                // holder is ShouluItemHolder, matching bind case 26.
                View inflate21 = StringUtils.inflateLayout(parent, 2131559046, parent, false);
                View findView72 = ViewFinder.findView(inflate21, 2131362526);
                View view72 = findView72;
                if (findView72 != null) {
                    TextView textView52 = (TextView) view72;
                    View findView73 = ViewFinder.findView(inflate21, 2131363640);
                    View view73 = findView73;
                    if (findView73 != null) {
                        return new ShouluItemHolder(new TitleRowBinding((LinearLayout) inflate21, textView52, (TextView) view73));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate21.getResources().getResourceName(2131363640)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate21.getResources().getResourceName(2131362526)));

            default:
                // Used for viewType 27 and any value with no case of its own. Five views are
                // required, the fourth an ImageView that bind loads into, so a different view type
                // there fails the cast.
                View inflate22 = StringUtils.inflateLayout(parent, 2131559049, parent, false);
                View findView74 = ViewFinder.findView(inflate22, 2131363136);
                View view74 = findView74;
                if (findView74 != null) {
                    TextView textView53 = (TextView) view74;
                    View findView75 = ViewFinder.findView(inflate22, 2131363640);
                    View view75 = findView75;
                    if (findView75 != null) {
                        TextView textView54 = (TextView) view75;
                        View findView76 = ViewFinder.findView(inflate22, 2131364792);
                        View view76 = findView76;
                        if (findView76 != null) {
                            TextView textView55 = (TextView) view76;
                            View findView77 = ViewFinder.findView(inflate22, 2131364887);
                            View view77 = findView77;
                            if (findView77 != null) {
                                ImageView imageView = (ImageView) view77;
                                View findView78 = ViewFinder.findView(inflate22, 2131364888);
                                View view78 = findView78;
                                if (findView78 != null) {
                                    return new WeightItemHolder(new WeightItemBinding((LinearLayout) inflate22, textView53, textView54, textView55, imageView, (TextView) view78));

                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate22.getResources().getResourceName(2131364888)));

                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate22.getResources().getResourceName(2131364887)));

                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate22.getResources().getResourceName(2131364792)));

                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate22.getResources().getResourceName(2131363640)));

                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate22.getResources().getResourceName(2131363136)));

        }
    }

    /**
     * Stores the given list itself, not a copy, so the caller and the adapter share one list.
     * After changing it, the caller must also send RecyclerView a notification.
     */
    public MultiTypeAdapter(int viewType, ArrayList items) {
        this.viewType = viewType;
        this.items = items;
    }

    /**
     * The boolean plays no part, and items stays null. The public items field must be set before
     * RecyclerView calls getItemCount, which otherwise throws NullPointerException.
     */
    public MultiTypeAdapter(int viewType, boolean z) {
        this.viewType = viewType;
    }

    /**
     * All three branches do the same thing: store viewType and start with a new empty list. The
     * adapter begins with zero rows and is never null, unlike the boolean overload.
     */
    public MultiTypeAdapter(int viewType) {
        switch (viewType) {
            case 10:
                this.viewType = viewType;
                this.items = new ArrayList<>();
                return;
            case 16:
                this.viewType = viewType;
                this.items = new ArrayList<>();
                return;

            default:
                this.viewType = viewType;
                this.items = new ArrayList<>();
                return;
        }
    }

    /**
     * Appends to the end of items and tells RecyclerView only about that new row. It assumes the
     * list holds KeyValueItem, as viewTypes 10 and 11 expect; any other viewType would fail later,
     * when the element is bound.
     */
    public void addItem(KeyValueItem item) {
        ArrayList<KeyValueItem> list = this.items;
        list.add(item);
        // The new row's position is the last index after the add. A list of 2 grows to 3, so
        // position 2 is reported.
        notifyItemInserted(list.size() - 1);
    }
}
