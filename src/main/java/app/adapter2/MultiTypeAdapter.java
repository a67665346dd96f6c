/*
 * Drives many different RecyclerView lists from one adapter class, where the integer type set by
 * the constructor picks the branch taken in every switch. The three untyped fields items, host and
 * extra mean something different for each type: a row list, the hosting screen or task, a
 * selection set, a caption list, a header string or a date format. Every method casts them to what
 * its branch expects. A constructor fixes type and fills the fields, getItemCount picks the row
 * source, onCreateViewHolder inflates that type's layout, and onBindViewHolder fills it and
 * attaches listeners that receive this adapter. The public helpers serve single types: formatSize
 * for type 7, addTag for the lottery rows, and getSelectedItems for the chip selection set.
 */
package app.adapter2;

import app.adapter.ClickHandler;
import app.binding.TripleTextBinding;
import app.cache.ActivityFunctionAddBinding;
import app.searchresult.SearchEntry;
import app.searchresult.SearchResultHolder;
import app.brisator.ChipViewHolder;
import app.ui.dispatch.ActionClickListener;
import app.qualarix.RecyclerTouchListener;
import app.qualarix.ImageItemViewHolder;
import app.imageitem.HolderClickListener;
import app.download2.DownloadSession;
import app.browse2.ActionHolder;
import app.color.ColorViewHolder;
import app.color.ListItemState;
import app.color.ColorListFragment;
import app.shortcut.KeyValueItem;
import app.shortcut.TextViewHolder;
import app.imagecompress.ImageViewHolder;
import app.account.DialogBinding;
import app.emoji.CardTextViewHolder;
import app.emoji.EmojiGroup;
import app.parser.BatchParserItemHolder;
import app.parser.ParserResourceItemHolder;
import app.autoclick.TaskInfoViewHolder;
import app.wallpaper.ClickDispatcher;
import app.widget.holder.ComponentHolder;
import app.theme2.CommonUtils;
import app.text.StringUtils;
import views.ViewFinder;
import app.font.FontConfig;
import app.dialog.DialogClickListener;
import sync.SyncRequest;
import sync.RankViewHolder;
import sync.SyncTask;
import weather3.Station;
import weather3.StationViewHolder;
import weather3.RankingFragment;
import app.lottery.LotteryViewHolder;
import app.lottery.LotteryResult;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.database.WheelData;
import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.entity.ColorEntity;
import com.elderex.toolbox.functions.chinesesegment.ChineseSegmentActivity;
import com.elderex.toolbox.functions.colorpalette.ColorPaletteActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.lottery.LotteryActivity;
import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;
import com.elderex.toolbox.functions.resourceParser.ParseHistory;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.resourceParser.WorkParserActivity;
import com.elderex.toolbox.functions.universalshortcut.IntentEditorActivity;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's lifetime. Any value without its own case, including 14, falls into
     * the lottery default branch of every switch.
     */
    public final int type;
    /**
     * Holds the row list for most types. For types 6, 8 and 14 it holds the hosting activity
     * instead, which is then used as the inflater context.
     */
    public Object items;
    /**
     * Holds the owning screen, task or fragment. For type 14 it holds a string that is copied into
     * every row's count view.
     */
    public Object host;
    /**
     * Depends on type. It is the selected title for 1, the selected-position set for 2, a Context
     * for 4 and the palette activity for 5. It is the row list for 6, 8 and 14, the parallel
     * caption list for 7, the header text for 3 and 13, and the row date format for 10, 11 and 15.
     */
    public Object extra;

    /**
     * Returns "0 B" for zero or negative sizes. Otherwise it divides by the largest power of 1024
     * that fits and formats with at most one decimal place and thousands grouping.
     */
    public static String formatSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // This takes the integer part of the base-1024 logarithm. For example, 1536 gives about
        // 1.06, so i is 1 and the result is 1536/1024 = "1.5 KB"; 1023 gives i = 0 and "1,023 B".
        int i = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat df = new DecimalFormat("#,##0.#");
        return df.format(size / Math.pow(1024, i)) + " " + units[i];
    }

    /**
     * Inflates one number tag into a lottery row's flexbox. It uses items as the context, so it
     * only works when items holds the LotteryActivity, as in type 14. isRed picks one of two
     * background drawables.
     */
    public void addTag(FlexboxLayout layout, String text, boolean isRed) {
        View view = LayoutInflater.from((LotteryActivity) items).inflate(2131558967, layout, false);
        TextView tv = view.findViewById(2131364633);
        tv.setText(text);
        tv.setBackgroundResource(isRed ? 2131230913 : 2131230912);
        layout.addView(view);
    }

    /**
     * Treats extra as a set of row positions and items as the row list, which is the type 2 chip
     * layout. Positions at or beyond the current size are skipped, and the result follows the
     * set's iteration order, not list order.
     */
    public ArrayList getSelectedItems() {
        ArrayList selected = new ArrayList();
        for (Integer i : (HashSet<Integer>) extra) {
            if (i < ((ArrayList) items).size()) selected.add(((ArrayList) items).get(i));
        }
        return selected;
    }

    /**
     * Moves one item by a chain of adjacent swaps, so the items in between shift by one. For
     * [a,b,c,d] moving 1 to 3: swap(1,2) gives [a,c,b,d], then swap(2,3) gives [a,c,d,b].
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap((ArrayList) items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap((ArrayList) items, i, i - 1);
            }
        }
        // Reports one move rather than a full refresh, so RecyclerView can animate the row. The
        // list must already be in its final order at this point.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Sets only the type, leaving items, host and extra null. The caller must assign whatever that
     * type's branches cast before the RecyclerView first asks for the item count.
     */
    public MultiTypeAdapter(int i) {
        super();
        type = i;
    }

    /**
     * Type 15: the work parser's history (items, ParseHistory rows); extra is the row time format,
     * to the minute in the default locale. A click shows the stored result again.
     */
    public MultiTypeAdapter(WorkParserActivity activity) {
        super();
        type = 15;
        host = activity;
        // Starts empty, so the list shows no rows until setItems is called.
        items = new ArrayList();
        extra = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    /**
     * Replaces items with a shallow copy of the given list, so later changes to the caller's list
     * do not reach the adapter until the next call. It then redraws every row. It only suits types
     * whose rows live in items.
     */
    public void setItems(ArrayList list) {
        items = new ArrayList(list);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when host is null. The copy and share buttons are enabled only while the
     * selection set in extra has at least one entry.
     */
    public void updateButtons() {
        DialogClickListener listener = (DialogClickListener) host;
        if (listener != null) {
            boolean hasSelection = !((HashSet) extra).isEmpty();
            // The precondition is that host is a DialogClickListener whose target is a
            // ChineseSegmentActivity; any other object here throws ClassCastException.
            ChineseSegmentActivity activity = (ChineseSegmentActivity) listener.target;
            ((MaterialButton) activity.binding.emailInput).setEnabled(hasSelection);
            ((MaterialButton) activity.binding.avatarImage).setEnabled(hasSelection);
        }
    }


    @Override
    public final int getItemCount() {
        // Counts rows from whichever field holds the row list for the current type. Most types
        // read items.
        switch (type) {
            case 0:
                return ((List) items).size();
            case 1:
                return ((ArrayList) items).size();
            case 2:
                return ((ArrayList) items).size();
            case 3:
                return ((ArrayList) items).size();
            case 4:
                return ((ArrayList) items).size();
            case 5:
                return ((ArrayList) items).size();
            case 6:
                // Types 6 and 8 keep their rows in extra, because items holds the hosting
                // activity.
                return ((ArrayList) extra).size();
            case 7:
            return ((ArrayList) items).size();
            case 8:
                return ((ArrayList) extra).size();
            case 9:
                return ((ArrayList) items).size();
            case 10:
                return ((List) items).size();
            case 11:
                return ((List) items).size();
            case 15:
                return ((List) items).size();
            case 12:
                return ((ArrayList) items).size();
            case 13:
                // Adds one header row when the header text is non-empty. For example, 5 stations
                // with an update time give 6 rows; with an empty string they give 5.
                return ((ArrayList) items).size() + (((String) extra).isEmpty() ? 0 : 1);
            // Type 14 and any unmatched type count the lottery results kept in extra.
            default:
                return ((ArrayList) extra).size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 8 varies its view type, using each EmojiGroup's selectedIndex; every other
        // type returns the default single view type.
        switch (type) {
            case 8:
                return ((ArrayList<EmojiGroup>) extra).get(position).selectedIndex;
            default:
                return super.getItemViewType(position);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout for the current type and wraps it in that type's holder.
        // Listeners that depend on row data are attached later, in onBindViewHolder.
        switch (type) {
            case 0: {
                View itemView = StringUtils.inflate(parent, 2131559051, parent, false);
                // missingId follows the ID of the view just looked up, so the exception names the first
                // missing child.
                int missingId = 2131362994;
                TextView primaryType = (TextView) ViewFinder.findChildViewById(itemView, 2131362994);
                if (primaryType != null) {
                    missingId = 2131363207;
                    TextView secondaryType = (TextView) ViewFinder.findChildViewById(itemView, 2131363207);
                    if (secondaryType != null) {
                        missingId = 2131364447;
                        TextView title = (TextView) ViewFinder.findChildViewById(itemView, 2131364447);
                        if (title != null) {
                            ConstraintLayout layout = (ConstraintLayout) itemView;
                            ComponentHolder componentHolder = new ComponentHolder(layout, primaryType, secondaryType, title, 22);
                            ItemHolder itemHolder = new ItemHolder(layout);
                            itemHolder.binding = componentHolder;
                            return itemHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            case 1: {
                View dialog = StringUtils.inflate(parent, 2131558962, parent, false);
                // Here missingId is set in the else branches rather than before each lookup. It
                // keeps the icon's ID if the icon itself is missing.
                int missingId = 2131363236;
                ImageView icon = (ImageView) ViewFinder.findChildViewById(dialog, 2131363236);
                if (icon != null) {
                    ConstraintLayout viewSay = (ConstraintLayout) dialog;
                    TextView subtitle = (TextView) ViewFinder.findChildViewById(dialog, 2131364654);
                    if (subtitle != null) {
                        TextView tertiary = (TextView) ViewFinder.findChildViewById(dialog, 2131364751);
                        if (tertiary != null) {
                            ImageView payload = (ImageView) ViewFinder.findChildViewById(dialog, 2131364933);
                            if (payload != null) {
                                // The root layout is passed to DownloadSession twice, and the bind
                                // step uses both slots: one as the icon target's owner row, the
                                // other as the clickable background.
                                DownloadSession session = new DownloadSession(viewSay, icon, viewSay, subtitle, tertiary, payload);
                                SearchResultHolder resultHolder = new SearchResultHolder(viewSay);
                                resultHolder.binding = session;
                                return resultHolder;
                            }
                            missingId = 2131364933;
                        } else {
                            missingId = 2131364751;
                        }
                    } else {
                        missingId = 2131364654;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(dialog.getResources().getResourceName(missingId)));
            }
            case 2: {
                View viewMode = StringUtils.inflate(parent, 2131558877, parent, false);
                ChipViewHolder delegate = new ChipViewHolder(viewMode);
                delegate.chip = viewMode.findViewById(2131364128);
                // The chip must be checkable, or the setChecked call made during binding would
                // have no visible effect.
                delegate.chip.setCheckable(true);
                return delegate;
            }
            case 3: {
                ActivityFunctionAddBinding rankBinding = ActivityFunctionAddBinding.inflateItemTiantiRank(LayoutInflater.from(parent.getContext()), parent);
                RankViewHolder rankHolder = new RankViewHolder((LinearLayout) rankBinding.root);
                rankHolder.binding = rankBinding;
                return rankHolder;
            }
            case 4: {
                // Type 4 keeps its Context in extra, so this cast needs the four-argument
                // color-list constructor.
                View dateText = LayoutInflater.from((Context) extra).inflate(2131558882, parent, false);
                ColorViewHolder holder2 = new ColorViewHolder(dateText);
                holder2.cardView = dateText.findViewById(2131362323);
                holder2.colorSwatch = dateText.findViewById(2131362454);
                holder2.hexText = dateText.findViewById(2131362445);
                holder2.rgbText = dateText.findViewById(2131362443);
                return holder2;
            }
            case 5: {
                // Type 5 expects extra to be the ColorPaletteActivity; it is used only as the
                // inflater context.
                View blockLayout = LayoutInflater.from((ColorPaletteActivity) extra).inflate(2131558883, parent, false);
                app.color.ImageViewHolder holder3 = new app.color.ImageViewHolder(blockLayout);
                holder3.container = blockLayout.findViewById(2131362454);
                holder3.icon = blockLayout.findViewById(2131362350);
                return holder3;
            }
            case 6: {
                // Type 6 expects items to be the IntentEditorActivity; the rows themselves are in
                // extra.
                View date = LayoutInflater.from((IntentEditorActivity) items).inflate(2131558959, parent, false);
                TextViewHolder holder4 = new TextViewHolder(date);
                holder4.titleView = date.findViewById(2131364751);
                holder4.subtitleView = date.findViewById(2131364760);
                return holder4;
            }
            case 7: {
                View schedule = StringUtils.inflate(parent, 2131558953, parent, false);
                int missingId = 2131362473;
                TextView scheduleTime = (TextView) ViewFinder.findChildViewById(schedule, 2131362473);
                if (scheduleTime != null) {
                    missingId = 2131362828;
                    TextView selected = (TextView) ViewFinder.findChildViewById(schedule, 2131362828);
                    if (selected != null) {
                        missingId = 2131363022;
                        ShapeableImageView schedulePic = (ShapeableImageView) ViewFinder.findChildViewById(schedule, 2131363022);
                        if (schedulePic != null) {
                            ConstraintLayout newType = (ConstraintLayout) schedule;
                            DialogBinding dialogBinding = new DialogBinding(newType, scheduleTime, selected, schedulePic, 26);
                            ImageViewHolder holder5 = new ImageViewHolder(newType);
                            holder5.binding = dialogBinding;
                            // This click listener is attached once, when the holder is created,
                            // and is given the holder rather than a position. The other types
                            // instead attach listeners with captured data on every bind.
                            newType.setOnClickListener(new HolderClickListener(holder5, 5));
                            return holder5;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(schedule.getResources().getResourceName(missingId)));
            }
            case 8: {
                // View type 0 from getItemViewType gets the card layout; any other selectedIndex
                // value gets the plain text layout with a container.
                emojiChooseActivity viewToCpt = (emojiChooseActivity) items;
                if (viewType == 0) {
                    View viewSir = LayoutInflater.from(viewToCpt).inflate(2131558911, parent, false);
                    CardTextViewHolder holder6 = new CardTextViewHolder(viewSir);
                    holder6.title = viewSir.findViewById(2131364447);
                    holder6.subtitle = viewSir.findViewById(2131364462);
                    holder6.card = viewSir.findViewById(2131363511);
                    return holder6;
                } else {
                    View keyWords = LayoutInflater.from(viewToCpt).inflate(2131558914, parent, false);
                    app.emoji.TextViewHolder holder7 = new app.emoji.TextViewHolder(keyWords);
                    holder7.title = keyWords.findViewById(2131364447);
                    TextView gone = keyWords.findViewById(2131364462);
                    CardView textView4 = keyWords.findViewById(2131363511);
                    holder7.container = keyWords.findViewById(2131362530);
                    return holder7;
                }
            }
            case 9: {
                View viewBench = StringUtils.inflate(parent, 2131558955, parent, false);
                int missingId = 2131362594;
                ImageView deleteView = (ImageView) ViewFinder.findChildViewById(viewBench, 2131362594);
                if (deleteView != null) {
                    missingId = 2131363022;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(viewBench, 2131363022);
                    if (imageView != null) {
                        CardView viewPicCard = (CardView) viewBench;
                        ActionHolder holder8 = new ActionHolder(viewPicCard, deleteView, imageView, 14);
                        ImageItemViewHolder holder9 = new ImageItemViewHolder(viewPicCard);
                        holder9.binding = holder8;
                        return holder9;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewBench.getResources().getResourceName(missingId)));
            }
            case 10: {
                // Types 10, 11 and 15 share the same three-text layout and use their host's
                // LayoutInflater. Types 11 and 15 also share the holder class.
                TripleTextBinding itemView = TripleTextBinding.inflateAlt(((BatchParserResourceActivity) host).getLayoutInflater(), parent);
                BatchParserItemHolder holder10 = new BatchParserItemHolder(itemView.root);
                holder10.binding = itemView;
                return holder10;
            }
            case 11: {
                TripleTextBinding item = TripleTextBinding.inflateAlt(((ParserResource) host).getLayoutInflater(), parent);
                ParserResourceItemHolder holder11 = new ParserResourceItemHolder(item.root);
                holder11.binding = item;
                return holder11;
            }
            case 15: {
                TripleTextBinding workItem = TripleTextBinding.inflateAlt(((WorkParserActivity) host).getLayoutInflater(), parent);
                ParserResourceItemHolder holder15 = new ParserResourceItemHolder(workItem.root);
                holder15.binding = workItem;
                return holder15;
            }
            case 12: {
                View taskInfoView = StringUtils.inflate(parent, 2131558980, parent, false);
                TaskInfoViewHolder taskInfoViewHolder = new TaskInfoViewHolder(taskInfoView);
                taskInfoViewHolder.nameView = taskInfoView.findViewById(2131364581);
                taskInfoViewHolder.timeView = taskInfoView.findViewById(2131364557);
                taskInfoViewHolder.statusView = taskInfoView.findViewById(2131364548);
                taskInfoViewHolder.iconView = taskInfoView.findViewById(2131363214);
                return taskInfoViewHolder;
            }
            case 13: {
                ActivityFunctionAddBinding stationBinding = ActivityFunctionAddBinding.inflateItemStationRank(LayoutInflater.from(parent.getContext()), parent);
                StationViewHolder plainHolder = new StationViewHolder((LinearLayout) stationBinding.root);
                plainHolder.binding = stationBinding;
                return plainHolder;
            }
            default: {
                // Type 14 and any unmatched type inflate the lottery row, using items as the
                // LotteryActivity.
                View titleText = LayoutInflater.from((LotteryActivity) items).inflate(2131558966, parent, false);
                LotteryViewHolder holder12 = new LotteryViewHolder(titleText);
                holder12.issueView = titleText.findViewById(2131364697);
                holder12.dateView = titleText.findViewById(2131364699);
                holder12.drawNumbersView = titleText.findViewById(2131364700);
                holder12.prizeView = titleText.findViewById(2131364696);
                holder12.moneyView = titleText.findViewById(2131364702);
                holder12.countView = titleText.findViewById(2131364698);
                holder12.redBallsLayout = titleText.findViewById(2131363331);
                holder12.blueBallsLayout = titleText.findViewById(2131363329);
                holder12.typeView = titleText.findViewById(2131364701);
                return holder12;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fills the holder from the row at this position and attaches fresh listeners. Every
        // visibility or colour that one branch changes is reset in the other branch, because
        // holders are recycled between rows.
        switch (type) {
            case 0: {
                ItemHolder holder2 = (ItemHolder) holder;
                WheelData data = (WheelData) ((List) items).get(position);
                String curTitle = data.getTitle();
                // An empty title shows "?" as the primary text, and the tertiary text becomes
                // empty.
                if (curTitle.isEmpty()) {

                    ((TextView) holder2.binding.primary).setText("?");
                    ((TextView) holder2.binding.tertiary).setText(curTitle.replace(" ", ""));
                } else {


                    // Reads a full code point, so a surrogate-pair emoji is not cut in half. For a
                    // title "🎲 dice", the code point is in the 0x1F300 to 0x1F9FF range and
                    // charCount is 2, so primary shows the emoji and tertiary shows "dice". For
                    // "Lunch", primary shows "L" and tertiary shows "Lunch".
                    int firstChar = curTitle.codePointAt(0);
                    int charCount = Character.charCount(firstChar);
                    boolean isEmoji = firstChar >= 0x1F300 && firstChar <= 0x1F9FF;

                    // Primary (首个字母/字符)
                    ((TextView) holder2.binding.primary).setText(isEmoji ?
                            curTitle.substring(0, charCount) :
                            curTitle.substring(0, charCount)
                    );



                    // Tertiary (emoji 开头时去掉首个字符，过滤空格)
                    if (isEmoji) {
                        ((TextView) holder2.binding.tertiary).setText(
                                curTitle.substring(charCount).replace(" ", "")
                        );
                    } else {
                        ((TextView) holder2.binding.tertiary).setText(
                                curTitle.replace(" ", "")
                        );
                    }
                }


                // Secondary (选项列表，以空格分隔)
                String[] items = data.getItemList();
                // From the declaration of the local items array above, that array hides the items
                // field for the rest of this case. Options are joined with single spaces, so
                // ["a","b","c"] gives "a b c" and an empty array gives "".
                StringBuilder items_value = new StringBuilder();

                if (items.length > 0) {
                    items_value.append(items[0]);
                    for (int i = 1; i < items.length; i++) {
                        items_value.append(" ").append(items[i]);
                    }
                }
                ((TextView) holder2.binding.secondary).setText(items_value.toString());


                ((ConstraintLayout) holder2.binding.delegate).setOnClickListener(new ClickHandler(3, this, data));

                // Click and long-click go to separate handlers with codes 3 and 0, and both
                // receive this row's WheelData.
                LongClickHandler baseItem = new LongClickHandler(0, this, data);
                ((ConstraintLayout) holder2.binding.delegate).setOnLongClickListener(baseItem);


                break;
            }
            case 1: {
                SearchResultHolder horizontalBinding = (SearchResultHolder) holder;
                SearchEntry tertiary = (SearchEntry) ((ArrayList) items).get(position);
                ((ImageView) horizontalBinding.binding.owner).setImageResource(tertiary.code);
                ((TextView) horizontalBinding.binding.holder).setText(tertiary.title);
                ((TextView) horizontalBinding.binding.list).setText(tertiary.url);
                // extra holds the currently selected title. Only the matching row shows its mark
                // and highlight background. Others use INVISIBLE, which keeps the layout width,
                // and background 0, which clears a highlight left by a recycled holder.
                if (tertiary.title.equals((String) extra)) {
                    ((ImageView) horizontalBinding.binding.view).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) horizontalBinding.binding.view).setVisibility(View.INVISIBLE);
                }
                ((ConstraintLayout) horizontalBinding.binding.state).setBackgroundResource((tertiary.title.equals((String) extra)) ? 2131230922 :
                        0x00000000);
                ((ConstraintLayout) horizontalBinding.binding.state).setOnClickListener(new ClickHandler(7, this, tertiary));
                break;
            }
            case 2: {
                ChipViewHolder delegate = (ChipViewHolder) holder;
                String binding = (String) ((ArrayList) items).get(position);
                delegate.chip.setText(binding);
                delegate.chip.setChecked(((HashSet) extra).contains(position));
                delegate.chip.setOnClickListener(new ActionClickListener(position, 5, this));
                break;
            }
            case 3: {
                RankViewHolder rankHolder = (RankViewHolder) holder;
                SyncRequest rankItem = (SyncRequest) ((ArrayList) items).get(position);
                // Row 0 shows the update time in place of its rank label, but only when the header
                // text in extra is non-empty. The row count stays the same, unlike type 13.
                if (position != 0 || ((String) extra).isEmpty()) {
                    ((TextView) rankHolder.binding.valueText).setText("第" + rankItem.rank + "名");
                } else {
                    ((TextView) rankHolder.binding.valueText).setText("更新时间：" + ((String) extra));
                }
                ((TextView) rankHolder.binding.textOne).setText(String.valueOf(rankItem.rank));
                ((TextView) rankHolder.binding.nameText).setText(rankItem.name);
                // Ranks 1 to 3 get fixed colours.
                if (rankItem.rank == 1) {
                    ((TextView) rankHolder.binding.textOne).setTextColor(Color.parseColor("#FF4D4F"));
                } else if (rankItem.rank == 2) {
                    ((TextView) rankHolder.binding.textOne).setTextColor(Color.parseColor("#FAAD14"));
                } else if (rankItem.rank == 3) {
                    ((TextView) rankHolder.binding.textOne).setTextColor(Color.parseColor("#1890FF"));
                } else {
                    // Every other rank uses a theme attribute colour, falling back to black if the
                    // attribute cannot be resolved.
                    int themeColor = CommonUtils.resolveIntAttr(rankHolder.itemView.getContext(), 2130970067, Color.BLACK);
                    ((TextView) rankHolder.binding.textOne).setTextColor(themeColor);
                }
                ((LinearLayout) rankHolder.binding.itemLayout).setOnClickListener(new ClickHandler(28, this, rankItem));
                break;
            }
            case 4: {
                ColorViewHolder colorHolder = (ColorViewHolder) holder;
                ColorEntity colorEntity = (ColorEntity) ((ArrayList) items).get(position);

                // 设置颜色背景
                colorHolder.colorSwatch.setBackgroundColor(colorEntity.getColor());

                // The text colour is chosen from 1 minus luma/255, where luma is 0.299R + 0.587G +
                // 0.114B. For yellow (255,255,0), luma is about 226.1, giving about 0.11, so the
                // text is black. For blue (0,0,255), luma is about 29.1, giving about 0.89, so the
                // text is white.
                int color = colorEntity.getColor();
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);

                // 计算亮度
                double t = 1 - (0.299 * red + 0.587 * green + 0.114 * blue) / 255;

                // 根据亮度选择最终文字颜色
                final int finalTextColor;
                if (t >= 0.5) {
                    finalTextColor = Color.WHITE;
                } else {
                    finalTextColor = Color.BLACK;
                }

                colorHolder.hexText.setText(colorEntity.getName());
                colorHolder.hexText.setTextColor(finalTextColor);

                // 更新HEX颜色文本
                colorHolder.rgbText.setText(colorEntity.getHex());
                colorHolder.rgbText.setTextColor(finalTextColor);

                // 更新图标颜色
                ImageView icon = colorHolder.itemView.findViewById(2131363026);
                // The icon is looked up on each bind and may be absent from the layout, hence the
                // null check.
                if (icon != null) {
                    icon.setColorFilter(finalTextColor);
                }

                // 设置点击事件
                colorHolder.cardView.setOnClickListener(new app.holiday.ActionClickListener(4, this, colorEntity));
                break;
            }
            case 5: {
                app.color.ImageViewHolder starHolder = (app.color.ImageViewHolder) holder;
                ListItemState colorItem = (ListItemState) ((ArrayList) items).get(position);
                // A new oval drawable is built on every bind; its fill colour comes from the
                // item's position field, used as a colour int.
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(colorItem.position);
                starHolder.container.setBackground(shape);
                // The mark uses GONE when the item is not expanded, so a recycled holder does not
                // keep a mark from another row.
                starHolder.icon.setVisibility(colorItem.expanded ? View.VISIBLE : View.GONE);
                starHolder.itemView.setOnClickListener(new app.subscription.ActionClickListener(this, colorItem, position, 4));
                break;
            }
            case 6: {
                TextViewHolder textItemHolder = (TextViewHolder) holder;
                // Rows come from extra; the listener gets the position and action code 9.
                KeyValueItem item = (KeyValueItem) ((ArrayList) extra).get(position);
                textItemHolder.titleView.setText(item.key);
                textItemHolder.subtitleView.setText(item.value);
                textItemHolder.itemView.setOnClickListener(new ActionClickListener(position, 9, this));
                break;
            }
            case 7: {
                ImageViewHolder _imageViewHolder = (ImageViewHolder) holder;
                Uri uri = (Uri) ((ArrayList) items).get(position);
                ContentResolver contentResolver = _imageViewHolder.itemView.getContext().getContentResolver();

                DialogBinding dialogBinding = _imageViewHolder.binding;
                ShapeableImageView shapeableImageView = (ShapeableImageView) dialogBinding.image;
                // Glide loads and centre-crops the image asynchronously into the holder's image
                // view.
                RequestBuilder<Drawable> requestBuilder = Glide.with(shapeableImageView).load(uri).centerCrop();
                requestBuilder.into(shapeableImageView);


                String fileName = uri.getLastPathSegment();
                ((TextView) dialogBinding.nameText).setText(fileName);

                // extra is a caption list parallel to items and must be at least as long. A
                // non-empty caption is shown as is, and only an empty one triggers reading the
                // file size.
                String exit_caption = ((ArrayList<String>) extra).get(position);
                if (!exit_caption.isEmpty()) {
                    ((TextView) dialogBinding.sizeText).setText(exit_caption);
                } else {

                    // Opens the Uri read-only just to read its size; try-with-resources closes the
                    // descriptor. An unknown size of -1 becomes "0 B" through formatSize.
                    try (ParcelFileDescriptor fileDescriptor = contentResolver.openFileDescriptor(uri, "r")) {
                        long fileSize = fileDescriptor.getStatSize(); // 获取文件大小
                        String readableSize = formatSize(fileSize);  // 格式化文件大小
                        ((TextView) dialogBinding.sizeText).setText(readableSize);
                    } catch (Exception e) {
                        // Any failure shows the unknown-size label instead of a size. This
                        // includes a missing file, a denied permission, or a null descriptor.
                        e.printStackTrace();
                        ((TextView) dialogBinding.sizeText).setText("未知大小");
                    }
                }
                break;
            }
            case 8:
                // The branch is chosen by the holder's class, which onCreateViewHolder picked from
                // selectedIndex.
                if (holder instanceof CardTextViewHolder) {
                    CardTextViewHolder cardHolder = (CardTextViewHolder) holder;
                    EmojiGroup emojiGroup = ((ArrayList<EmojiGroup>) extra).get(position);
                    cardHolder.title.setText(emojiGroup.keyword);
                    // The custom typeface is applied only once FontConfig reports it loaded;
                    // otherwise the subtitle keeps the layout's font.
                    if(FontConfig.loaded){
                        cardHolder.subtitle.setTypeface(FontConfig.typeface);
                    }
                    cardHolder.subtitle.setText(emojiGroup.title);
                    cardHolder.card.setOnClickListener(new app.holiday.ActionClickListener(21, this, emojiGroup));
                } else if (holder instanceof app.emoji.TextViewHolder) {
                    app.emoji.TextViewHolder textViewHolder = (app.emoji.TextViewHolder) holder;
                    EmojiGroup emojiGroup = ((ArrayList<EmojiGroup>) extra).get(position);
                    textViewHolder.title.setText(emojiGroup.keyword);

                    // 第一个item隐藏，其他显示
                    if (position == 0) {
                        // The first row hides its container, and every other row makes it visible
                        // again, since holders are recycled.
                        textViewHolder.container.setVisibility(View.GONE);
                    } else {
                        textViewHolder.container.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 9: {
                ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) holder;
                Uri imageUri = (Uri) ((ArrayList) items).get(position);
                // The image is loaded into the binding's target view. The other image view,
                // payload, is used below as the delete button.
                Glide.with((ImageView) imageItemViewHolder.binding.target).load(imageUri).centerCrop().into((ImageView) imageItemViewHolder.binding.target);
                ((ImageView) imageItemViewHolder.binding.payload).setOnClickListener(new ActionClickListener(position, 12, this));
                // The whole row gets a touch listener in mode 0, given this adapter and the
                // holder.
                imageItemViewHolder.itemView.setOnTouchListener(new RecyclerTouchListener(this, imageItemViewHolder, 0));
                break;
            }

            case 10: {
                BatchParserItemHolder itemHolder = (BatchParserItemHolder) holder;
                ParseHistory history = (ParseHistory) ((List) items).get(position);
                itemHolder.binding.third.setText(history.getUrl());
                itemHolder.binding.first.setText(history.getResourceDescription());
                // Parse times are formatted with the minute-precision pattern the constructor
                // stored in extra.
                String parseTimeText = ((SimpleDateFormat) extra).format(history.getParseTime());
                itemHolder.binding.second.setText(parseTimeText);
                // Type 10 uses action codes 26 for click and 17 for long-click; type 11 below uses
                // 27 and 18 for the same row data.
                itemHolder.itemView.setOnClickListener(new app.holiday.ActionClickListener(26, this, history));
                itemHolder.itemView.setOnLongClickListener(new LongClickHandler(17, this, history));
                break;
            }

            case 11: {
                ParserResourceItemHolder parserResourceItemHolder = (ParserResourceItemHolder) holder;
                ParseHistory _history = (ParseHistory) ((List) items).get(position);
                parserResourceItemHolder.binding.third.setText(_history.getUrl());
                parserResourceItemHolder.binding.first.setText(_history.getResourceDescription());
                String _parseTimeText = ((SimpleDateFormat) extra).format(_history.getParseTime());
                parserResourceItemHolder.binding.second.setText(_parseTimeText);
                parserResourceItemHolder.itemView.setOnClickListener(new app.holiday.ActionClickListener(27, this, _history));
                parserResourceItemHolder.itemView.setOnLongClickListener(new LongClickHandler(18, this, _history));
                break;
            }
            case 15: {
                ParserResourceItemHolder workHolder = (ParserResourceItemHolder) holder;
                ParseHistory workHistory = (ParseHistory) ((List) items).get(position);
                workHolder.binding.third.setText(workHistory.getUrl());
                workHolder.binding.first.setText(workHistory.getResourceDescription());
                workHolder.binding.second.setText(((SimpleDateFormat) extra).format(workHistory.getParseTime()));
                // The lambda captures this row's ParseHistory, so the click shows its stored
                // response. No long-click is set for this type.
                workHolder.itemView.setOnClickListener(v -> ((WorkParserActivity) host).showParseResult(workHistory.getParseResponse()));
                break;
            }
            case 12: {
                // 绑定数据
                TaskInfoViewHolder viewHolder = (TaskInfoViewHolder) holder;
                ClickPointConfig config = (ClickPointConfig) ((ArrayList) items).get(position);
                // Shows a 1-based index, so position 0 reads "1".
                viewHolder.nameView.setText(String.valueOf(position+1));
                // The status text is the builder returned by setTextAndBuilder, with the delay and
                // "ms" appended. A delay of 500 gives text ending in "500ms".
                String delayText = StringUtils.setTextAndBuilder(viewHolder.timeView, config.getName(), "延时: ").append(config.getDelay()).append("ms").toString();
                viewHolder.statusView.setText(delayText);
                viewHolder.itemView.setOnClickListener(new ActionClickListener(position, 17, this));
                viewHolder.iconView.setOnTouchListener(new RecyclerTouchListener(this, viewHolder, 1));
                break;
            }
            case 13: {
                StationViewHolder stationholder = (StationViewHolder) holder;
                // With a header, row 0 hides the rank, shows the update time and clears any click
                // listener a recycled station row left behind.
                if (!((String) extra).isEmpty() && position == 0) {
                    // 显示更新时间
                    ((TextView) stationholder.binding.rankText).setVisibility(View.GONE);
                    ((TextView) stationholder.binding.nameText).setText("更新时间");
                    ((TextView) stationholder.binding.valueText).setText((String) extra);
                    ((LinearLayout) stationholder.binding.itemLayout).setOnClickListener(null);
                } else {
                    // Shifts past the header row. With a header, position 3 reads station index 2;
                    // without one, it reads index 3. The value is formatted with one decimal in
                    // the default locale, so 23.456 shows as "23.5°".
                    int dataPosition = ((String) extra).isEmpty() ? position : position - 1;
                    Station station = ((ArrayList<Station>) items).get(dataPosition);
                    ((TextView) stationholder.binding.rankText).setVisibility(View.VISIBLE);
                    ((TextView) stationholder.binding.valueText).setText(String.format("%.1f°", station.value));
                    ((TextView) stationholder.binding.rankText).setText(String.valueOf(station.rank));
                    ((TextView) stationholder.binding.nameText).setText(station.name + " " + station.code);
                    if (station.rank == 1) {
                        ((TextView) stationholder.binding.rankText).setTextColor(Color.parseColor("#FF4D4F"));
                    } else if (station.rank == 2) {
                        ((TextView) stationholder.binding.rankText).setTextColor(Color.parseColor("#FAAD14"));
                    } else if (station.rank == 3) {
                        ((TextView) stationholder.binding.rankText).setTextColor(Color.parseColor("#1890FF"));
                    } else {
                        int defaultColor = CommonUtils.resolveIntAttr(stationholder.itemView.getContext(), 2130970067, Color.BLACK);
                        ((TextView) stationholder.binding.rankText).setTextColor(defaultColor);
                    }
                    ((LinearLayout) stationholder.binding.itemLayout).setOnClickListener(new ClickDispatcher(15, this, station));
                }
                break;
            }
            default: {
                LotteryViewHolder lotteryViewHolder = (LotteryViewHolder) holder;
                LotteryResult lotteryResult = (LotteryResult) ((ArrayList) extra).get(position);
                lotteryViewHolder.issueView.setText(lotteryResult.issue + "期");
                // The date view and the draw-numbers view are filled in one call. The text is the
                // result date, then the sales label, then the item's redBalls field.
                String salesText = StringUtils.setTextAndBuilder(lotteryViewHolder.dateView, lotteryResult.date, "销售额: ").append(lotteryResult.redBalls).toString();
                lotteryViewHolder.drawNumbersView.setText(salesText);
                lotteryViewHolder.prizeView.setText(lotteryResult.blueBalls);
                lotteryViewHolder.moneyView.setText(lotteryResult.prize);
                lotteryViewHolder.countView.setText((String) host);

                // 清空之前的视图
                FlexboxLayout red = lotteryViewHolder.redBallsLayout;
                // Both flexboxes are emptied first; otherwise tags from a recycled row would pile
                // up.
                red.removeAllViews();
                FlexboxLayout blue = lotteryViewHolder.blueBallsLayout;
                blue.removeAllViews();

                // 处理红球
                if (lotteryResult.blueBalls != null && !lotteryResult.blueBalls.isEmpty()) {
                    // Splits on single spaces, one tag per token, so two spaces in a row produce
                    // an empty tag.
                    String[] numbers = lotteryResult.blueBalls.split(" ");
                    for (String number : numbers) {
                        addTag(red, number, true);
                    }
                }

                // 处理蓝球
                if (lotteryResult.prize != null && !lotteryResult.prize.isEmpty()) {
                    String[] prizeNumbers = lotteryResult.prize.split(" ");
                    for (String prizeNumber : prizeNumbers) {
                        addTag(blue, prizeNumber, false);
                    }
                    TextView typeText = lotteryViewHolder.typeView;
                    typeText.setVisibility(View.VISIBLE);
                    blue.setVisibility(View.VISIBLE);
                } else {
                    TextView typeText = lotteryViewHolder.typeView;
                    // With no prize numbers, the type label and the second flexbox are both
                    // hidden; the other branch shows them again for recycled holders.
                    typeText.setVisibility(View.GONE);
                    blue.setVisibility(View.GONE);
                }

                // The row click passes this adapter, the result, its prize string and action code
                // 11.
                lotteryViewHolder.itemView.setOnClickListener(new app.pomodoro.listeners.ActionClickListener(this, lotteryResult, lotteryResult.prize, 11));
                break;
            }
        }
    }

    /**
     * Builds the type 9 image list with an empty Uri list; extra and host stay null.
     */
    public MultiTypeAdapter() {
        super();
        type = 9;
        items = new ArrayList<>();
    }

    /**
     * Type 6 stores the activity in items and the rows in extra.
     */
    public MultiTypeAdapter(IntentEditorActivity activity, ArrayList list) {
        super();
        type = 6;
        items = activity;
        extra = list;
    }

    /**
     * Type 4 stores the Context in extra, the colour rows in items and the fragment in host.
     */
    public MultiTypeAdapter(Context context, ArrayList list, ColorListFragment fragment) {
        super();
        type = 4;
        extra = context;
        items = list;
        host = fragment;
    }

    /**
     * Type 14 stores the activity in items, the results in extra and a display string in host.
     */
    public MultiTypeAdapter(LotteryActivity activity, ArrayList list, String text) {
        super();
        type = 14;
        items = activity;
        extra = list;
        host = text;
    }

    /**
     * Type 3 starts with no rows and an empty header string, so no row shows an update time yet.
     */
    public MultiTypeAdapter(SyncTask task) {
        super();
        type = 3;
        host = task;
        items = new ArrayList<>();
        extra = "";
    }

    /**
     * Type 13 starts with an empty header string, so getItemCount adds no header row until extra
     * is changed.
     */
    public MultiTypeAdapter(RankingFragment fragment) {
        super();
        type = 13;
        host = fragment;
        items = new ArrayList<>();
        extra = "";
    }

    /**
     * Type 10 formats parse times to the minute in the default locale.
     */
    public MultiTypeAdapter(BatchParserResourceActivity activity) {
        super();
        type = 10;
        host = activity;
        items = new ArrayList<>();
        extra = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    /**
     * Type 11 uses the same minute-precision date format as types 10 and 15.
     */
    public MultiTypeAdapter(ParserResource resource) {
        super();
        type = 11;
        host = resource;
        items = new ArrayList<>();
        extra = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

}
