/*
 * Feeds the search screen's two RecyclerViews from lists kept on searchActivity: with viewType 0
 * it shows historyItems as history, header and suggestion rows; otherwise it shows
 * matchedFunctions, which mixes function entries, Website entries and SearchItem rows.
 * getItemViewType derives each row's type from its element (the SearchItem's own type, 3 for
 * function, 4 for Website). onCreateViewHolder turns that type into a holder with its binding, and
 * onBindViewHolder picks how to fill a row by the holder's class. The lists are read on every
 * call, so the activity must change them and then notify the adapter, as SearchSuggestTask does.
 */
package app.search;

import alipay.BindingHolder;

import app.adapter2.LongClickHandler;
import app.binding.ImageTextItemBinding;
import app.binding.TrackSelectionHelper;
import app.browse2.ActionHolder;
import app.grid.adapter.SimpleViewHolder;
import app.holiday.ActionClickListener;
import app.theme2.CommonUtils;

import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.function;
import com.elderex.toolbox.search.searchActivity;
import com.tencent.mmkv.MMKV;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.format.CountFormatter;
import views.ViewFinder;

public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int viewType; // 0 = 搜索历史 / 建议列表，其它 = 功能结果列表
    public final com.elderex.toolbox.search.searchActivity activity;

    public SearchResultAdapter(com.elderex.toolbox.search.searchActivity activity, int viewType) {
        this.viewType = viewType;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // The adapter-wide viewType picks the list and the per-row type picks the layout within
        // it; the numberings overlap, so type 1 becomes a HeaderViewHolder in the history list but
        // a SimpleViewHolder in the results list.
        switch (viewType) {
            default -> {
                // 如果是 FunctionViewHolder 类型，显示功能项
                if (type == 3) {
                    // Function and website rows inflate the same TrackSelectionHelper layout; only
                    // the holder class differs, and onBindViewHolder relies on that class to
                    // decide how to fill the row.
                    TrackSelectionHelper binding = TrackSelectionHelper.inflate(LayoutInflater.from(activity.self), parent);
                    FunctionViewHolder holder = new FunctionViewHolder((View) binding.primaryIds);
                    holder.binding = binding;
                    return holder;
                } else if (type == 4) {
                    TrackSelectionHelper binding = TrackSelectionHelper.inflate(LayoutInflater.from(activity.self), parent);
                    WebsiteViewHolder holder = new WebsiteViewHolder((View) binding.primaryIds);
                    holder.binding = binding;
                    return holder;
                }
                // 如果是搜索提示项，显示 ActionHolder
                else {
                    ActionHolder binding = ActionHolder.inflateTextOnly(LayoutInflater.from(activity.self), parent);
                    // Any other type in the results list, such as a SearchItem row, gets a plain
                    // SimpleViewHolder around a text-only layout.
                    return new SimpleViewHolder((View) binding.payload);
                }
            }
            case 0 -> {
                switch (type) {
                    case 0 -> {
                        ImageTextItemBinding binding = ImageTextItemBinding.inflate(LayoutInflater.from(activity.self), parent);


                        // rootLayout becomes the item view, while the tap listener is later
                        // attached to the inner contentLayout.
                        HistoryViewHolder holder = new HistoryViewHolder(binding.rootLayout);
                        holder.binding = binding;
                        return holder;
                    }
                    case 1 -> {
                        ActionHolder binding = ActionHolder.inflateTextOnly(LayoutInflater.from(activity.self), parent);
                        HeaderViewHolder holder = new HeaderViewHolder((View) binding.payload);
                        holder.binding = binding;
                        return holder;
                    }
                    case 2 -> {
                        BindingHolder binding = BindingHolder.inflateTextLayout(LayoutInflater.from(activity.self), parent);

                        SuggestionViewHolder holder = new SuggestionViewHolder((View) binding.primary);
                        holder.binding = binding;
                        return holder;
                    }
                    // Unknown types fall back to the history layout instead of failing, so a
                    // SearchItem with an unexpected type still renders as a history row.
                    default -> {
                        ImageTextItemBinding binding = ImageTextItemBinding.inflate(LayoutInflater.from(activity.self), parent);
                        HistoryViewHolder holder = new HistoryViewHolder(binding.rootLayout);
                        holder.binding = binding;
                        return holder;
                    }
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (viewType == 0) {
            // The history list takes the type straight from the stored SearchItem, so whoever
            // fills historyItems decides each row's layout; SearchSuggestTask adds type 0, which
            // gives history rows.
            return activity.historyItems.get(position).type;
        } else {
            Object item = activity.matchedFunctions.get(position);
            if (item instanceof function) {
                return 3; // 功能项类型
            } else if (item instanceof Website) {
                return 4;
            } else {
                // Every element that is neither a function nor a Website must be a SearchItem, or
                // this cast throws ClassCastException.
                SearchItem searchItem = (SearchItem) item;
                return searchItem.type; // 标题、搜索提示等
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts come from the same activity lists that getItemViewType and onBindViewHolder
        // index, so their position ranges match.
        switch (viewType) {
            default:
                // 结果列表
                return activity.matchedFunctions.size();
            case 0:
                // 搜索历史
                return activity.historyItems.size();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            default -> {
                com.elderex.toolbox.search.searchActivity a1 = activity;
                // The item is fetched before the holder check; the casts below hold only because
                // getItemViewType derived the holder type from this same element.
                Object item = a1.matchedFunctions.get(position);

                if (holder instanceof FunctionViewHolder functionHolder) {
                    // 功能项
                    function func = (function) item;

                    // 设置标题
                    ((TextView) functionHolder.binding.alternateTrack).setText(func.getTitle());

                    // 设置图标
                    ((ShapeableImageView) functionHolder.binding.listeners).setImageResource(func.getIcon());

                    // 设置序号
                    ((TextView) functionHolder.binding.trackItems).setText(String.valueOf(position + 1));

                    // 隐藏副标题
                    ((View) functionHolder.binding.fallbackTrack).setVisibility(View.GONE);

                    // 应用图标颜色
                    int iconColor;
                    // list_style defaults to colorful when unset, so only an explicit other value
                    // switches every icon to the fallback color.
                    String listStyle = MMKV.defaultMMKV().getString("list_style", "colorful");
                    if ("colorful".equals(listStyle)) {
                        try {
                            // The function's own color string is used when it parses, e.g.
                            // "#FF5722"; a malformed value such as "abc" makes parseColor throw,
                            // and the row gets the same fallback color as the plain style.
                            iconColor = Color.parseColor(func.getColor());
                        } catch (Exception e) {
                            iconColor = CommonUtils.resolveIntAttr(a1.self, 2130970081, Color.BLACK);
                        }
                    } else {
                        iconColor = CommonUtils.resolveIntAttr(a1.self, 2130970081, Color.BLACK);
                    }
                    ((ShapeableImageView) functionHolder.binding.listeners).setColorFilter(iconColor);

                    // 设置卡片点击事件
                    ((View) functionHolder.binding.items).setOnClickListener(new ActionClickListener(6, this, func));

                    // 设置长按事件
                    ((View) functionHolder.binding.items).setOnLongClickListener(new LongClickHandler(12, this, func));
                } else if (holder instanceof WebsiteViewHolder websiteViewHolder) {
                    // As in the function branch, title, icon, count, the 1-based index (position 0
                    // shows 1) and fresh click handlers are all rebound here, so a recycled holder
                    // keeps nothing from the row it showed before.
                    Website website = (Website) item;

                    // 设置标题
                    ((TextView) websiteViewHolder.binding.alternateTrack).setText(website.getWebsiteTitle());

                    // 设置图标
                    ViewFinder.loadIcon(activity.self, (ShapeableImageView) websiteViewHolder.binding.listeners, website.getWebsiteIcon(), 2131231757);

                    // 设置使用次数
                    ((TextView) websiteViewHolder.binding.fallbackTrack).setText(CountFormatter.format(website.getUsageCount()) + "次使用");

                    // 设置序号
                    ((TextView) websiteViewHolder.binding.trackItems).setText(String.valueOf(position + 1));

                    // 设置卡片点击事件
                    ((View) websiteViewHolder.binding.items).setOnClickListener(new ActionClickListener(7, this, (Website) item));

                    // 设置长按事件
                    ((View) websiteViewHolder.binding.items).setOnLongClickListener(new LongClickHandler(13, this, (Website) item));
                }

            }
            case 0 -> {
                // Suggestion rows get a kind-0 tap listener plus a long-click handler, header rows
                // only their text, and history rows a kind-1 tap listener; both tap kinds search
                // with the row's text.
                SearchItem item = activity.historyItems.get(position);
                // 如果是搜索提示项
                if (holder instanceof SuggestionViewHolder suggestionHolder) {
                    ((TextView) suggestionHolder.binding.tertiary).setText(item.text);
                    ((View) suggestionHolder.binding.secondary).setOnClickListener(new SuggestionClickListener(this, item, 0));
                    ((View) suggestionHolder.binding.secondary).setOnLongClickListener(new LongClickHandler(11, this, item));

                } else if (holder instanceof HeaderViewHolder headerHolder) {
                    ((TextView) headerHolder.binding.target).setText(item.text);
                } else if (holder instanceof HistoryViewHolder historyHolder) {
                    historyHolder.binding.label.setText(item.text);
                    // The listener goes on contentLayout rather than the item root, so only that
                    // area starts a search.
                    historyHolder.binding.contentLayout.setOnClickListener(new SuggestionClickListener(this, item, 1));
                }
            }
        }

    }
}
