/*
 * A single RecyclerView adapter serves many unrelated screens. The int viewType, fixed at
 * construction, picks a mode, and getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder each switch on that same value. Row data sits in items, and host is the owning
 * activity or fragment, cast to whatever type the selected mode expects. Modes 3, 10, 15 and 20
 * mix several row layouts: getItemViewType returns a row type, onCreateViewHolder receives it as
 * itemType, and onBindViewHolder tells the holders apart with instanceof. Any viewType outside 0
 * to 24 falls to the default branches, which show compound interest records.
 */
package app.adapter;

import app.favor.ui.FavoriteClickListener;
import app.favor.ui.FavoriteLongClickListener;
import app.favor.ui.FunctionViewHolder;
import app.favor.ui.WebsiteViewHolder;
import app.favor.ui.SortViewHolder2;
import app.favor.ui.GroupViewHolder;
import app.favor.ui.FunctionFavoritesFragment;

import app.binding.TripleTextBinding;
import app.binding.BrireRioBinding;
import app.binding.TitleRowBinding;
import app.binding.CookbookItemBinding;
import app.binding.CardItemBinding;
import app.binding.ChipRowBinding;
import app.binding.NewsItemBinding;
import app.binding.TrackSelectionHelper;

import app.ui3.DialogManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.AutoClickTask;
import com.elderex.toolbox.entity.BradaLiaInfo;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.functions.days.DayListActivity;
import com.elderex.toolbox.functions.finance.CompoundInterestCalculatorActivity;
import com.elderex.toolbox.functions.goldprice.GoldPriceActivity;
import com.elderex.toolbox.functions.heartrate.HeartRateRecord;
import com.elderex.toolbox.functions.holidaycountdown.HolidayCountdownActivity;
import com.elderex.toolbox.functions.movieboxoffice.MovieBoxOfficeActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.phonenumber.CommonPhoneNumberActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;
import com.elderex.toolbox.functions.textReg.BradaLiaActivity;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import views.ViewFinder;
import app.cache.ActivityFunctionAddBinding;
import app.zalvalix.ZalvalixListClickListener;
import app.zalvalix.ZalvalixViewHolder;
import app.bradalia.ResultViewHolder;
import app.heartrate.HeartRecordViewHolder;
import app.news.NewsViewHolder;
import app.news.NewsItem;
import app.news.NewsFragment;
import news60s.News60sViewHolder;
import news60s.News60sData;
import app.browse2.SelectAllMenuListener;
import app.browse2.TitleViewHolder;
import app.browse2.Shortcut;
import app.brirerio.BrireRioItem;
import app.brirerio.BrireRioItemViewHolder;
import app.brirerio.BrireRioResultViewHolder;
import app.holiday.ActionClickListener;
import app.holiday.SearchQuery;
import ui.support.CallbackHolder;
import app.hotlist.HotListItem;
import app.hotlist.HotSearchClickListener;
import app.hotlist.HotListViewHolder;
import app.hotlist.HotListFragment;
import app.todo.TodoEditViewHolder;
import app.companyquery.CompanyInfo;
import app.companyquery.CompanyResultHolder;
import adapter.SingleTextHolder;
import adapter.DoubleTextHolder;
import adapter.ListItem;
import app.cookbook.CookbookItemHolder;
import app.cookbook.CookbookRecipe;
import app.shortcut.ShortcutViewHolder;
import app.shortcut.ShortcutEntry;
import app.dispatch7.CountryListHolder;
import app.dispatch7.ReserveList;
import app.dispatch7.GoldReserveFragment;
import app.account.DialogBinding;
import app.account.ProductHolder;
import app.account.ProductInfo;
import app.theme2.CommonUtils;
import app.util.ActivityBrowserBinding;
import app.days.ChangeLayoutListener;
import app.days.DayItemHolder;
import app.days.DayLabelItemHolder;
import app.catalog.ToolCatalog;
import app.font.FontConfig;
import app.imagerecognition.NamedValue;
import app.imagerecognition.RecognitionHolder;
import app.parser.ResourceInfo;
import app.parser.ResourceViewHolder;
import app.wallpaper.ClickDispatcher;
import app.ui.handlers2.ViewBindingHolder;
import app.ui.handlers2.EntryInfo;
import app.widget.holder.ComponentHolder;
import app.compound.CompoundRecordHolder;
import app.compound.CompoundRecord;
import app.adapter2.LongClickHandler;
import app.text.StringUtils;
import app.uitask.BoxOfficeViewHolder;
import app.uitask.BoxOfficeItem;
import app.goldprice.GoldPriceViewHolder;
import app.goldprice.GoldPriceItem;
import app.autoclick.TaskViewHolder;

// MultiTypeAdapter 类用于管理和绑定多种类型的数据项到对应的视图持有者
public final class MultiTypeAdapter extends RecyclerView.Adapter {
    // switch 结构用于在不同的 viewType 下，执行不同的逻辑。每个 viewType 对应于一个特定的功能或页面，它的 case 分支包含了该页面特定的数据处理和视图填充逻辑。

    public final int viewType;
    /**
     * Row data for the adapter, typed by mode. It is an ArrayList in most modes and any List in
     * modes 4 and 6. In mode 20 it holds a Typeface loaded by the DayListActivity constructor, and
     * rows there come from the host's mDayList instead. Mode 13 holders read this field through
     * their adapter reference to find the last row, so replacing the list also changes what they
     * see.
     */
    public Object items;
    /**
     * Owning screen, cast per mode: MovieBoxOfficeActivity in mode 1, GoldPriceActivity in 2,
     * FunctionFavoritesFragment in 3, ZalvalixListActivity in 4, BradaLiaActivity in 5,
     * NewsFragment in 7, HotListFragment in 12, CommonPhoneNumberActivity in 15, DayListActivity
     * in 20 and the calculator activity in the default mode. It stays null with the one- and
     * two-argument constructors.
     */
    public Object host;


    /**
     * Leaves items and host null. getItemCount calls size() on items for every mode except 6 and
     * 20, so a list must be assigned before the RecyclerView first asks for the count. Mode 6
     * tolerates null and reports zero rows.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 获取项目的总数量。
     *
     * @return 集合中项目的总数量。
     */
    @Override
    public final int getItemCount() {
        // 根据viewType的不同执行不同的逻辑
        switch (this.viewType) {
            // Most modes cast items to ArrayList, so a caller passing another List type gets a
            // ClassCastException here. Modes 4 and 6 cast to List and accept any implementation.
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                // One extra row for the display-mode header at position 0. onBindViewHolder reads
                // items at position - 1 for every later row, so a list of 4 favorites gives a count of 5.
                return ((ArrayList) this.items).size() + 1;
            case 4:
                return ((List) this.items).size();
            case 5:
                return ((ArrayList) this.items).size();
            case 6:
                // A null list gives zero rows, so the RecyclerView never calls onBindViewHolder
                // for this mode until a list is set and the adapter is notified.
                List<HeartRateRecord> heartRateRecords = (List<HeartRateRecord>) this.items;
                return heartRateRecords != null ? heartRateRecords.size() : 0;
            case 7:
                return ((ArrayList) this.items).size();
            case 8:
                return ((ArrayList) this.items).size();
            case 9:
                return ((ArrayList) this.items).size();
            case 10:
                return ((ArrayList) this.items).size();
            case 11:
                return ((ArrayList) this.items).size();
            case 12:
                return ((ArrayList) this.items).size();
            case 13:
                return ((ArrayList) this.items).size();
            case 14:
                return ((ArrayList) this.items).size();
            case 15:
                return ((ArrayList) this.items).size();
            case 16:
                return ((ArrayList) this.items).size();
            case 17:
                return ((ArrayList) this.items).size();
            case 18:
                return ((ArrayList) this.items).size();
            case 19:
                return ((ArrayList) this.items).size();
            case 20:
                // Mode 20 counts the host's mDayList because items holds a font in this mode.
                // getItemViewType and onBindViewHolder index the same list, so it must only change
                // together with a notify call, or a position can fall past its end.
                return ((DayListActivity) host).mDayList.size();
            case 21:
                return ((ArrayList) this.items).size();
            case 22:
                return ((ArrayList) this.items).size();
            case 23:
                return ((ArrayList) this.items).size();
            case 24:
                return ((ArrayList<AutoClickTask>) this.items).size();
            // Every viewType outside 0 to 24 lands here, including the compound interest record
            // mode, and needs items to be an ArrayList.
            default:
                // 默认返回items集合的大小
                return ((ArrayList) this.items).size();
        }
    }

    /**
     * Only modes 3, 10, 15 and 20 return more than one row type. The value returned here comes
     * back as itemType in onCreateViewHolder, so the numbers in both methods must stay in step.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            // The header takes position 0 with type 0. Every other row takes its type from the
            // host's displayMode: 1 gives 2 (FunctionViewHolder), 2 gives 3 (WebsiteViewHolder),
            // and any other value gives 1 (GroupViewHolder). For example, displayMode 2 at
            // position 4 returns 3. Because all favorite rows share one mode, a change of
            // displayMode needs a full refresh so new holders get created.
            case 3:
                // 根据显示模式设置itemViewType
                if (position == 0) {
                    return 0; // 显示模式选项
                } else {
                    int type = ((FunctionFavoritesFragment) host).displayMode;
                    switch (type) {
                        case 1:
                            return 2; // 流式布局
                        case 2:
                            return 3; // 宫格布局
                        default:
                            return 1; // 默认列表布局
                    }
                }
            // Position 0 is the detail header filled from host; later rows are result rows. The
            // count is items.size() with nothing added, and result rows read items.get(position),
            // so the header occupies the slot of index 0 and that element's own data is not
            // displayed.
            case 10:
                return (position == 0 ? 0 : 1);
            case 15:
                // A ListItem whose flag is true becomes type 0, a section title in
                // SingleTextHolder. A false flag becomes type 1, a name and number row in
                // DoubleTextHolder.
                return (!((ListItem) ((ArrayList) this.items).get(position)).flag ? 1 : 0);
            case 20:
                // A day that has an emoji uses the label layout (type 1). Any other day uses the
                // picture layout (type 0).
                return ((DayListActivity) host).mDayList.get(position).hasEmoji() ? 1 : 0;
            default:
                // The remaining modes get the RecyclerView default of 0, and onCreateViewHolder
                // ignores itemType for them.
                return super.getItemViewType(position);
        }
    }

    /**
     * 绑定RecyclerView的ViewHolder与数据。
     *
     * @param holder RecyclerView的ViewHolder，用于显示数据项。
     * @param position 数据项在数据列表中的位置。
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {

            // Website list rows. Each row shows the title, the icon loaded through ViewFinder with
            // a default drawable as fallback, the user name, and a 1-based row number: position 0
            // shows "1", and position 9 shows "10".
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                Website website = (Website) ((ArrayList) this.items).get(position);
                ((TextView) itemViewHolder.binding.alternateTrack).setText(website.getWebsiteTitle());
                TrackSelectionHelper websiteBinding = itemViewHolder.binding;
                Context context = ((ConstraintLayout) websiteBinding.primaryIds).getContext();
                String iconUrl = website.getWebsiteIcon();
                ViewFinder.loadImage(context, (ShapeableImageView) websiteBinding.listeners, iconUrl, R.drawable.icon_default);
                ((TextView) websiteBinding.fallbackTrack).setText(website.getUserName());
                String rowNumber = String.valueOf(position + 1);   // 序号
                ((TextView) websiteBinding.trackItems).setText(rowNumber);
                // The first argument tells ClickHandler which action to run. The same class is
                // built with codes 6, 13, 17, 18 and 22 in other modes, each time with the row's
                // item.
                final int clickType = 0;
                ((ConstraintLayout) websiteBinding.items).setOnClickListener(new ClickHandler(clickType, this, website));
                return;
            case 1:
                BoxOfficeViewHolder boxOfficeViewHolder = (BoxOfficeViewHolder) holder;
                BoxOfficeItem boxOfficeItem = (BoxOfficeItem) ((ArrayList) this.items).get(position);
                boxOfficeViewHolder.rankText.setText(String.valueOf(boxOfficeItem.rank));
                // Ranks 1, 2 and 3 get fixed red, orange and yellow. Every other rank resolves
                // textColorPrimary from the host theme, with blue as fallback. Every branch sets a
                // color, because holders are recycled and a row that once showed rank 1 would
                // otherwise keep its red.
                if (boxOfficeItem.rank == 1) {
                    boxOfficeViewHolder.rankText.setTextColor(Color.parseColor("#F44336"));
                } else if (boxOfficeItem.rank == 2) {
                    boxOfficeViewHolder.rankText.setTextColor(Color.parseColor("#FF9800"));
                } else if (boxOfficeItem.rank == 3) {
                    boxOfficeViewHolder.rankText.setTextColor(Color.parseColor("#FFEB3B"));
                } else {
                    boxOfficeViewHolder.rankText.setTextColor(CommonUtils.resolveIntAttr((MovieBoxOfficeActivity) host, R.attr.textColorPrimary, Color.BLUE));
                }
                boxOfficeViewHolder.nameText.setText(boxOfficeItem.name);
                boxOfficeViewHolder.profileText.setText(boxOfficeItem.profile);
                // The expected gross field is hidden when it is null or empty. The VISIBLE branch
                // must set visibility again, because a recycled holder may have been hidden by an
                // earlier row.
                if (boxOfficeItem.expectedGross != null && !boxOfficeItem.expectedGross.isEmpty()) {
                    boxOfficeViewHolder.expectedGrossText.setVisibility(View.VISIBLE);
                    boxOfficeViewHolder.expectedGrossText.setText(boxOfficeItem.expectedGross);
                } else {
                    boxOfficeViewHolder.expectedGrossText.setVisibility(View.GONE);
                }
                // String.valueOf turns each numeric field into text whatever its type. Passing an
                // int straight to TextView.setText would be read as a string resource id instead.
                boxOfficeViewHolder.realBoxText.setText(String.valueOf(boxOfficeItem.realBox));
                boxOfficeViewHolder.boxRateText.setText(String.valueOf(boxOfficeItem.boxRate));
                boxOfficeViewHolder.sumBoxText.setText(String.valueOf(boxOfficeItem.sumBox));
                boxOfficeViewHolder.splitBoxRateText.setText(String.valueOf(boxOfficeItem.splitBoxRate));
                boxOfficeViewHolder.sumSplitBoxText.setText(String.valueOf(boxOfficeItem.sumSplitBox));
                boxOfficeViewHolder.dayText.setText(String.valueOf(boxOfficeItem.day));
                boxOfficeViewHolder.itemView.setOnClickListener(new ClickHandler(6, this, boxOfficeItem));
                return;
            case 2:
                GoldPriceViewHolder goldPriceViewHolder = (GoldPriceViewHolder) holder;
                GoldPriceItem goldPriceItem = (GoldPriceItem) ((ArrayList) this.items).get(position);
                goldPriceViewHolder.nameText.setText(goldPriceItem.name);
                goldPriceViewHolder.priceText.setText(goldPriceItem.price);

                // Change defaults to 0 when parsing fails, so unreadable input falls into the gray
                // branch. For example, "1.25" turns red and shows "+1.25%". "-0.8" turns green and
                // shows "-0.8%", with the minus coming from the string itself. "abc" turns gray
                // and shows "abc%".
                float change = 0.0f;
                try {
                    change = Float.parseFloat(goldPriceItem.change);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (change > 0.0f) {
                    goldPriceViewHolder.changeText.setTextColor(Color.parseColor("#F44336"));
                    goldPriceViewHolder.changeText.setText("+" + goldPriceItem.change + "%");
                } else if (change < 0.0f) {
                    goldPriceViewHolder.changeText.setTextColor(Color.parseColor("#4CAF50"));
                    goldPriceViewHolder.changeText.setText(goldPriceItem.change + "%");
                } else {
                    goldPriceViewHolder.changeText.setTextColor(Color.GRAY);
                    goldPriceViewHolder.changeText.setText(goldPriceItem.change + "%");
                }

                // Each price is shown unformatted after a fixed Chinese label for high, low, open
                // and previous close.
                goldPriceViewHolder.highText.setText("最高: " + goldPriceItem.high);
                goldPriceViewHolder.lowText.setText("最低: " + goldPriceItem.low);
                goldPriceViewHolder.openText.setText("开盘: " + goldPriceItem.open);
                goldPriceViewHolder.previousCloseText.setText("昨收: " + goldPriceItem.previousClose);
                return;
            case 3:
                // Only the header row gets a SortViewHolder2. Its chip reads the host's
                // displayMode: 1 shows "流式", 2 shows "宫格", and anything else keeps "列表". The click
                // listener carries code 21 and the adapter, so the chip action is handled outside
                // this class.
                if (holder instanceof SortViewHolder2) {
                    SortViewHolder2 sortViewHolder = (SortViewHolder2) holder;
                    int mode = ((FunctionFavoritesFragment) host).displayMode;
                    String text = "列表";
                    switch (mode) {
                        case 1:
                            text = "流式";
                            break;
                        case 2:
                            text = "宫格";
                            break;
                    }
                    sortViewHolder.sortBar.filterChip.setText(text);
                    sortViewHolder.sortBar.filterChip.setOnClickListener(new app.nav.ClickHandler(this, 21));
                } else {
                    MyFavor myFavor = (MyFavor) ((ArrayList) this.items).get(position - 1); // 调整索引
                    // The favorite is looked up in ToolCatalog by its stored name. A null result
                    // means the name is not in the catalog, and each layout below then falls back
                    // to a fixed drawable and the raw name.
                    function favoriteItem = ToolCatalog.findFunction(myFavor.getName());

                    // List layout. The description shown is the text before the first '|':
                    // "Scan|extra" shows "Scan", and a string with no '|' is shown whole, because
                    // split returns it as the only element.
                    if (holder instanceof GroupViewHolder) {
                        GroupViewHolder itemViewHolder2 = (GroupViewHolder) holder;
                        if (favoriteItem != null) {
                            ((ImageView) itemViewHolder2.binding.delegate).setImageResource(favoriteItem.getIcon());
                            ComponentHolder componentHolder = itemViewHolder2.binding;
                            ((TextView) componentHolder.secondary).setText(favoriteItem.getTitle());
                            String description = favoriteItem.getDescription().split("\\|")[0];
                            ((TextView) componentHolder.primary).setText(description);
                            int color;
                            // The icon tint depends on the MMKV list_style key, which defaults to
                            // "colorful". In colorful mode the function's own color string is
                            // parsed. Any exception from parsing falls back to a theme attribute
                            // resolved from the host's context, with black as default. Every other
                            // style uses that theme color directly.
                            String style = MMKV.defaultMMKV().getString("list_style", "colorful");
                            if ("colorful".equals(style)) {   // 彩色图标样式
                                try {
                                    color = Color.parseColor(favoriteItem.getColor()); // 使用函数的color属性设置图标颜色
                                } catch (Exception e) {
                                    color = CommonUtils.resolveIntAttr(((FunctionFavoritesFragment) host).context, 2130970081, Color.BLACK);
                                }
                            } else { // 默认颜色
                                color = CommonUtils.resolveIntAttr(((FunctionFavoritesFragment) host).context, 2130970081, Color.BLACK);
                            }

                            ((ImageView) componentHolder.delegate).setColorFilter(color); // 设置图标颜色
                        } else {
                            ((ImageView) itemViewHolder2.binding.delegate).setImageResource(2131231109);
                            // For a favorite missing from the catalog, the row shows a fixed
                            // drawable, the stored name, and the fixed subtitle "应用".
                            ComponentHolder componentHolder = itemViewHolder2.binding;
                            ((TextView) componentHolder.secondary).setText(myFavor.getName());
                            ((TextView) componentHolder.primary).setText("应用");
                        }

                        // The third argument marks the layout: 2 for this list row, 0 for the flow
                        // row and 1 for the grid row. The same MyFavor goes to both the click and
                        // the long-click listener.
                        itemViewHolder2.itemView.setOnClickListener(new FavoriteClickListener(this, myFavor, 2));
                        itemViewHolder2.itemView.setOnLongClickListener(new FavoriteLongClickListener(this, myFavor, 2));

                    } else if (holder instanceof FunctionViewHolder) {
                        // Flow layout. It uses the same tint rules as the list row but has no
                        // description line.
                        FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
                        if (favoriteItem != null) {
                            // 设置图标和标题
                            functionViewHolder.icon.setImageResource(favoriteItem.getIcon());
                            functionViewHolder.title.setText(favoriteItem.getTitle());
                            int color;
                            String style = MMKV.defaultMMKV().getString("list_style", "colorful");
                            if ("colorful".equals(style)) {  // 彩色图标样式
                                try {
                                    color = Color.parseColor(favoriteItem.getColor());// 使用函数的color属性设置图标颜色
                                } catch (Exception e) {
                                    color = CommonUtils.resolveIntAttr(((FunctionFavoritesFragment) host).context, 2130970081, Color.BLACK);
                                }
                            } else { // 默认颜色
                                color = CommonUtils.resolveIntAttr(((FunctionFavoritesFragment) host).context, 2130970081, Color.BLACK);
                            }
                            functionViewHolder.icon.setColorFilter(color);
                        } else {
                            functionViewHolder.icon.setImageResource(2131231109);
                            functionViewHolder.title.setText(myFavor.getName());
                        }
                        functionViewHolder.itemView.setOnClickListener(new FavoriteClickListener(this, myFavor, 0));
                        functionViewHolder.itemView.setOnLongClickListener(new FavoriteLongClickListener(this, myFavor, 0));
                    } else if (holder instanceof WebsiteViewHolder) {
                        // Grid layout. Unlike the other two layouts, the listeners go on the card
                        // view instead of itemView, so the taps land on the card.
                        WebsiteViewHolder websiteViewHolder = (WebsiteViewHolder) holder;
                        if (favoriteItem != null) {
                            // 设置图标和标题
                            websiteViewHolder.icon.setImageResource(favoriteItem.getIcon());
                            websiteViewHolder.title.setText(favoriteItem.getTitle());
                            int color;
                            String style = MMKV.defaultMMKV().getString("list_style", "colorful");
                            if ("colorful".equals(style)) {  // 彩色图标样式
                                try {
                                    color = Color.parseColor(favoriteItem.getColor());// 使用函数的color属性设置图标颜色
                                } catch (Exception e) {
                                    color = CommonUtils.resolveIntAttr(((FunctionFavoritesFragment) host).context, 2130970081, Color.BLACK);
                                }
                            } else { // 默认颜色
                                color = CommonUtils.resolveIntAttr(((FunctionFavoritesFragment) host).context, 2130970081, Color.BLACK);
                            }
                            websiteViewHolder.icon.setColorFilter(color);
                        } else {
                            websiteViewHolder.icon.setImageResource(2131231109);
                            websiteViewHolder.title.setText(myFavor.getName());
                        }
                        websiteViewHolder.card.setOnClickListener(new FavoriteClickListener(this, myFavor, 1));
                        FavoriteLongClickListener longClickListener = new FavoriteLongClickListener(this, myFavor, 1);
                        websiteViewHolder.card.setOnLongClickListener(longClickListener);
                    }
                }
                break;
            case 4:
                ZalvalixViewHolder zalvalixViewHolder = (ZalvalixViewHolder) holder;
                Zalvalix zalvalix = (Zalvalix) ((List) this.items).get(position);
                zalvalixViewHolder.titleView.setText(zalvalix.getTitle());
                zalvalixViewHolder.contentView.setText(zalvalix.getContent());
                // One host listener is shared by four targets, told apart by the listener's codes: 3
                // edit, 2 delete, 1 play on the whiteboard, 0 the whole row (floating window).
                ZalvalixListClickListener editClickListener = new ZalvalixListClickListener((ZalvalixListActivity) this.host, zalvalix, 3);
                zalvalixViewHolder.editButton.setOnClickListener(editClickListener);
                ZalvalixListClickListener deleteClickListener = new ZalvalixListClickListener((ZalvalixListActivity) this.host, zalvalix, 2);
                zalvalixViewHolder.deleteButton.setOnClickListener(deleteClickListener);
                ZalvalixListClickListener playClickListener = new ZalvalixListClickListener((ZalvalixListActivity) this.host, zalvalix, 1);
                zalvalixViewHolder.playButton.setOnClickListener(playClickListener);
                ZalvalixListClickListener clickListener = new ZalvalixListClickListener((ZalvalixListActivity) this.host, zalvalix, 0);
                zalvalixViewHolder.itemView.setOnClickListener(clickListener);
                break;
            case 5:
                // The selection highlight is set only at bind time. An item equal to the host's
                // currentInfo gets the selected state on the primary view and a 2 dp stroke on the
                // secondary view; any other item gets no stroke. After the host changes
                // currentInfo, the adapter must be notified, or old rows keep their highlight.
                ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
                BradaLiaInfo bradaLiaInfo = (BradaLiaInfo) ((ArrayList) this.items).get(position);
                ((ShapeableImageView) resultViewHolder.binding.primary).setSelected(bradaLiaInfo.equals(((BradaLiaActivity) this.host).currentInfo));
                ((ShapeableImageView) resultViewHolder.binding.secondary).setStrokeWidth(bradaLiaInfo.equals(((BradaLiaActivity) this.host).currentInfo) ? android.support.v4.media.session.UiHelpers.dpToPx(((BradaLiaActivity) this.host).context, 2.0f) : 0.0f);
                // Glide is tied to the row's itemView. A recycled holder starts a new load into
                // the same view, replacing the earlier request.
                Glide.with(resultViewHolder.itemView).load(bradaLiaInfo.getUri()).into((ShapeableImageView) resultViewHolder.binding.secondary);
                resultViewHolder.itemView.setOnClickListener(new ClickHandler(13, this, bradaLiaInfo));
                break;
            case 6:
                HeartRecordViewHolder heartRecordViewHolder = (HeartRecordViewHolder) holder;
                List<HeartRateRecord> recordList = (List<HeartRateRecord>) this.items;
                // The null check and bounds check let a shrunken or missing list skip binding. The
                // holder then keeps whatever it last showed. The rate is shown with the "次/分钟"
                // suffix, and the time comes from the record's own formatter.
                if (recordList != null && position < recordList.size()) {
                    HeartRateRecord record = recordList.get(position);
                    heartRecordViewHolder.titleText.setText(record.getHeartRate() + "次/分钟");
                    heartRecordViewHolder.valueText.setText(record.getFormattedDateTime());
                    heartRecordViewHolder.itemView.setOnClickListener(new ClickHandler(17, this, record));
                }
                break;
            case 7:
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                NewsItem newsItem = (NewsItem) ((ArrayList) this.items).get(position);
                newsViewHolder.binding.titleText.setText(newsItem.title);
                newsViewHolder.binding.summaryText.setText(newsItem.description);
                newsViewHolder.binding.timeText.setText(newsItem.ctime);
                newsViewHolder.binding.sourceText.setText(newsItem.source);
                // 加载图片
                ImageView imageView = newsViewHolder.binding.imageView;


// 检查是否存在图片URL
                if (newsItem.picUrl != null && !newsItem.picUrl.isEmpty()) {
                    // The image view is shown only when picUrl is non-empty. It is set visible
                    // again here because a recycled holder may have been hidden by a row with no
                    // picture.
                    imageView.setVisibility(View.VISIBLE); // 显示ImageView

                    NewsFragment newsFragment = (NewsFragment) this.host;
// 正确地获取并修正URL
                    String correctedUrl = NewsFragment.normalizeUrl(newsItem.picUrl);
                    System.out.println("加载图片: " + correctedUrl);
// 加载修正后的URL
                    ViewFinder.loadImage(newsFragment.requireContext(), imageView, correctedUrl, R.drawable.error_fail);
                } else {
                    imageView.setVisibility(View.GONE); // 隐藏ImageView
                }


                newsViewHolder.binding.root.setOnClickListener(new ClickHandler(18, this, newsItem));
                break;
            case 8:
                News60sViewHolder news60sViewHolder = (News60sViewHolder) holder;
                News60sData data = (News60sData) ((ArrayList) this.items).get(position);
                // The row shows the item's index number and its text. A click passes code 22 and a
                // long click passes code 8, both with the same data object.
                news60sViewHolder.binding.valueText.setText(String.valueOf(data.index));
                news60sViewHolder.binding.titleText.setText(data.text);
                news60sViewHolder.binding.container.setOnClickListener(new ClickHandler(22, this, data));
                news60sViewHolder.binding.container.setOnLongClickListener(new LongClickHandler(8, this, data));
                break;
            case 9:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                Shortcut shortcut = (Shortcut) ((ArrayList) this.items).get(position);
                titleViewHolder.titleText.setText(shortcut.title);
                // The divider shows on every row but the last. With 3 shortcuts, positions 0 and 1
                // show it, and position 2 hides it and uses the primary text color, while the rest
                // use the secondary color.
                titleViewHolder.line.setVisibility(position < ((ArrayList) this.items).size() - 1 ? View.VISIBLE : View.GONE);

                // 最后一个项目使用主文字颜色，其他项目使用次要文字颜色
                if (position == ((ArrayList) this.items).size() - 1) {
                    titleViewHolder.titleText.setTextColor(CommonUtils.resolveIntAttr(titleViewHolder.titleText.getContext(), R.attr.textColorPrimary, Color.BLACK));
                } else {
                    titleViewHolder.titleText.setTextColor(CommonUtils.resolveIntAttr(titleViewHolder.titleText.getContext(), R.attr.textColorSecondary, Color.BLACK));
                }
                // Rows are clickable only when a host was given. The listener stores the position
                // captured at bind time with code 6, so an insert above this row without a rebind
                // leaves it holding an older index.
                if ((SelectAllMenuListener) this.host != null) {
                    final int finalI = position;
                    titleViewHolder.itemView.setOnClickListener(new app.ui.dispatch.ActionClickListener(finalI, 6, this));
                }
                break;

            case 10:
                if (holder instanceof BrireRioItemViewHolder) {

                    // The header reads its fields from the host cast to ActivityBrowserBinding,
                    // each cast to String, instead of from items. TextUtils.isEmpty treats null
                    // like an empty string, so the description and its label are hidden together
                    // in both cases.
                    BrireRioItemViewHolder brireRioItemViewHolder = (BrireRioItemViewHolder) holder;
                    ActivityBrowserBinding brireRioResult = (ActivityBrowserBinding) this.host;
                    brireRioItemViewHolder.binding.titleText.setText((String) brireRioResult.name);
                    brireRioItemViewHolder.binding.authorText.setText((String) brireRioResult.brandName);
                    brireRioItemViewHolder.binding.categoryText.setText((String) brireRioResult.feature);
                    if (!TextUtils.isEmpty((String) brireRioResult.description)) {
                        brireRioItemViewHolder.binding.descriptionText.setText((String) brireRioResult.description);
                        brireRioItemViewHolder.binding.descriptionText.setVisibility(View.VISIBLE);
                        brireRioItemViewHolder.binding.descriptionLabel.setVisibility(View.VISIBLE);
                    } else {
                        brireRioItemViewHolder.binding.descriptionText.setVisibility(View.GONE);
                        brireRioItemViewHolder.binding.descriptionLabel.setVisibility(View.GONE);
                    }
                    brireRioItemViewHolder.binding.updateTimeText.setText("更新时间：" + (String) brireRioResult.updateTime);

                } else if (holder instanceof BrireRioResultViewHolder) {
                    BrireRioResultViewHolder brireRioResultViewHolder = (BrireRioResultViewHolder) holder;
                    // Result rows show a label and a value pair from the BrireRioItem at the same
                    // position.
                    BrireRioItem item = (BrireRioItem) ((ArrayList) this.items).get(position);
                    brireRioResultViewHolder.binding.titleText.setText(item.label);
                    brireRioResultViewHolder.binding.valueText.setText(item.value);
                }
                break;
            case 11:
                app.holiday.ItemViewHolder itemViewHolder1 = (app.holiday.ItemViewHolder) holder;
                SearchQuery searchItem = (SearchQuery) ((ArrayList) this.items).get(position);
                // The note line is shown only when the label is non-empty, and it is reset on each
                // bind because holders are reused.
                itemViewHolder1.nameText.setText(searchItem.keyword);
                if (searchItem.label != null && !searchItem.label.isEmpty()) {
                    itemViewHolder1.noteText.setVisibility(View.VISIBLE);
                    itemViewHolder1.noteText.setText(searchItem.label);
                } else {
                    itemViewHolder1.noteText.setVisibility(View.GONE);
                }
                itemViewHolder1.daysText.setText(searchItem.typeCode + "天");
                // The thresholds are checked in order. A typeCode of 3 or less turns red, 4 to 7
                // orange, and 8 to 14 blue; for example, 5 is orange and 0 is red. Larger values
                // copy nameText's current color, which this code never changes, so it keeps the
                // color from the layout.
                if (searchItem.typeCode <= 3) {
                    itemViewHolder1.daysText.setTextColor(Color.parseColor("#F44336"));
                } else if (searchItem.typeCode <= 7) {
                    itemViewHolder1.daysText.setTextColor(Color.parseColor("#FF9800"));
                } else if (searchItem.typeCode <= 14) {
                    itemViewHolder1.daysText.setTextColor(Color.parseColor("#2196F3"));
                } else {
                    itemViewHolder1.daysText.setTextColor(itemViewHolder1.nameText.getCurrentTextColor());
                }
                itemViewHolder1.itemView.setOnClickListener(new ActionClickListener(0, this, searchItem));
                break;
            case 12:
                HotListViewHolder hotListViewHolder = (HotListViewHolder) holder;
                // The rank text shows the item's type field. The heat text is built only when the
                // label is a non-empty string of digits, and a digit string too long for a long
                // makes parseLong throw NumberFormatException.
                HotListItem item = (HotListItem) ((ArrayList) this.items).get(position);
                ((TextView) hotListViewHolder.item.rankText).setText(String.valueOf(item.type));
                ((TextView) hotListViewHolder.item.titleText).setText(item.keyword);
                if (Pattern.compile("[0-9]*").matcher(item.label).matches() && !item.label.isEmpty()) {
                    long heat = Long.parseLong(item.label.trim());
                    // 格式化热度数字为亿或万的形式
                    StringBuilder heatBuilder = new StringBuilder("热度：");
                    // Large values are scaled with two decimals. For example, 123456789 becomes
                    // "1.23亿" and 56789 becomes "5.68万", while 999 is appended as is. A
                    // non-numeric label such as "12a" shows "热门推流" instead.
                    if (heat >= 100000000) {
                        heatBuilder.append(String.format("%.2f亿", heat / 100000000.0));
                    } else if (heat >= 10000) {
                        heatBuilder.append(String.format("%.2f万", heat / 10000.0));
                    } else {
                        heatBuilder.append(heat);
                    }
                    ((TextView) hotListViewHolder.item.heatText).setText(heatBuilder.toString());
                } else {
                    ((TextView) hotListViewHolder.item.heatText).setText("热门推流");
                }
                // 设置前三名的颜色和加粗样式
                int rankColor;
                boolean isBold = false;
                // The highlight follows the list position, not the rank field. Positions 0, 1 and
                // 2 get dark red, orange and green in bold, and every later row gets the theme's
                // secondary color in normal weight, so recycled top rows lose their bold.
                if (position == 0) { // 第一名
                    rankColor = hotListViewHolder.itemView.getContext().getResources().getColor(android.R.color.holo_red_dark);
                    isBold = true;
                } else if (position == 1) { // 第二名
                    rankColor = hotListViewHolder.itemView.getContext().getResources().getColor(android.R.color.holo_orange_dark);
                    isBold = true;
                } else if (position == 2) { // 第三名
                    rankColor = hotListViewHolder.itemView.getContext().getResources().getColor(android.R.color.holo_green_dark);
                    isBold = true;
                } else { // 其他名次
                    rankColor = CommonUtils.resolveIntAttr(((HotListFragment) host).getContext(), R.attr.textColorSecondary, Color.BLUE);
                    isBold = false;
                }
                ((TextView) hotListViewHolder.item.rankText).setTextColor(rankColor);
                ((TextView) hotListViewHolder.item.rankText).setTypeface(null, isBold ? Typeface.BOLD : Typeface.NORMAL);
                // 设置点击事件
                ((LinearLayout) hotListViewHolder.item.container).setOnClickListener(new HotSearchClickListener(this, item));
                break;
            case 13:
                TodoEditViewHolder todoEditViewHolder = (TodoEditViewHolder) holder;
                TodoItem todo = (TodoItem) ((ArrayList) this.items).get(position);
                // The holder keeps the bound position for its own use. It must be refreshed on
                // every bind, because a recycled holder would otherwise act on the row it showed
                // before.
                todoEditViewHolder.position = position;
                todoEditViewHolder.checkBox.setChecked(todo.isCompleted());
                todoEditViewHolder.editText.setText(todo.getTitle());
                // 如果是最后一个todo，设置hint
                if (position == ((ArrayList) todoEditViewHolder.adapter.items).size() - 1) {
                    todoEditViewHolder.editText.setHint("添加子任务");
                } else {
                    todoEditViewHolder.editText.setHint("");
                }
                break;
            case 14:
                CompanyResultHolder companyResultHolder = (CompanyResultHolder) holder;
                CompanyInfo company = (CompanyInfo) ((ArrayList) this.items).get(position);
                companyResultHolder.binding.valueText.setText(company.name);
                // The company name goes into valueText. titleText gets two lines, the credit code
                // and the registered capital, joined by a newline.
                companyResultHolder.binding.titleText.setText("统一社会信用代码: " + company.code + "\n注册资本: " + company.value);
                companyResultHolder.itemView.setOnClickListener(new ActionClickListener(5, this, company));
                break;
            case 15:
                // The item is read before the holder check because both row kinds need it. Only
                // the name and number rows get a click listener, with code 8. Section titles stay
                // inert.
                ListItem listItem = (ListItem) ((ArrayList) this.items).get(position);
                if (holder instanceof SingleTextHolder) {
                    ((SingleTextHolder) holder).titleText.setText(listItem.title);
                } else if (holder instanceof DoubleTextHolder) {
                    DoubleTextHolder doubleTextHolder = (DoubleTextHolder) holder;
                    doubleTextHolder.nameText.setText(listItem.title);
                    doubleTextHolder.numberText.setText(listItem.subtitle);
                    doubleTextHolder.itemView.setOnClickListener(new ActionClickListener(8, this, listItem));
                }
                break;
            case 16:
                CookbookItemHolder cookbookItemHolder = (CookbookItemHolder) holder;
                CookbookRecipe recipe = (CookbookRecipe) ((ArrayList) this.items).get(position);
                cookbookItemHolder.binding.nameText.setText(recipe.title);
                String thumbnailUrl = recipe.imageUrl;
                // 根据副标题是否存在来设置可见性
                if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                    cookbookItemHolder.binding.subtitleText.setText(recipe.imageUrl);
                    cookbookItemHolder.binding.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    cookbookItemHolder.binding.subtitleText.setVisibility(View.GONE);
                }
                // 使用Glide加载图片
                Glide.with(cookbookItemHolder.itemView.getContext())
                        .load(recipe.description)
                        .placeholder(R.drawable.error_fail)
                        .error(R.drawable.error_fail)
                        .into(cookbookItemHolder.binding.imageView);
                cookbookItemHolder.itemView.setOnClickListener(new ActionClickListener(12, this, recipe));
                break;
            case 17:
                ShortcutViewHolder shortcutViewHolder = (ShortcutViewHolder) holder;
                ShortcutEntry shortcutInfoItem = (ShortcutEntry) ((ArrayList) this.items).get(position);

                // 设置文本和图标
                shortcutViewHolder.titleText.setText(shortcutInfoItem.name);
                shortcutViewHolder.descriptionText.setText(shortcutInfoItem.path);

                // The icon is set from the entry's id field as a drawable resource.
                shortcutViewHolder.iconView.setImageResource(shortcutInfoItem.id);


                // 创建GradientDrawable以设置背景颜色
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL); // 圆形
                drawable.setColor(shortcutInfoItem.level); // 设置背景颜色
                // 设置背景颜色
                shortcutViewHolder.iconBackground.setBackground(drawable);
                final int finalI = position;
                // ItemView的点击监听器
                shortcutViewHolder.itemView.setOnClickListener(new app.ui.dispatch.ActionClickListener(finalI, 10, this));
                break;
            case 18:
                CountryListHolder countryListHolder = (CountryListHolder) holder;
                ReserveList reserve = (ReserveList) ((ArrayList) this.items).get(position);
                // 设置标题和子列表适配器
                countryListHolder.titleText.setText(reserve.title);
                // Each bind creates a fresh nested adapter of the app.listeners class over
                // reserve.records. It replaces whatever adapter a recycled holder's inner
                // RecyclerView held before.
                app.listeners.MultiTypeAdapter multiTypeAdapter = new app.listeners.MultiTypeAdapter(15, reserve.records);
                countryListHolder.recyclerView.setAdapter(multiTypeAdapter);
                break;
            case 19:
                ProductHolder productHolder = (ProductHolder) holder;
                // The product's title, description and icon resource fill the card, and the click
                // listener gets code 14 with the product.
                ProductInfo product = (ProductInfo) ((ArrayList) this.items).get(position);
                ((TextView) productHolder.product.tertiary).setText(product.title);
                ((TextView) productHolder.product.primary).setText(product.description);
                ((ImageView) productHolder.product.secondary).setImageResource(product.iconRes);
                ((LinearLayout) productHolder.product.delegate).setOnClickListener(new ActionClickListener(14, this, product));
                break;
            case 20:
                DayListActivity dayListActivity = (DayListActivity) host;
                day dayItem = dayListActivity.mDayList.get(position);
                // initTimes is called on every bind before either layout reads the day item.
                dayItem.initTimes();

                if (holder instanceof DayItemHolder) {
                    DayItemHolder dayItemHolder = (DayItemHolder) holder;

                    // A picture is loaded only when the path is non-null and not the literal text
                    // "NULL". Otherwise Glide's clear cancels any pending load on the recycled
                    // view, and the drawable is set to null so an earlier day's picture does not
                    // remain.
                    if (dayItem.getPicture() != null && !dayItem.getPicture().equals("NULL")) {
                        ViewFinder.loadImage(dayListActivity.context, (ShapeableImageView) dayItemHolder.binding.image, dayItem.getPicture(), R.drawable.error_fail);
                    } else {
                        Glide.with(dayListActivity.context).clear((ShapeableImageView) dayItemHolder.binding.image);
                        ((ShapeableImageView) dayItemHolder.binding.image).setImageDrawable(null);
                    }
                    ((ConstraintLayout) dayItemHolder.binding.container).setOnClickListener(new ChangeLayoutListener(this,1));
                } else if (holder instanceof DayLabelItemHolder) {
                    DayLabelItemHolder dayLabelItemHolder = (DayLabelItemHolder) holder;
                    ((TextView) dayLabelItemHolder.binding.tertiary).setText(dayItem.getEmoji());
                    // A loaded FontConfig typeface takes priority. Otherwise the emoji text uses
                    // the asset font that the DayListActivity constructor stored in items. The two
                    // layouts pass codes 1 and 0 to ChangeLayoutListener.
                    if (FontConfig.loaded) {
                        // 如果存在自定义字体则使用自定义字体
                        ((TextView) dayLabelItemHolder.binding.tertiary).setTypeface(FontConfig.typeface);
                    } else {
                        ((TextView) dayLabelItemHolder.binding.tertiary).setTypeface((Typeface) this.items);
                    }
                    ((ConstraintLayout) dayLabelItemHolder.binding.quaternary).setOnClickListener(new ChangeLayoutListener(this,0));
                }

                break;
            case 21:
                RecognitionHolder recognitionHolder = (RecognitionHolder) holder;
                NamedValue namedValue = (NamedValue) ((ArrayList) this.items).get(position);
                // The count field is passed to setImageResource, so it must hold a drawable
                // resource id.
                recognitionHolder.binding.iconView.setImageResource(namedValue.count);
                recognitionHolder.binding.titleView.setText(namedValue.name);
                recognitionHolder.itemView.setOnClickListener(new ActionClickListener(25, this, namedValue));
                break;
            case 22:
                ResourceViewHolder resourceViewHolder = (ResourceViewHolder) holder;
                ResourceInfo resourceItem = (ResourceInfo) ((ArrayList) this.items).get(position);
                resourceViewHolder.titleText.setText(resourceItem.title);
                resourceViewHolder.serviceText.setText(resourceItem.url);
                // The thumbnail is loaded from the resource's extension field. The click listener
                // receives the position and the item.
                ViewFinder.loadImage(resourceViewHolder.itemView.getContext(), resourceViewHolder.imageView, resourceItem.extension, R.drawable.error_fail);
                resourceViewHolder.itemView.setOnClickListener(new ActionClickListener(this, position, resourceItem));
                break;
            case 23:
                ViewBindingHolder viewBindingHolder = (ViewBindingHolder) holder;
                EntryInfo preferenceItem = (EntryInfo) ((ArrayList) this.items).get(position);
                // 设置各个字段值
                viewBindingHolder.binding.first.setText(preferenceItem.title);
                viewBindingHolder.binding.second.setText(preferenceItem.summary);
                // Timestamps are in seconds, and zero or negative values hide the date line. The
                // long literal keeps the multiplication in long even if the field is an int: 86400
                // seconds becomes 86,400,000 ms, one day after the epoch.
                if (preferenceItem.timestamp > 0) {
                    // 使用给定的时间戳转换为日期
                    Locale currentLocale = Locale.getDefault();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", currentLocale);
                    String formattedDate = dateFormat.format(new Date(preferenceItem.timestamp * 1000L)); // 将时间戳转换为毫秒
                    viewBindingHolder.binding.third.setText(formattedDate);
                    viewBindingHolder.binding.third.setVisibility(View.VISIBLE);
                } else {
                    viewBindingHolder.binding.third.setVisibility(View.GONE);
                }
                viewBindingHolder.itemView.setOnClickListener(new ClickDispatcher(2, this, preferenceItem));
                break;
            case 24:
                TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                AutoClickTask task = (AutoClickTask) ((ArrayList) this.items).get(position);

                // 设置任务名称
                taskViewHolder.nameText.setText(task.getName());

                // 构建任务信息字符串
                StringBuilder infoBuilder = new StringBuilder();
                // The info line holds the point count, plus the interval when the task loops. For
                // example, 3 points looping every 500 gives "操作数量: 3 | 循环间隔: 500ms", and without
                // looping it gives "操作数量: 3".
                infoBuilder.append("操作数量: ").append(task.getClickPoints().size());
                if (task.isLoop()) {
                    infoBuilder.append(" | 循环间隔: ").append(task.getInterval()).append("ms");
                }
                taskViewHolder.infoText.setText(infoBuilder.toString());

                // 点击事件处理
                ClickDispatcher actionClickListener = new ClickDispatcher(taskViewHolder, task, position,8);
                taskViewHolder.actionView.setOnClickListener(actionClickListener);
                break;
            default:
                // 复利计算记录
                CompoundRecordHolder compoundRecordHolder = (CompoundRecordHolder) holder;
                // The period label joins the year number and the record's label through the
                // default locale. For example, year 3 with label "年" gives "第3年".
                CompoundRecord compoundRecord = (CompoundRecord) ((ArrayList) this.items).get(position);
                compoundRecordHolder.periodText.setText(String.format(Locale.getDefault(), "第%d%s", Integer.valueOf(compoundRecord.year), compoundRecord.label));
                CompoundInterestCalculatorActivity calculatorActivity = (CompoundInterestCalculatorActivity) host;
                // Amounts go through the host's decimalFormat and get the "元" suffix. The host must
                // be the calculator activity for any mode that falls through to this branch.
                compoundRecordHolder.totalText.setText("本息：" + calculatorActivity.decimalFormat.format(compoundRecord.rate) + "元");
                compoundRecordHolder.interestText.setText("利息：" + calculatorActivity.decimalFormat.format(compoundRecord.principal) + "元");
                break;
        }
    }

    // onCreateViewHolder 方法创建不同类型的视图持有者，每个视图持有者负责显示特定类型的数据项。
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // The switch selects by the adapter's mode. The argument itemType is the row type from
        // getItemViewType, which only matters for modes 3, 10, 15 and 20.
        switch (this.viewType) {
            // The generated binding is kept on the holder so onBindViewHolder reaches its views
            // without any lookup. Its primaryIds view is the row root.
            case 0:

                // 网站列表
                TrackSelectionHelper trackBinding = TrackSelectionHelper.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                ConstraintLayout constraintLayout = (ConstraintLayout) trackBinding.primaryIds;
                ItemViewHolder websiteItemHolder = new ItemViewHolder(constraintLayout);
                websiteItemHolder.binding = trackBinding;
                return websiteItemHolder;
            case 1:
                // 电影票房详情
                View boxOfficeView = LayoutInflater.from((MovieBoxOfficeActivity) host).inflate(R.layout.item_iqiyi, viewGroup, false);
                BoxOfficeViewHolder boxOfficeViewHolder = new BoxOfficeViewHolder(boxOfficeView);
                boxOfficeViewHolder.rankText = (TextView) boxOfficeView.findViewById(R.id.tw_rank);
                boxOfficeViewHolder.nameText = (TextView) boxOfficeView.findViewById(R.id.tw_name);
                boxOfficeViewHolder.profileText = (TextView) boxOfficeView.findViewById(R.id.tw_profile);
                boxOfficeViewHolder.expectedGrossText = (TextView) boxOfficeView.findViewById(R.id.expectedGross);
                boxOfficeViewHolder.realBoxText = (TextView) boxOfficeView.findViewById(R.id.tw_realBox);
                boxOfficeViewHolder.boxRateText = (TextView) boxOfficeView.findViewById(R.id.tv_boxRate);
                boxOfficeViewHolder.sumBoxText = (TextView) boxOfficeView.findViewById(R.id.tw_sumBox);
                boxOfficeViewHolder.splitBoxRateText = (TextView) boxOfficeView.findViewById(R.id.tw_splitBoxRate);
                boxOfficeViewHolder.sumSplitBoxText = (TextView) boxOfficeView.findViewById(R.id.tw_sumSplitBox);
                boxOfficeViewHolder.dayText = (TextView) boxOfficeView.findViewById(R.id.tw_day);
                return boxOfficeViewHolder;
            case 2:
                // 金价
                View goldPriceView = LayoutInflater.from((GoldPriceActivity) host).inflate(R.layout.item_hhs, viewGroup, false);
                GoldPriceViewHolder goldPriceViewHolder = new GoldPriceViewHolder(goldPriceView);
                goldPriceViewHolder.nameText = (TextView) goldPriceView.findViewById(R.id.tv_item);
                goldPriceViewHolder.priceText = (TextView) goldPriceView.findViewById(R.id.tv_bs);
                goldPriceViewHolder.changeText = (TextView) goldPriceView.findViewById(R.id.tv_amount);
                goldPriceViewHolder.highText = (TextView) goldPriceView.findViewById(R.id.tv_max);
                goldPriceViewHolder.lowText = (TextView) goldPriceView.findViewById(R.id.tv_min);
                goldPriceViewHolder.openText = (TextView) goldPriceView.findViewById(R.id.tv_todayStartPri);
                goldPriceViewHolder.previousCloseText = (TextView) goldPriceView.findViewById(R.id.tv_yesPri);
                return goldPriceViewHolder;
            case 3:
                // 首页
                if (itemType == 0) {
                    // The header binding is also written to the host's sortButton, so the fragment
                    // can reach the chip. Each new header holder replaces the earlier binding.
                    View headerView = StringUtils.inflate(viewGroup, R.layout.item_indexheader, viewGroup, false);
                    int headerLookupId = R.id.filterChip;
                    // findChildViewById returns null when the id is missing from the layout.
                    // headerLookupId names the id being looked up, so the exception below reports
                    // it.
                    Chip chip = (Chip) ViewFinder.findChildViewById(headerView, R.id.filterChip);
                    if (chip != null) {
                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) headerView;
                        ChipRowBinding binding = new ChipRowBinding(horizontalScrollView, chip);
                        ((FunctionFavoritesFragment) host).sortButton = binding;
                        ChipRowBinding sortButton = ((FunctionFavoritesFragment) host).sortButton;
                        SortViewHolder2 sortViewHolder = new SortViewHolder2(sortButton.scrollView);
                        sortViewHolder.sortBar = sortButton;
                        return sortViewHolder;
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(headerLookupId)));
                } else {
                    // The itemType values match getItemViewType for mode 3: 2 creates the flow
                    // holder, 3 the grid holder, and anything else, normally 1, the list
                    // GroupViewHolder.
                    if (itemType == 2) {
                        View iconFunctionView = StringUtils.inflate(viewGroup, R.layout.item_iconfunction, viewGroup, false);
                        FunctionViewHolder functionViewHolder = new FunctionViewHolder(iconFunctionView);
                        functionViewHolder.icon = (ImageView) iconFunctionView.findViewById(R.id.icon);
                        functionViewHolder.title = (TextView) iconFunctionView.findViewById(R.id.title);
                        return functionViewHolder;
                    } else if (itemType == 3) {
                        View iconWebsiteView = StringUtils.inflate(viewGroup, R.layout.item_iconwebsite, viewGroup, false);
                        WebsiteViewHolder websiteViewHolder = new WebsiteViewHolder(iconWebsiteView);
                        websiteViewHolder.icon = (ImageView) iconWebsiteView.findViewById(R.id.icon);
                        websiteViewHolder.title = (TextView) iconWebsiteView.findViewById(R.id.title);
                        websiteViewHolder.card = (MaterialCardView) iconWebsiteView.findViewById(R.id.card);
                        return websiteViewHolder;
                    }
                    View functionView = StringUtils.inflate(viewGroup, R.layout.item_function, viewGroup, false);
                    return new GroupViewHolder(functionView);
                }
            case 4:
                // 稿子
                View zalvalixView = StringUtils.inflate(viewGroup, R.layout.item_zalvalix, viewGroup, false);
                ZalvalixViewHolder zalvalixViewHolder = new ZalvalixViewHolder(zalvalixView);
                zalvalixViewHolder.titleView = (TextView) zalvalixView.findViewById(R.id.titleTextView);
                zalvalixViewHolder.contentView = (TextView) zalvalixView.findViewById(R.id.contentTextView);
                zalvalixViewHolder.editButton = (Button) zalvalixView.findViewById(R.id.editButton);
                zalvalixViewHolder.deleteButton = (Button) zalvalixView.findViewById(R.id.deleteButton);
                zalvalixViewHolder.playButton = (Button) zalvalixView.findViewById(R.id.playButton);
                return zalvalixViewHolder;
            case 5:
                View recgView = StringUtils.inflate(viewGroup, R.layout.item_recgimg, viewGroup, false);
                // The inflated root itself must be the ShapeableImageView, and the holder binding
                // wraps that one view.
                if (recgView == null) {
                    throw new NullPointerException("rootView");
                }
                ShapeableImageView recgImage = (ShapeableImageView) recgView;
                ResultViewHolder resultViewHolder = new ResultViewHolder(recgImage);
                resultViewHolder.binding = new CallbackHolder(12, recgImage, recgImage);
                return resultViewHolder;
            case 6:
                // The record row caches two text views, one for the rate and one for the time.
                View recordView = StringUtils.inflate(viewGroup, R.layout.item_ipsrecord, viewGroup, false);
                HeartRecordViewHolder heartRecordViewHolder = new HeartRecordViewHolder(recordView);
                heartRecordViewHolder.titleText = (TextView) recordView.findViewById(R.id.ips_title);
                heartRecordViewHolder.valueText = (TextView) recordView.findViewById(R.id.ips_value);
                return heartRecordViewHolder;
            case 7:
                // 新闻
                View newsView = StringUtils.inflate(viewGroup, R.layout.item_nesfeed, viewGroup, false);
                // newsLookupId is advanced before each lookup, so the exception below always names
                // the first required view that was missing.
                int newsLookupId = R.id.f;
                // Each required child is checked in turn. The nested branches return a holder only
                // when all five views exist, and any gap falls through to the exception below.
                TextView summaryText = (TextView) ViewFinder.findChildViewById(newsView, R.id.f);
                if (summaryText != null) {
                    newsLookupId = R.id.img;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(newsView, R.id.img);
                    if (imageView != null) {
                        LinearLayout newsLayout = (LinearLayout) newsView;
                        newsLookupId = R.id.tv_ctime;
                        TextView timeText = (TextView) ViewFinder.findChildViewById(newsView, R.id.tv_ctime);
                        if (timeText != null) {
                            newsLookupId = R.id.tv_source;
                            TextView sourceText = (TextView) ViewFinder.findChildViewById(newsView, R.id.tv_source);
                            if (sourceText != null) {
                                newsLookupId = R.id.tv_title_small;
                                TextView titleText = (TextView) ViewFinder.findChildViewById(newsView, R.id.tv_title_small);
                                if (titleText != null) {
                                    NewsItemBinding newsBinding = new NewsItemBinding(newsLayout, summaryText, imageView, newsLayout, timeText, sourceText, titleText);
                                    NewsViewHolder newsViewHolder = new NewsViewHolder(newsLayout);
                                    newsViewHolder.binding = newsBinding;
                                    return newsViewHolder;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(newsView.getResources().getResourceName(newsLookupId)));
            case 8:
                // Same checked lookup as the news row, for two text views. The lookup id is
                // advanced so the exception names the view that was missing.
                View titleRowView = StringUtils.inflate(viewGroup, R.layout.item_titlerow, viewGroup, false);
                LinearLayout titleRowLayout = (LinearLayout) titleRowView;
                int titleRowLookupId = R.id.tag;
                TextView rowTitleText = (TextView) ViewFinder.findChildViewById(titleRowView, R.id.tag);
                if (rowTitleText != null) {
                    titleRowLookupId = 2131363514;
                    TextView rowValueText = (TextView) ViewFinder.findChildViewById(titleRowView, 2131363514);
                    if (rowValueText != null) {
                        TitleRowBinding titleRowBinding = new TitleRowBinding(titleRowLayout, titleRowLayout, rowTitleText, rowValueText);
                        News60sViewHolder news60sViewHolder = new News60sViewHolder(titleRowLayout);
                        news60sViewHolder.binding = titleRowBinding;
                        return news60sViewHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(titleRowView.getResources().getResourceName(titleRowLookupId)));
            case 9:
                // 快捷工具
                View shortcutNavView = StringUtils.inflate(viewGroup, R.layout.item_shortcutnav, viewGroup, false);
                TitleViewHolder titleViewHolder = new TitleViewHolder(shortcutNavView);
                titleViewHolder.titleText = (TextView) shortcutNavView.findViewById(R.id.ShortcutTitle);
                titleViewHolder.line = (ImageView) shortcutNavView.findViewById(R.id.line);
                return titleViewHolder;
            case 10:
                // Type 0 builds the header holder from six checked views. Any other type builds
                // the two-text result holder.
                if (itemType == 0) {
                    View detailTopView = StringUtils.inflate(viewGroup, R.layout.item_chipdetailtop, viewGroup, false);
                    int detailLookupId = R.id.tv_author;
                    TextView authorText = (TextView) ViewFinder.findChildViewById(detailTopView, R.id.tv_author);
                    if (authorText != null) {
                        detailLookupId = R.id.tv_category;
                        TextView categoryText = (TextView) ViewFinder.findChildViewById(detailTopView, R.id.tv_category);
                        if (categoryText != null) {
                            detailLookupId = R.id.tv_evaluate;
                            TextView descriptionText = (TextView) ViewFinder.findChildViewById(detailTopView, R.id.tv_evaluate);
                            if (descriptionText != null) {
                                detailLookupId = R.id.tv_read_amount;
                                TextView descriptionLabel = (TextView) ViewFinder.findChildViewById(detailTopView, R.id.tv_read_amount);
                                if (descriptionLabel != null) {
                                    detailLookupId = R.id.tv_sditem;
                                    TextView detailTitleText = (TextView) ViewFinder.findChildViewById(detailTopView, R.id.tv_sditem);
                                    if (detailTitleText != null) {
                                        detailLookupId = R.id.tv_update;
                                        TextView updateTimeText = (TextView) ViewFinder.findChildViewById(detailTopView, R.id.tv_update);
                                        if (updateTimeText != null) {
                                            LinearLayout detailTopLayout = (LinearLayout) detailTopView;
                                            BrireRioBinding detailBinding = new BrireRioBinding(detailTopLayout, authorText, categoryText, descriptionText, descriptionLabel, detailTitleText, updateTimeText);
                                            BrireRioItemViewHolder brireRioItemViewHolder = new BrireRioItemViewHolder(detailBinding);
                                            return brireRioItemViewHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(detailTopView.getResources().getResourceName(detailLookupId)));
                } else {
                    View detailResultView = StringUtils.inflate(viewGroup, R.layout.item_chipdetailresult, viewGroup, false);
                    int resultLookupId = 2131363590;
                    TextView resultTitleText = (TextView) ViewFinder.findChildViewById(detailResultView, 2131363590);
                    if (resultTitleText != null) {
                        resultLookupId = R.id.tv_value;
                        TextView resultValueText = (TextView) ViewFinder.findChildViewById(detailResultView, R.id.tv_value);
                        if (resultValueText != null) {
                            LinearLayout detailResultLayout = (LinearLayout) detailResultView;
                            TitleRowBinding resultBinding = new TitleRowBinding(detailResultLayout, resultTitleText, resultValueText);
                            BrireRioResultViewHolder brireRioResultViewHolder = new BrireRioResultViewHolder(resultBinding);
                            return brireRioResultViewHolder;
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(detailResultView.getResources().getResourceName(resultLookupId)));
                }
            case 11:
                // 节假日倒计时的Item
                View holidayView = LayoutInflater.from((HolidayCountdownActivity) host).inflate(R.layout.item_holiday, viewGroup, false);
                app.holiday.ItemViewHolder itemViewHolder = new app.holiday.ItemViewHolder(holidayView);
                itemViewHolder.nameText = (TextView) holidayView.findViewById(R.id.tw_item);
                itemViewHolder.noteText = (TextView) holidayView.findViewById(R.id.tw_item_c);
                itemViewHolder.daysText = (TextView) holidayView.findViewById(R.id.tw_time);
                return itemViewHolder;
            case 12:
                // 热榜的HotListItem
                ActivityFunctionAddBinding hotListBinding = ActivityFunctionAddBinding.inflateItemHotList(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                HotListViewHolder hotListViewHolder = new HotListViewHolder((LinearLayout) hotListBinding.root);
                hotListViewHolder.item = hotListBinding;
                return hotListViewHolder;
            case 13:
                // 待办事项
                return new TodoEditViewHolder(this, StringUtils.inflate(viewGroup, R.layout.item_todo_edit, viewGroup, false));
            case 14:
                // 公司查询的item_companysearchresult的Item
                View companyView = StringUtils.inflate(viewGroup, R.layout.item_companysearchresult, viewGroup, false);
                int companyLookupId = R.id.tw_code;
                TextView codeText = (TextView) ViewFinder.findChildViewById(companyView, R.id.tw_code);
                if (codeText != null) {
                    companyLookupId = R.id.tw_info;
                    TextView infoText = (TextView) ViewFinder.findChildViewById(companyView, R.id.tw_info);
                    if (infoText != null) {
                        LinearLayout companyLayout = (LinearLayout) companyView;
                        TitleRowBinding companyBinding = new TitleRowBinding(companyLayout, codeText, infoText);
                        CompanyResultHolder companyResultHolder = new CompanyResultHolder(companyBinding);
                        return companyResultHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(companyView.getResources().getResourceName(companyLookupId)));
            case 15:
                // 常用电话的标题和号码
                CommonPhoneNumberActivity phoneNumberActivity = (CommonPhoneNumberActivity) host;
                if (itemType == 0) {
                    View numberTitleView = LayoutInflater.from(phoneNumberActivity).inflate(R.layout.item_numbertitle, viewGroup, false);
                    SingleTextHolder singleTextHolder = new SingleTextHolder(numberTitleView);
                    singleTextHolder.titleText = (TextView) numberTitleView.findViewById(R.id.item_title);
                    return singleTextHolder;
                } else {
                    View numberView = LayoutInflater.from(phoneNumberActivity).inflate(R.layout.item_number, viewGroup, false);
                    DoubleTextHolder doubleTextHolder = new DoubleTextHolder(numberView);
                    doubleTextHolder.nameText = (TextView) numberView.findViewById(2131364718);
                    doubleTextHolder.numberText = (TextView) numberView.findViewById(R.id.tw_value);
                    return doubleTextHolder;
                }
            case 16:
                View cookbookView = StringUtils.inflate(viewGroup, R.layout.item_cookbook, viewGroup, false);
                int cookbookLookupId = R.id.card_container;
                // The card container is only checked for presence and not kept in the binding. A
                // layout without it still fails with the exception below.
                if (((CardView) ViewFinder.findChildViewById(cookbookView, R.id.card_container)) != null) {
                    cookbookLookupId = R.id.f;
                    TextView recipeNameText = (TextView) ViewFinder.findChildViewById(cookbookView, R.id.f);
                    if (recipeNameText != null) {
                        cookbookLookupId = 2131362885;
                        ImageView recipeImage = (ImageView) ViewFinder.findChildViewById(cookbookView, 2131362885);
                        if (recipeImage != null) {
                            cookbookLookupId = R.id.game_title;
                            View dividerView = ViewFinder.findChildViewById(cookbookView, R.id.game_title);
                            if (dividerView != null) {
                                cookbookLookupId = R.id.number;
                                TextView recipeSubtitleText = (TextView) ViewFinder.findChildViewById(cookbookView, R.id.number);
                                if (recipeSubtitleText != null) {
                                    ConstraintLayout cookbookLayout = (ConstraintLayout) cookbookView;
                                    CookbookItemBinding cookbookBinding = new CookbookItemBinding(cookbookLayout, recipeNameText, recipeImage, dividerView, recipeSubtitleText);
                                    CookbookItemHolder cookbookItemHolder = new CookbookItemHolder(cookbookBinding);
                                    return cookbookItemHolder;
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(cookbookView.getResources().getResourceName(cookbookLookupId)));
            case 17:
                // 快捷方式Item
                return new ShortcutViewHolder(StringUtils.inflate(viewGroup, R.layout.item_shortcut, viewGroup, false));
            case 18:
                // The country holder receives this adapter along with its row view.
                return new CountryListHolder(this, StringUtils.inflate(viewGroup, R.layout.item_country, viewGroup, false));
            case 19:
                // The product row is built from three checked views wrapped in one
                // ComponentHolder.
                View productView = StringUtils.inflate(viewGroup, R.layout.item_kmjxproduct, viewGroup, false);
                LinearLayout productLayout = (LinearLayout) productView;
                int productLookupId = 2131363684;
                TextView productDescriptionText = (TextView) ViewFinder.findChildViewById(productView, 2131363684);
                if (productDescriptionText != null) {
                    productLookupId = R.id.tw_description;
                    ImageView productIcon = (ImageView) ViewFinder.findChildViewById(productView, R.id.tw_description);
                    if (productIcon != null) {
                        productLookupId = R.id.tw_price;
                        TextView productTitleText = (TextView) ViewFinder.findChildViewById(productView, R.id.tw_price);
                        if (productTitleText != null) {
                            ComponentHolder componentHolder = new ComponentHolder(productLayout, productLayout, productDescriptionText, productIcon, productTitleText, 21);
                            ProductHolder productHolder = new ProductHolder(productLayout);
                            productHolder.product = componentHolder;
                            return productHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(productView.getResources().getResourceName(productLookupId)));
            case 20:
                // The picture layout's first lookup is the icon, so dayLookupId starts at that id.
                // The label layout keeps its own lookup id. itemType 1 is the label layout, and
                // any other value is the picture layout.
                int dayLookupId = R.id.icon;
                DialogManager dayLabelBinding;
                if (itemType == 1) {
                    View dayLabelView = StringUtils.inflate(viewGroup, R.layout.item_day_label, viewGroup, false);
                    int dayLabelLookupId = R.id.item_emoji;
                    TextView emojiText = (TextView) ViewFinder.findChildViewById(dayLabelView, R.id.item_emoji);
                    if (emojiText != null) {
                        dayLabelLookupId = R.id.icon;
                        View lockView = ViewFinder.findChildViewById(dayLabelView, R.id.icon);
                        if (lockView != null) {
                            dayLabelLookupId = R.id.layout_add_item;
                            ConstraintLayout labelAddItemLayout = (ConstraintLayout) ViewFinder.findChildViewById(dayLabelView, R.id.layout_add_item);
                            if (labelAddItemLayout != null) {
                                ConstraintLayout dayLabelLayout = (ConstraintLayout) dayLabelView;
                                dayLabelBinding = new DialogManager(dayLabelLayout, emojiText, lockView, labelAddItemLayout);
                                DayLabelItemHolder dayLabelItemHolder = new DayLabelItemHolder(dayLabelBinding);
                                return dayLabelItemHolder;
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(dayLabelView.getResources().getResourceName(dayLabelLookupId)));
                }
                View dayView = StringUtils.inflate(viewGroup, R.layout.item_day, viewGroup, false);
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(dayView, R.id.icon);
                if (shapeableImageView != null) {
                    ConstraintLayout dayLayout = (ConstraintLayout) dayView;
                    dayLookupId = R.id.layout_add_item;
                    ConstraintLayout addItemLayout = (ConstraintLayout) ViewFinder.findChildViewById(dayView, R.id.layout_add_item);
                    if (addItemLayout != null) {
                        DialogBinding dialogBinding = new DialogBinding(dayLayout, shapeableImageView, addItemLayout, 24);
                        return new DayItemHolder(dialogBinding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(dayView.getResources().getResourceName(dayLookupId)));
            case 21:
                // The card row needs its icon and title, and the root must be a CardView.
                View cardItemView = StringUtils.inflate(viewGroup, R.layout.item_cv, viewGroup, false);
                int cardLookupId = 2131363001;
                ImageView cardIcon = (ImageView) ViewFinder.findChildViewById(cardItemView, 2131363001);
                if (cardIcon != null) {
                    cardLookupId = 2131364455;
                    TextView cardTitle = (TextView) ViewFinder.findChildViewById(cardItemView, 2131364455);
                    if (cardTitle != null) {
                        CardView cardView = (CardView) cardItemView;
                        CardItemBinding cardBinding = new CardItemBinding(cardView, cardIcon, cardTitle);
                        return new RecognitionHolder(cardBinding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(cardItemView.getResources().getResourceName(cardLookupId)));
            case 22:
                // The resource row caches its image, title and service text views.
                View resourceView = StringUtils.inflate(viewGroup, R.layout.item_wptitle, viewGroup, false);
                ResourceViewHolder resourceViewHolder = new ResourceViewHolder(resourceView);
                resourceViewHolder.imageView = (ImageView) resourceView.findViewById(R.id.image);
                resourceViewHolder.titleText = (TextView) resourceView.findViewById(2131363638);
                resourceViewHolder.serviceText = (TextView) resourceView.findViewById(R.id.service);
                return resourceViewHolder;
            case 23:
                // Three text views are checked in order before the binding is built.
                View entryView = StringUtils.inflate(viewGroup, R.layout.item_rf, viewGroup, false);
                int entryLookupId = R.id.v_title;
                TextView entryTitleText = (TextView) ViewFinder.findChildViewById(entryView, R.id.v_title);
                if (entryTitleText != null) {
                    entryLookupId = R.id.v_key;
                    TextView entrySummaryText = (TextView) ViewFinder.findChildViewById(entryView, R.id.v_key);
                    if (entrySummaryText != null) {
                        entryLookupId = R.id.tv_title_small;
                        TextView entryDateText = (TextView) ViewFinder.findChildViewById(entryView, R.id.tv_title_small);
                        if (entryDateText != null) {
                            LinearLayout entryLayout = (LinearLayout) entryView;
                            TripleTextBinding tripleTextBinding = new TripleTextBinding(entryLayout, entryTitleText, entrySummaryText, entryDateText);
                            ViewBindingHolder viewBindingHolder = new ViewBindingHolder(tripleTextBinding);
                            return viewBindingHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(entryView.getResources().getResourceName(entryLookupId)));
            case 24:
                // The task holder receives this adapter together with its row view.
                View view = StringUtils.inflate(viewGroup, R.layout.item_autoclick_task, viewGroup, false);
                return new TaskViewHolder(this, view);
            default:
                // 默认返回复利记录的ViewHolder
                View compoundRecordView = ((CompoundInterestCalculatorActivity) host).getLayoutInflater().inflate(R.layout.item_compound_record, viewGroup, false);
                return new CompoundRecordHolder(compoundRecordView);
        }
    }

    /**
     * host stays null, so this constructor suits only modes whose create and bind paths never
     * touch host. Modes such as 1, 2, 3, 7 or 15 need a constructor that sets it.
     */
    public MultiTypeAdapter(int type, ArrayList itemList) {
        viewType = type;
        items = itemList;
    }

    /**
     * Takes any List, which suits modes 4 and 6. Modes that cast items to ArrayList still need an
     * ArrayList here.
     */
    public MultiTypeAdapter(Object orderFragment, List list, int type) {
        this.viewType = type;
        this.host = orderFragment;
        this.items = list;
    }

    public MultiTypeAdapter(ArrayList itemList, Object host, int type) {
        viewType = type;
        items = itemList;
        this.host = host;
    }

    // 文本识别
    public MultiTypeAdapter(BradaLiaActivity bradaLiaActivity) {
        // Starts mode 5 with an empty list. The owner adds rows to items later and must notify the
        // adapter after doing so.
        viewType = 5;
        host = bradaLiaActivity;
        items = new ArrayList();
    }

    // 热榜
    public MultiTypeAdapter(HotListFragment hotListFragment) {
        // Mode 12 starts empty, and the host fragment supplies context and theme colors for the
        // lower ranks.
        viewType = 12;
        host = hotListFragment;
        items = new ArrayList();
    }

    // 新闻资讯
    public MultiTypeAdapter(NewsFragment newsFragment) {
        // Mode 7 starts empty. The host must be the NewsFragment, whose context is used to load
        // images.
        viewType = 7;
        host = newsFragment;
        items = new ArrayList();
    }

    // 60秒
    public MultiTypeAdapter(News60sActivity news60sActivity) {
        // Mode 8 starts with an empty list for the host to fill.
        viewType = 8;
        host = news60sActivity;
        items = new ArrayList();
    }

    public MultiTypeAdapter(GoldReserveFragment goldReserveFragment) {
        // Mode 18 starts empty. The host is stored, but this mode's create and bind branches never
        // read it.
        viewType = 18;
        host = goldReserveFragment;
        items = new ArrayList();
    }

    // 倒计时
    public MultiTypeAdapter(DayListActivity dayListActivity) {
        this.viewType = 20;
        this.host = dayListActivity;
        // The day rows live in the activity's mDayList, so items holds the fallback emoji font.
        // createFromAsset throws when the font asset is missing, so a bad path fails here at
        // construction instead of later during binding.
        this.items = Typeface.createFromAsset(dayListActivity.getAssets(), "fonts/Mitype2019-70.ttf");
    }

}
