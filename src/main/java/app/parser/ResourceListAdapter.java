/*
 * Adapter for the parsed-resource list, backed by the activity's tasks list. It reads the
 * activity's state directly: gridLayout picks the holder type at creation, flag decides whether
 * video covers load and whether holders may be recycled, and the parse response supplies request
 * headers. Each bind registers the holder in viewHoldersByUrl, loads a preview chosen by file
 * type, and sets the size and checked views. Cover URLs are carried on view tags and copied into
 * the activity's cover maps when a holder is recycled.
 */
package app.parser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;

import java.util.HashMap;

import app.binding.HomeScreenBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.format.FileSizeFormatter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import app.pomodoro.listeners.ActionClickListener;

public final class ResourceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ParserResourceListActiviy activity;

    public ResourceListAdapter(ParserResourceListActiviy activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The layout is fixed when a holder is created, so after gridLayout is toggled the
        // activity must build fresh holders before the new layout shows.
        if (activity.gridLayout) {
            HomeScreenBinding binding = HomeScreenBinding.inflateWithParentGrid(LayoutInflater.from(activity.context), parent);
            // The casts require the grid layout's root to be a ConstraintLayout and the card
            // layout's root a CardView; setupSizeView tells the two apart by that root type.
            GridItemHolder gridHolder = new GridItemHolder((androidx.constraintlayout.widget.ConstraintLayout) binding.rootView);
            gridHolder.binding = binding;
            holder = gridHolder;
        } else {
            HomeScreenBinding binding = HomeScreenBinding.inflateWithParent(LayoutInflater.from(activity.context), parent);
            CardItemHolder cardHolder = new CardItemHolder((CardView) binding.rootView);
            cardHolder.binding = binding;
            holder = cardHolder;
        }
        // While flag is set, new holders are marked not recyclable, so views created in that mode
        // are not reused for other rows.
        holder.setIsRecyclable(!activity.flag);
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Saving the cover into the activity's maps, keyed by both URL and position, keeps it
        // after this view is reused for another row.
        String url = (String) holder.itemView.getTag(R.id.tag_key_url);
        Integer position = (Integer) holder.itemView.getTag(R.id.tag_item_position);
        String coverUrl = (String) holder.itemView.getTag(R.id.tag_cover_url);

        // A holder tagged with a null cover stores nothing, so earlier map entries for that URL or
        // position stay.
        if (coverUrl != null) { // 如果有封面 URL，存入 HashMap
            if (url != null) {
                activity.coverByUrl.put(url, coverUrl); // 存入 coverByUrl
            }
            if (position != null) {
                activity.coverByPosition.put(position, coverUrl); // 存入 coverByPosition
            }
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        download_task bean = activity.tasks.get(position);
        // The map keeps the last holder bound for each URL; the select-all menu action uses it to
        // update visible check icons in place.
        activity.viewHoldersByUrl.put(bean.getUrl(), holder);
        holder.itemView.setTag(R.id.tag_key_url, bean.getUrl());
        holder.itemView.setTag(R.id.tag_item_position, position);

        // 恢复封面
        ParserResourceListActiviy.hasCover(activity, bean.getUrl(), position);

        // Any holder that is not a card holder is handled as a grid holder.
        if (holder instanceof CardItemHolder) {
            setupCardViewHolder(holder, bean, position);
        } else {
            setupGridViewHolder(holder, bean, position);
        }
    }

    private void setupCardViewHolder(RecyclerView.ViewHolder holder, download_task bean, int position) {
        CardItemHolder cardHolder = (CardItemHolder) holder;
        HomeScreenBinding binding = cardHolder.binding;
        ((View) binding.actionButton).setVisibility(View.GONE);
        ((View) binding.toolbar).setVisibility(View.GONE);
        ((TextView) binding.avatarImage).setText(bean.getTitle());
        ((View) binding.tagChip).setOnLongClickListener(new TaskLongClickListener(this, bean, 0));

        // File types: 0 video, 1 image, 4 audio; any other type is loaded straight from its URL
        // without the parse headers.
        switch (bean.getFileType()) {
            case 0:
                loadVideoThumbnail(cardHolder, bean, position);
                break;
            case 1:
                loadImage(cardHolder, bean);
                break;
            case 4:
                // Clearing first stops a pending Glide request from an earlier bind of this reused
                // view from replacing the static icon.
                Glide.with(activity.context).clear((ImageView) binding.nameInput);
                ((ImageView) binding.nameInput).setImageResource(2131231895);
                break;
            default:
                Glide.with(activity.context)
                        .load(bean.getUrl())
                        .into((ImageView) binding.nameInput);
                break;
        }
        setupSizeView(binding, bean);
        setupSwitchView(binding, bean);
        ((View) binding.tagChip).setOnClickListener(new ActionClickListener(this, bean, cardHolder, 6));
    }

    private void setupGridViewHolder(RecyclerView.ViewHolder holder, download_task bean, int position) {
        GridItemHolder gridHolder = (GridItemHolder) holder;
        HomeScreenBinding binding = gridHolder.binding;
        ((View) binding.actionButton).setVisibility(View.GONE);
        ((View) binding.toolbar).setVisibility(View.GONE);
        ((TextView) binding.avatarImage).setText(bean.getTitle());
        ((View) binding.nameInput).setOnLongClickListener(new TaskLongClickListener(this, bean, 1));

        switch (bean.getFileType()) {
            case 0:
                loadVideoThumbnail(gridHolder, bean, position);
                break;
            case 1:
                loadImage(gridHolder, bean);
                break;
            case 4:
                Glide.with(activity.context).clear((ImageView) binding.nameInput);
                ((ImageView) binding.nameInput).setImageResource(2131231894);
                break;
            default:
                ((View) binding.tagChip).setVisibility(View.VISIBLE);
                Glide.with(activity.context)
                        .load(bean.getUrl())
                        .into((ImageView) binding.nameInput);
                break;
        }
        setupSizeView(binding, bean);
        setupSwitchView(binding, bean);
        ((View) binding.nameInput).setOnClickListener(new ActionClickListener(this, bean, gridHolder, 7));
    }

    private void loadVideoThumbnail(RecyclerView.ViewHolder holder, download_task bean, int position) {
        HomeScreenBinding binding = getBinding(holder);
        HashMap<String, String> headersMap = new HashMap<>();
        // Later headers with the same key replace earlier ones in this map.
        for (ParseResponse.Header header : activity.response.getData().getHeader()) {
            headersMap.put(header.getKey(), header.getValue());
        }
        // Grid rows make tagChip visible for videos; card rows leave it as it is.
        if (!(holder instanceof CardItemHolder)) {
            ((View) binding.tagChip).setVisibility(View.VISIBLE);
        }
        ((View) binding.toolbar).setVisibility(View.VISIBLE);

        // 调试：检查封面数据
        boolean hasCover = ParserResourceListActiviy.hasCover(activity, bean.getUrl(), position);
        // Without a stored cover the task URL itself becomes the model, and with flag unset no
        // model is loaded at all.
        boolean shouldUseCover = activity.flag && hasCover;
        System.out.println((holder instanceof CardItemHolder ? "垂直绑定" : "网格绑定") +
                ": 位置 = " + position + ", URL = " + bean.getUrl() + ", 是否包含封面 = " + hasCover);

        CoverUrlModel glideModel;
        if (shouldUseCover) {
            String coverUrl = ParserResourceListActiviy.getCover(activity, bean.getUrl(), position);
            glideModel = ParserResourceListActiviy.buildCoverUrl(activity, coverUrl, headersMap);
            // The tag is set or cleared on each bind, so onViewRecycled saves only a cover that
            // was actually used for this row.
            holder.itemView.setTag(R.id.tag_cover_url, coverUrl); // 存储封面 URL
        } else {
            glideModel = ParserResourceListActiviy.buildCoverUrl(activity, bean.getUrl(), headersMap);
            holder.itemView.setTag(R.id.tag_cover_url, null); // 无封面时清空
        }

        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
        int videoIcon = holder instanceof CardItemHolder ? 2131231897 : 2131231896;

        // Placeholder and error use the same video icon for the layout, so a pending load and a
        // failed load look alike.
        if (activity.flag) {
            Glide.with(activity.context)
                    .load(glideModel)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(cacheStrategy)
                    .placeholder(videoIcon)
                    .error(videoIcon)
                    .into((ImageView) binding.nameInput);
        } else {
            Glide.with(activity.context).clear((ImageView) binding.nameInput);
            ((ImageView) binding.nameInput).setImageResource(videoIcon);
        }
    }
    private void loadImage(RecyclerView.ViewHolder holder, download_task bean) {
        HomeScreenBinding binding = getBinding(holder);
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        for (ParseResponse.Header header : activity.response.getData().getHeader()) {
            headers.addHeader(header.getKey(), header.getValue());
        }
        // Unlike the header map for videos, LazyHeaders keeps every value added under a repeated
        // key.
        GlideUrl glideUrl = new GlideUrl(bean.getUrl(), headers.build());
        if (holder instanceof CardItemHolder) {
            Glide.with(activity.context)
                    .load(glideUrl)
                    .placeholder(2131231893)
                    .error(2131231893)
                    .into((ImageView) binding.nameInput);
        } else {
            ((View) binding.tagChip).setVisibility(View.VISIBLE);
            Glide.with(activity.context)
                    .load(glideUrl)
                    .placeholder(2131231891)
                    .error(2131231891)
                    .into((ImageView) binding.nameInput);
        }
    }

    private void setupSizeView(HomeScreenBinding binding, download_task bean) {
        // Size 0 shows no size: card rows show the fixed label "文件" (file) and grid rows hide the
        // view. Size -100 shows "直播文件" (live file) instead of a formatted size.
        if (bean.getSize() == 0) {
            if (binding.rootView instanceof CardView) {
                ((TextView) binding.emailInput).setText("文件");
            } else {
                ((View) binding.emailInput).setVisibility(View.GONE);
            }
        } else {
            // A grid view may have been hidden for a zero-size row before it was reused, so the
            // grid branch makes it visible again.
            if (binding.rootView instanceof CardView) {
                ((TextView) binding.emailInput).setText(bean.getSize() == -100 ? "直播文件" : FileSizeFormatter.format(bean.getSize()));
            } else {
                ((View) binding.emailInput).setVisibility(View.VISIBLE);
                ((TextView) binding.emailInput).setText(bean.getSize() == -100 ? "直播文件" : FileSizeFormatter.format(bean.getSize()));
            }
        }
    }

    private void setupSwitchView(HomeScreenBinding binding, download_task bean) {
        // These are the same two icons the select-all menu action sets, so a fresh bind and that
        // action show the same state.
        if (bean.isChecked()) {
            ((ImageView) binding.switchToggle).setImageResource(2131231204);
        } else {
            ((ImageView) binding.switchToggle).setImageResource(2131231707);
        }
    }

    private HomeScreenBinding getBinding(RecyclerView.ViewHolder holder) {
        // Any holder that is not a CardItemHolder is cast to GridItemHolder, the only other type
        // onCreateViewHolder makes.
        return holder instanceof CardItemHolder ? ((CardItemHolder) holder).binding : ((GridItemHolder) holder).binding;
    }

    @Override
    public int getItemCount() {
        // This must match the list that onBindViewHolder indexes into.
        return activity.tasks.size();
    }
}
