/*
 * Feeds two RecyclerViews of WebsiteListFragment from the fragment's shared lists: mode 0 shows
 * one row per Website from websites, and any other mode shows the flat types list of categories.
 * In the category modes, entries of view type 0 get a parent row and all other view types get a
 * child row. Each row gets a TypeClickListener, which changes the check and expand flags and the
 * contents of types, calls notifyDataSetChanged and reloads the websites. The adapter keeps no
 * data of its own, and removeSubTypes is the shared step that drops inserted sub entries from
 * types.
 */
package app.library;

import app.binding.ImageTextItemBinding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.entity.type;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.ClickHandler;
import app.adapter2.LongClickHandler;
import app.cache.ActivityFunctionAddBinding;
import app.date.DateUtils;
import app.theme2.CommonUtils;
import views.ViewFinder;
import app.format.CountFormatter;

/**
 * Adapter for the website list (mode 0) and for the category list (other modes).
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * 0 selects the website list and any other value the category list; only 1 also takes view
     * types from the entries.
     */
    public final int mode;
    public final WebsiteListFragment fragment;

    public ContentAdapter(WebsiteListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Removes every sub entry from types and clears its check flag, while the top-level entries
     * and the child lists stored in them stay as they are. Matches are collected first and removed
     * after the loop, because removing through the list while its iterator runs would throw
     * ConcurrentModificationException. Example: [全部, A, a1, a2, B] becomes [全部, A, B], with a1 and
     * a2 unchecked.
     */
    public void removeSubTypes() {
        ArrayList<type> removeList = new ArrayList<>();
        Iterator<type> iterator = fragment.types.iterator();
        while (iterator.hasNext()) {
            type item = iterator.next();
            if (item.isSub()) {
                item.setCheck(false);
                removeList.add(item);
            }
        }
        fragment.types.removeAll(removeList);
    }

    @Override
    public final int getItemCount() {
        // The count follows the same mode split as binding, so each mode reads only its own list.
        switch (mode) {
            case 0:
                return fragment.websites.size();
            default:
                return fragment.types.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only mode 1 reports the entry's stored view type; other modes fall back to the default
        // of 0, so every category row in those modes is created as a parent row.
        switch (mode) {
            case 1:
                return fragment.types.get(position).getViewtype();
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (mode) {
            case 0: {
                WebsiteViewHolder2 websiteHolder = (WebsiteViewHolder2) holder;
                // Rows map one to one onto websites by position. The detail text below follows
                // sortIndex set by ListingCallback: 0 shows the formatted usage count, 1 the star
                // count, and any other value how long ago the site was created, so after picking
                // "最新投稿" (index 2) each row shows its age.
                Website website = fragment.websites.get(position);
                ((TextView) websiteHolder.binding.titleView).setText(website.getWebsiteTitle());
                ViewFinder.loadImage(fragment.activity, (ShapeableImageView) websiteHolder.binding.iconView,
                        website.getWebsiteIcon(), 2131231757);

                // Set detail text based on sort mode
                if (fragment.sortIndex == 0) {
                    ((TextView) websiteHolder.binding.detailView).setText(CountFormatter.format(website.getUsageCount()) + "次使用");
                } else if (fragment.sortIndex == 1) {
                    ((TextView) websiteHolder.binding.detailView).setText(CountFormatter.format(website.getStars()) + "颗星星");
                } else {
                    ((TextView) websiteHolder.binding.detailView).setText(DateUtils.timeAgo(website.getCreatetime()));
                }

                ((ConstraintLayout) websiteHolder.binding.extraView).setOnClickListener(
                        new ClickHandler(21, this, website));
                ((ConstraintLayout) websiteHolder.binding.extraView).setOnLongClickListener(
                        new LongClickHandler(7, this, website));
                break;
            }
            default: {
                // Both row kinds read the same types entry, and the holder class, which
                // onCreateViewHolder chose from the view type, decides the branch.
                type currentItem = fragment.types.get(position);
                if (holder instanceof ParentTypeViewHolder) {
                    ParentTypeViewHolder parentHolder = (ParentTypeViewHolder) holder;
                    ((TextView) parentHolder.binding.titleView).setText(currentItem.getTitle());
                    ((ImageView) parentHolder.binding.iconView).setVisibility(View.INVISIBLE);
                    ((ImageView) parentHolder.binding.extraView).setVisibility(View.INVISIBLE);

                    // Both indicator images were hidden just above so that a recycled holder never
                    // keeps an indicator from an earlier entry. A parent with children then shows
                    // extraView when checked and expanded and iconView when checked and collapsed,
                    // and shows neither when unchecked.
                    boolean parentHasSub = !currentItem.getArrayList().isEmpty();
                    ImageView extraView = (ImageView) parentHolder.binding.extraView;
                    ImageView iconView = (ImageView) parentHolder.binding.iconView;
                    ConstraintLayout subLayout = (ConstraintLayout) parentHolder.binding.layout;
                    ConstraintLayout detailView = (ConstraintLayout) parentHolder.binding.detailView;
                    TextView titleView = (TextView) parentHolder.binding.titleView;

                    // Parents with children never show subLayout; a checked one gets the themed
                    // background, the medium typeface and a different themed text color.
                    if (parentHasSub) {
                        subLayout.setVisibility(View.INVISIBLE);
                        if (currentItem.isCheck()) {
                            detailView.setBackgroundColor(CommonUtils.resolveIntAttr(fragment.activity, 2130968659, Color.BLUE));
                            titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                            titleView.setTextColor(CommonUtils.resolveIntAttr(fragment.activity, 2130970067, Color.BLUE));
                            if (currentItem.isExpand()) {
                                extraView.setVisibility(View.VISIBLE);
                                iconView.setVisibility(View.INVISIBLE);
                            } else {
                                extraView.setVisibility(View.INVISIBLE);
                                iconView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            titleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                            detailView.setBackgroundColor(Color.TRANSPARENT);
                            titleView.setTextColor(CommonUtils.resolveIntAttr(fragment.activity, 2130969911, Color.BLUE));
                        }
                    } else {
                        // Entries without children mark selection through subLayout and the title
                        // instead of the background, which stays transparent.
                        iconView.setVisibility(View.INVISIBLE);
                        extraView.setVisibility(View.INVISIBLE);
                        detailView.setBackgroundColor(Color.TRANSPARENT);
                        if (currentItem.isCheck()) {
                            titleView.setTextColor(CommonUtils.resolveIntAttr(fragment.activity, 2130970033, Color.BLUE));
                            titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                            subLayout.setVisibility(View.VISIBLE);
                        } else {
                            titleView.setTextColor(CommonUtils.resolveIntAttr(fragment.activity, 2130969911, Color.BLUE));
                            subLayout.setVisibility(View.INVISIBLE);
                            titleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                        }
                    }
                    // The listener is set on detailView, which onCreateViewHolder takes from the
                    // row's root view, so the whole row reacts; mode 0 runs the parent click
                    // handling.
                    detailView.setOnClickListener(new TypeClickListener(this, currentItem, 0));
                } else if (holder instanceof ChildTypeViewHolder) {
                    ChildTypeViewHolder childHolder = (ChildTypeViewHolder) holder;
                    // Child rows are created for entries whose view type is not 0, and
                    // TypeClickListener gives the sub entries it inserts view type 1.
                    childHolder.binding.label.setText(currentItem.getTitle());
                    // Unchecked children are drawn at half opacity and stay visible, so they can be
                    // tapped.
                    if (currentItem.isCheck()) {
                        childHolder.binding.label.setAlpha(1.0f);
                        childHolder.binding.label.setTextColor(CommonUtils.resolveIntAttr(fragment.activity, 2130970033, Color.BLUE));
                        childHolder.binding.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        childHolder.binding.label.setAlpha(0.5f);
                        childHolder.binding.label.setTextColor(CommonUtils.resolveIntAttr(fragment.activity, 2130970067, Color.BLUE));
                    }
                    // Mode 1 of TypeClickListener moves the check to this sub entry and reloads.
                    childHolder.binding.contentLayout.setOnClickListener(new TypeClickListener(this, currentItem, 1));
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 0 inflates the website row through ActivityFunctionAddBinding.inflate; other modes
        // inflate one of two layouts by view type and bind their child views by hand.
        switch (mode) {
            case 0: {
                ActivityFunctionAddBinding binding = ActivityFunctionAddBinding.inflate(
                        LayoutInflater.from(fragment.activity), parent);
                WebsiteViewHolder2 holder = new WebsiteViewHolder2((ConstraintLayout) binding.layout);
                holder.binding = binding;
                return holder;
            }
            default:
                // Each required child view is looked up in turn, and the first one missing aborts
                // with a NullPointerException naming its resource, so the layout and this binding
                // code must stay in step.
                if (viewType == 0) {
                    View itemView = LayoutInflater.from(fragment.activity).inflate(2131558880, parent, false);
                    int id = 2131362348;
                    ConstraintLayout subLayout = (ConstraintLayout) ViewFinder.find(itemView, 2131362348);
                    if (subLayout != null) {
                        int id2 = 2131362988;
                        ImageView extraView = (ImageView) ViewFinder.find(itemView, 2131362988);
                        if (extraView != null) {
                            int id3 = 2131362989;
                            ImageView iconView = (ImageView) ViewFinder.find(itemView, 2131362989);
                            if (iconView != null) {
                                // The row root itself serves as detailView and is handed to the
                                // binding twice.
                                ConstraintLayout detailView = (ConstraintLayout) itemView;
                                int id4 = 2131364447;
                                TextView titleView = (TextView) ViewFinder.find(itemView, 2131364447);
                                if (titleView == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id4)));
                                }
                                ActivityFunctionAddBinding binding =
                                        new ActivityFunctionAddBinding(detailView, subLayout, extraView, iconView, detailView, titleView, 21);
                                ParentTypeViewHolder holder = new ParentTypeViewHolder(detailView);
                                holder.binding = binding;
                                return holder;
                            }
                            throw new NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(id3));
                        }
                        throw new NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(id2));
                    }
                    throw new NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(id));
                }

                // Any view type other than 0 gets the child layout, whose root is passed to the
                // binding twice along with the looked-up inner layout and label.
                View childView = LayoutInflater.from(fragment.activity).inflate(2131558881, parent, false);
                int id5 = 2131362348;
                ConstraintLayout rootLayout2 = (ConstraintLayout) ViewFinder.find(childView, 2131362348);
                if (rootLayout2 != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) childView;
                    int id6 = 2131364447;
                    TextView labelView = (TextView) ViewFinder.find(childView, 2131364447);
                    if (labelView == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(childView.getResources().getResourceName(id6)));
                    }

                    ImageTextItemBinding imageTextBinding = new ImageTextItemBinding(rootLayout, rootLayout2, rootLayout, labelView);
                    ChildTypeViewHolder childHolder = new ChildTypeViewHolder(rootLayout);
                    childHolder.binding = imageTextBinding;
                    return childHolder;
                }
                throw new NullPointerException("Missing required view with ID: " + childView.getResources().getResourceName(id5));
        }
    }
}
