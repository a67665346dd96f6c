/*
 * Binds the activity's items list to RecyclerView cards, one card per entry. onCreateViewHolder
 * inflates the card layout and looks up each required child view in turn, failing with the name of
 * the first one missing, then wraps them in a binding held by an IxroNixViewHolder.
 * onBindViewHolder fills that binding from a ContentBean: image, shortened title, date, forward
 * text, a chosen author or info line and a like count. It hides any view whose source is empty and
 * attaches click and long-click handlers that carry the holder and bean.
 */
package app.ixronix;

import app.adapter2.LongClickHandler;

import app.holiday.ActionClickListener;

import databinding.ActivityImageToBase64Binding;

import views.ViewFinder;

import app.text.StringUtils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.elderex.toolbox.entity.IxroNixResponse;
import com.elderex.toolbox.functions.ixroNix.IxroNixActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows activity.items. Every entry must be a IxroNixResponse.ContentBean because binding casts
 * it.
 */
public final class IxroNixAdapter extends RecyclerView.Adapter {
    /**
     * The item count and each bound entry are read live from this activity's items list; the
     * adapter keeps no copy.
     */
    public final IxroNixActivity activity;

    public IxroNixAdapter(IxroNixActivity ixroNixActivity) {
        this.activity = ixroNixActivity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IxroNixViewHolder ixroNixViewHolder = (IxroNixViewHolder) holder;
        IxroNixResponse.ContentBean contentBean = (IxroNixResponse.ContentBean) this.activity.items.get(position);
        // info starts empty and first serves as the blank fallback for title; it is filled later
        // with the author or info text.
        String info = "";
        if (!TextUtils.isEmpty(contentBean.getImgUrl())) {
            // A non-empty image URL is loaded through ViewFinder with a placeholder resource.
            // Otherwise any pending Glide load is cleared and the drawable removed, so a recycled
            // card does not keep the previous item's picture.
            ViewFinder.loadImage(ixroNixViewHolder.itemView.getContext(), ixroNixViewHolder.binding.imageView, contentBean.getImgUrl(), 2131231902);
        } else {
            Glide.with(ixroNixViewHolder.itemView.getContext()).clear(ixroNixViewHolder.binding.imageView);
            ixroNixViewHolder.binding.imageView.setImageDrawable(null);
        }
        String ellipsis = "...";
        String title;
        if (!TextUtils.isEmpty(contentBean.getTitle())) {
            title = contentBean.getTitle();
            // A title longer than 10 characters keeps its first 10 and gains "...", so a
            // 14-character title shows as 13 characters.
            if (title.length() > 10) {
                title = title.substring(0, 10) + ellipsis;
            }
            ixroNixViewHolder.binding.titleView.setText(title);
            ixroNixViewHolder.binding.titleView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the title's space in the layout, unlike GONE, which is used for
            // date, info and likes.
            ixroNixViewHolder.binding.titleView.setVisibility(View.INVISIBLE);
            title = info;
        }
        if (!TextUtils.isEmpty(contentBean.getPostDate())) {
            try {
                // The post date is read with the pattern yyyy-MM-dd HH:mm:ss and shown as
                // yyyy-MM-dd only. Text whose start does not fit the pattern goes to the catch
                // branch.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(contentBean.getPostDate());
                if (date != null) {
                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    ixroNixViewHolder.binding.dateView.setText(simpleDateFormat.format(date));
                    ixroNixViewHolder.binding.dateView.setVisibility(View.VISIBLE);
                } else {
                    ixroNixViewHolder.binding.dateView.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                // Fall back to the date part before the first space
                String[] parts = contentBean.getPostDate().split(" ");
                // A date text that starts with a space gives an empty first part, which hides the
                // view.
                if (parts.length <= 0 || TextUtils.isEmpty(parts[0])) {
                    ixroNixViewHolder.binding.dateView.setVisibility(View.GONE);
                } else {
                    ixroNixViewHolder.binding.dateView.setText(parts[0]);
                    ixroNixViewHolder.binding.dateView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ixroNixViewHolder.binding.dateView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentBean.getForward())) {
            ixroNixViewHolder.binding.forwardView.setText(contentBean.getForward());
            ixroNixViewHolder.binding.forwardView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(title)) {
            ixroNixViewHolder.binding.forwardView.setText(title);
            ixroNixViewHolder.binding.forwardView.setVisibility(View.VISIBLE);
            ixroNixViewHolder.binding.titleView.setVisibility(View.INVISIBLE);
        } else {
            ixroNixViewHolder.binding.forwardView.setVisibility(View.INVISIBLE);
        }
        // The first non-empty source wins, in this order: author name, text author name, answerer
        // name, words info, picture info, volume. If none has text, info stays empty and its view
        // is hidden.
        if (contentBean.getAuthor() != null && !TextUtils.isEmpty(contentBean.getAuthor().getUserName())) {
            info = contentBean.getAuthor().getUserName();
        } else if (contentBean.getTextAuthorInfo() != null && !TextUtils.isEmpty(contentBean.getTextAuthorInfo().getTextAuthorName())) {
            info = contentBean.getTextAuthorInfo().getTextAuthorName();
        } else if (contentBean.getAnswerer() != null && !TextUtils.isEmpty(contentBean.getAnswerer().getUserName())) {
            info = contentBean.getAnswerer().getUserName();
        } else if (!TextUtils.isEmpty(contentBean.getWordsInfo())) {
            info = contentBean.getWordsInfo();
        } else if (!TextUtils.isEmpty(contentBean.getPicInfo())) {
            info = contentBean.getPicInfo();
        } else if (!TextUtils.isEmpty(contentBean.getVolume())) {
            info = contentBean.getVolume();
        }
        if (!TextUtils.isEmpty(info)) {
            ixroNixViewHolder.binding.infoView.setText(info);
            ixroNixViewHolder.binding.infoView.setVisibility(View.VISIBLE);
        } else {
            ixroNixViewHolder.binding.infoView.setVisibility(View.GONE);
        }
        // A like count of zero or below hides the view.
        if (contentBean.getLikeCount() > 0) {
            ixroNixViewHolder.binding.likeView.setText(String.valueOf(contentBean.getLikeCount()));
            ixroNixViewHolder.binding.likeView.setVisibility(View.VISIBLE);
        } else {
            ixroNixViewHolder.binding.likeView.setVisibility(View.GONE);
        }
        // Handlers are set again on every bind, replacing those left from the card's earlier item.
        // Each one receives a fixed code (16 or 15) along with this holder and bean.
        ixroNixViewHolder.binding.cardView.setOnClickListener(new ActionClickListener(16, ixroNixViewHolder, contentBean));
        ixroNixViewHolder.binding.cardView.setOnLongClickListener(new LongClickHandler(15, ixroNixViewHolder, contentBean));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // it itself.
        View view = StringUtils.inflate(viewGroup, 2131558892, viewGroup, false);
        // missingId is advanced before each lookup, so on failure it holds the ID of the view that
        // was not found.
        int missingId = 2131362299;
        CardView cardView = (CardView) ViewFinder.findChildViewById(view, 2131362299);
        if (cardView != null) {
            missingId = 2131362924;
            View childView = ViewFinder.findChildViewById(view, 2131362924);
            if (childView != null) {
                missingId = 2131363076;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131363076);
                if (imageView != null) {
                    missingId = 2131364539;
                    TextView forwardView = (TextView) ViewFinder.findChildViewById(view, 2131364539);
                    if (forwardView != null) {
                        missingId = 2131364545;
                        TextView dateView = (TextView) ViewFinder.findChildViewById(view, 2131364545);
                        if (dateView != null) {
                            missingId = 2131364565;
                            TextView likeView = (TextView) ViewFinder.findChildViewById(view, 2131364565);
                            if (likeView != null) {
                                missingId = 2131364617;
                                TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131364617);
                                if (titleView != null) {
                                    missingId = 2131364621;
                                    TextView infoView = (TextView) ViewFinder.findChildViewById(view, 2131364621);
                                    if (infoView != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // root must be one.
                                        ActivityImageToBase64Binding binding = new ActivityImageToBase64Binding((ConstraintLayout) view, cardView, childView, imageView, forwardView, dateView, likeView, titleView, infoView);
                                        return new IxroNixViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reaching here means one lookup returned null, and the exception names that view's
        // resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
