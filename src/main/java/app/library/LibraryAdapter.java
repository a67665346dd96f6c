/*
 * Serves two RecyclerView lists of a WebsiteTabFragment from one class, and kind chooses the data.
 * Kind 0 binds the fragment's websites list to WebsiteViewHolder rows; any other kind binds its
 * categories list to CategoryViewHolder rows. The counts, row creation and binding all read the
 * owner's lists and sortMode directly, so each bind shows the lists as they are at that moment.
 * Taps and long presses are handed to ClickHandler and LongClickHandler together with the row's
 * item.
 */
package app.library;

import app.binding.ImageTextItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Website;

import app.adapter.ClickHandler;
import app.adapter2.LongClickHandler;
import app.cache.ActivityFunctionAddBinding;
import app.date.DateUtils;
import app.theme2.CommonUtils;
import views.ViewFinder;
import app.format.CountFormatter;

public final class LibraryAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the website list and anything else for the category list, fixed for the adapter's
     * life.
     */
    public final int kind;
    public final WebsiteTabFragment owner;

    public LibraryAdapter(WebsiteTabFragment websiteFragment, int kind) {
        this.kind = kind;
        this.owner = websiteFragment;
    }

    @Override
    public final int getItemCount() {
        int size;
        switch (kind) {
            case 0:
                size = this.owner.websites.size();
                return size;
            default:
                return this.owner.categories.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                WebsiteViewHolder websiteViewHolder = (WebsiteViewHolder) holder;
                Website website = (Website) this.owner.websites.get(position);
                ((TextView) websiteViewHolder.binding.title).setText(website.getWebsiteTitle());
                ViewFinder.loadImage(this.owner.activity, (ShapeableImageView) websiteViewHolder.binding.icon, website.getWebsiteIcon(), 2131231757);
                // The third line follows the current sort. sortMode 0 shows the formatted usage
                // count with 次使用, 1 the formatted star count with 颗星星, and any other value how
                // long ago the site was created. After that the whole row gets a click handler and
                // a long-click handler carrying this website.
                if (this.owner.sortMode == 0) {
                    ((TextView) websiteViewHolder.binding.usageCount).setText(CountFormatter.formatCount(website.getUsageCount()) + "次使用");
                } else if (this.owner.sortMode == 1) {
                    ((TextView) websiteViewHolder.binding.usageCount).setText(CountFormatter.formatCount(website.getStars()) + "颗星星");
                } else {
                    ((TextView) websiteViewHolder.binding.usageCount).setText(DateUtils.timeAgo(website.getCreatetime()));
                }
                ((ConstraintLayout) websiteViewHolder.binding.contentLayout).setOnClickListener(new ClickHandler(19, this, website));
                ((ConstraintLayout) websiteViewHolder.binding.contentLayout).setOnLongClickListener(new LongClickHandler(6, this, website));
                return;
            default:
                break;
        }
        // Reached only for the category list, since the website case returns above.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        CategoryItem categoryItem = (CategoryItem) this.owner.categories.get(position);
        categoryViewHolder.binding.label.setText(categoryItem.name);
        // A selected category is drawn fully opaque with one theme color. An unselected one is
        // drawn at half alpha with another color and stays visible, so it can be tapped.
        if (categoryItem.selected) {
            categoryViewHolder.binding.label.setAlpha(1.0f);
            categoryViewHolder.binding.label.setTextColor(CommonUtils.resolveIntAttr(this.owner.activity, 2130970033, -16776961));
            categoryViewHolder.binding.rootLayout.setVisibility(View.VISIBLE);
        } else {
            categoryViewHolder.binding.label.setAlpha(0.5f);
            categoryViewHolder.binding.label.setTextColor(CommonUtils.resolveIntAttr(this.owner.activity, 2130970067, -16776961));
        }
        categoryViewHolder.binding.contentLayout.setOnClickListener(new ClickHandler(20, this, categoryItem));
    }

    /**
     * Builds the row for the adapter's kind and stores the binding on the holder, so
     * onBindViewHolder can reach the views without further lookups.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (kind) {
            case 0:
                ActivityFunctionAddBinding itemBinding = ActivityFunctionAddBinding.inflateItemWebsite(LayoutInflater.from(this.owner.activity), viewGroup);
                ConstraintLayout constraintLayout = (ConstraintLayout) itemBinding.root;
                WebsiteViewHolder websiteViewHolder = new WebsiteViewHolder(constraintLayout);
                websiteViewHolder.binding = itemBinding;
                return websiteViewHolder;

            default:
                // Category rows are inflated by hand. missingId is set before each required
                // lookup, so if a view is absent the exception names the first one missing: for
                // example label, when content_layout was found.
                View view = LayoutInflater.from(this.owner.activity).inflate(2131559012, viewGroup, false);
                int missingId = R.id.content_layout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findRequiredView(view, R.id.content_layout);
                if (contentLayout != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    missingId = R.id.label;
                    TextView textView = (TextView) ViewFinder.findRequiredView(view, R.id.label);
                    if (textView != null) {
                        ImageTextItemBinding imageTextItemBinding = new ImageTextItemBinding(rootLayout, contentLayout, rootLayout, textView);
                        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(rootLayout);
                        categoryViewHolder.binding = imageTextItemBinding;
                        return categoryViewHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }
}
