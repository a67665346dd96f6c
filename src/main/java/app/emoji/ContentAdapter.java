/*
 * One RecyclerView adapter serves many screens, chosen by the kind given at construction. Kind
 * values 0 to 10 each imply one owner type, and any other value is treated as a preview owner.
 * That owner's list supplies the row count and each bound item. Kind also picks the row layout
 * that onCreateViewHolder inflates and the holder type that onBindViewHolder casts back to, so the
 * three switches must stay aligned case by case. Every bind attaches fresh listeners carrying this
 * adapter, the item or the position, and an int argument. Kind 8 alone varies view types, taken
 * from KeywordEntry.index, and kind 0 alone supplies item ids.
 */
package app.emoji;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.LongClickHandler;
import app.binding.CardImageBinding;
import app.binding.ImageTextItemBinding;
import app.browse.MultiActionHandler;
import app.browse2.ActionHolder;
import app.dispatch9.TaskRunnable;
import app.download2.DownloadSession;
import app.imagesearch2.ImageSearchFragment;
import app.imagesearch2.ImageViewHolder;
import app.subscription.ActionClickListener;
import emoji.EmojiDownloadItem;
import app.search.web.GroupViewHolder;
import app.search.web.KeywordEntry;
import app.search.web.PageItemViewHolder;
import app.search.web.RuleViewHolder;
import app.search.web.SearchTextClickListener;
import app.util.ActivityBrowserBinding;
import app.wallpaper.CategoryFragment;
import app.wallpaper.ClickDispatcher;
import app.wallpaper.GridItemViewHolder;
import app.wallpaper.ItemViewHolder;
import app.wallpaper.ListItemViewHolder;
import app.wallpaper.ThumbViewHolder;
import app.wallpaper.TopicPhotosFragment;
import app.wallpaper.WallpaperListFragment;
import app.wallpaper.WallpaperListFragment2;
import app.wallpaper.WallpaperViewHolder;
import app.avatar.AvatarCategoryViewHolder;
import app.avatar.AvatarListViewHolder;
import appmanager.AppListViewHolder;
import alipay.BindingHolder;
import whiteboard.PaintItemClickListener;
import app.worldclock.ItemLongClickListener;
import app.text.StringUtils;
import app.search2.SearchPair;
import preview.PreviewViewHolder;
import views.ViewFinder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.AppInfo;
import com.elderex.toolbox.entity.avatar.Avatar;
import com.elderex.toolbox.entity.avatar.AvatarCategory;
import com.elderex.toolbox.entity.wallpaper.HotWallpaper;
import com.elderex.toolbox.entity.wallpaper.UnsplashPhoto;
import com.elderex.toolbox.entity.wallpaper.Wallpaper;
import com.elderex.toolbox.entity.wallpaper.WallpaperCategory;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.avatar.AvatarCategoryActivity;
import com.elderex.toolbox.functions.avatar.AvatarListActivity;
import com.elderex.toolbox.functions.days.emoji.DiyEmojiDownloadActivity;
import com.elderex.toolbox.functions.searchAll.preview.previewActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.wallpaper.WallpaperDetailActivity;

import java.io.File;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and each branch casts
 * it to the class its own onCreateViewHolder branch built.
 */
public final class ContentAdapter extends RecyclerView.Adapter {

    /**
     * Chosen once at construction and read by every switch below, so one instance serves one
     * screen for its whole life; values outside 0 to 10, negatives included, all take the preview
     * branch.
     */
    public final int kind;
    /**
     * Untyped host whose list backs the rows; each branch casts it to the type its kind implies,
     * so a mismatched owner and kind pair throws ClassCastException on the first count or bind.
     */
    public final Object owner;

    public ContentAdapter(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Reads the size straight from the owner's list on every call and keeps no copy here, so a
     * change to that list reaches RecyclerView only through a matching notify call on this
     * adapter.
     */
    @Override
    public final int getItemCount() {
        // Each case must count the same list that the matching onBindViewHolder case indexes; a
        // count taken from a longer list than the one bound would make get(i) go out of bounds.
        switch (this.kind) {
            case 0:
                return ((DiyEmojiDownloadActivity) this.owner).emojiItems.size();
            case 1:
                return ((WallpaperListFragment) this.owner).items.size();
            case 2:
                return ((TopicPhotosFragment) this.owner).items.size();
            case 3:
                return ((CategoryFragment) this.owner).items.size();
            case 4:
                return ((WallpaperDetailActivity) this.owner).items.size();
            case 5:
                return ((WallpaperListFragment2) this.owner).items.size();
            case 6:
                return ((AppManagerActivity) this.owner).displayedApps.size();
            case 7:
                return ((ImageSearchFragment) this.owner).items.size();
            case 8:
                return ((searchAllActivity) this.owner).history.size();
            case 9:
                return ((AvatarCategoryActivity) this.owner).categories.size();
            case 10:
                return ((AvatarListActivity) this.owner).avatars.size();
            // Every kind not listed above, negative values included, counts the preview owner's
            // items.
            default:
                return ((previewActivity) this.owner).items.size();
        }
    }

    /**
     * Fetches item i from the owner list that getItemCount sized, casts the holder to the type
     * onCreateViewHolder made for this kind, fills its views and replaces its listeners. Replacing
     * listeners on every bind keeps a recycled row from firing for the item it showed before.
     * Listeners built with i hold the position as it was at bind time.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 0:
                // Binding slots were filled in onCreateViewHolder: first is the bt_reuse button,
                // third the card image, fourth the root, fifth tv_des and sixth tv_name.
                EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
                EmojiDownloadItem emojiItem = ((DiyEmojiDownloadActivity) this.owner).emojiItems.get(i);
                ((ImageView) emojiViewHolder.binding.third).setImageResource(emojiItem.iconRes);
                ActivityBrowserBinding activityBrowserBinding = emojiViewHolder.binding;
                ((TextView) activityBrowserBinding.sixth).setText(emojiItem.title);
                ((TextView) activityBrowserBinding.fifth).setText(emojiItem.size);
                // The same button object moves through three states, so every branch sets
                // visibility, and the enabled branches also reset enabled and text, to undo
                // whatever a previous item left on a recycled row.
                MaterialButton materialButton = (MaterialButton) activityBrowserBinding.first;
                boolean inUse = emojiItem.selected;
                TextView textView = (TextView) activityBrowserBinding.fifth;
                // An item in use shows a disabled "使用中" button and hides the description line.
                // That line still gets the downloaded label while hidden.
                if (inUse) {
                    textView.setVisibility(View.GONE);
                    materialButton.setVisibility(View.VISIBLE);
                    materialButton.setEnabled(false);
                    materialButton.setText("使用中");
                    textView.setText("已下载");
                } else {
                    textView.setVisibility(View.VISIBLE);
                    // Installed but not in use: the button is hidden entirely and only the
                    // downloaded label shows.
                    if (emojiItem.installed) {
                        materialButton.setVisibility(View.GONE);
                        textView.setText("已下载");
                    } else {
                        materialButton.setVisibility(View.VISIBLE);
                        materialButton.setEnabled(true);
                        // Restores the label saved as a tag in onCreateViewHolder; without it a
                        // row recycled from an in-use item would keep the in-use text on an
                        // enabled button.
                        materialButton.setText((CharSequence) materialButton.getTag(R.id.bt_reuse));
                    }
                }
                // The row root gets click and long-click listeners and the button gets its own;
                // each receives the position and the item along with this adapter.
                ItemLongClickListener itemLongClickListener = new ItemLongClickListener(i, 4, this, emojiItem);
                ConstraintLayout constraintLayout = (ConstraintLayout) activityBrowserBinding.fourth;
                constraintLayout.setOnLongClickListener(itemLongClickListener);
                constraintLayout.setOnClickListener(new ActionClickListener(i, 8, this, emojiItem));
                materialButton.setOnClickListener(new PaintItemClickListener(this, emojiViewHolder, emojiItem, i, 2));
                return;
            case 1:
                // Kinds 1, 2, 4 and 5 share the BindingHolder card layout: tertiary is the image
                // and secondary the CardView that takes clicks.
                GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) holder;
                HotWallpaper hotWallpaper = (HotWallpaper) ((WallpaperListFragment) this.owner).items.get(i);
                WallpaperListFragment wallpaperListFragment = (WallpaperListFragment) this.owner;
                // The context comes from requireContext, which throws IllegalStateException if the
                // fragment is detached when a row binds.
                ViewFinder.loadImage(wallpaperListFragment.requireContext(), (ImageView) gridItemViewHolder.binding.tertiary, hotWallpaper.getMuguang_cover(), R.drawable.bg_card);
                ((CardView) gridItemViewHolder.binding.secondary).setOnClickListener(new app.holiday.ActionClickListener(29, this, hotWallpaper));
                return;
            case 2:
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
                UnsplashPhoto unsplashPhoto = (UnsplashPhoto) ((TopicPhotosFragment) this.owner).items.get(i);
                // Uses the "regular" entry of the photo's urls map; if that key is absent, get
                // returns null and null is what reaches loadImage.
                String regularUrl = unsplashPhoto.getUrls().get("regular");
                TopicPhotosFragment topicPhotosFragment = (TopicPhotosFragment) this.owner;
                ViewFinder.loadImage(topicPhotosFragment.requireContext(), (ImageView) listItemViewHolder.binding.tertiary, regularUrl, R.drawable.bg_card);
                ((CardView) listItemViewHolder.binding.secondary).setOnClickListener(new ClickDispatcher(0, this, unsplashPhoto));
                return;
            case 3:
                WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
                WallpaperCategory wallpaperCategory = (WallpaperCategory) ((CategoryFragment) this.owner).items.get(i);
                wallpaperViewHolder.binding.label.setText(wallpaperCategory.getName());
                ViewFinder.loadImage(((CategoryFragment) this.owner).requireContext(), wallpaperViewHolder.binding.image, wallpaperCategory.getCover(), R.drawable.bg_card);
                ClickDispatcher clickDispatcher = new ClickDispatcher(1, this, wallpaperCategory);
                wallpaperViewHolder.binding.card.setOnClickListener(clickDispatcher);
                return;
            case 4:
                // Unlike cases 1 to 3, the click listener for this thumbnail receives only the
                // position and not the Wallpaper itself.
                ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
                Wallpaper wallpaper = (Wallpaper) ((WallpaperDetailActivity) this.owner).items.get(i);
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.owner;
                // Context here is the activity's self field rather than requireContext, since the
                // owner is an activity, not a fragment.
                ViewFinder.loadImage(wallpaperDetailActivity.self, (ImageView) thumbViewHolder.binding.tertiary, wallpaper.getThumb(), R.drawable.bg_card);
                ((CardView) thumbViewHolder.binding.secondary).setOnClickListener(new app.ui.dispatch.ActionClickListener(i, 14, this));
                return;
            case 5:
                // Same shape as case 4 for the second wallpaper list fragment: image from
                // getThumb, click listener built from the position.
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                Wallpaper wallpaper2 = (Wallpaper) ((WallpaperListFragment2) this.owner).items.get(i);
                WallpaperListFragment2 wallpaperListFragment2 = (WallpaperListFragment2) this.owner;
                ViewFinder.loadImage(wallpaperListFragment2.requireContext(), (ImageView) itemViewHolder.binding.tertiary, wallpaper2.getThumb(), R.drawable.bg_card);
                ((CardView) itemViewHolder.binding.secondary).setOnClickListener(new app.ui.dispatch.ActionClickListener(i, 15, this));
                return;
            case 6:
                // App rows show a cached icon file when one is recorded and otherwise ask the
                // system for the installed package's icon.
                AppListViewHolder appListViewHolder = (AppListViewHolder) holder;
                AppInfo appInfo = (AppInfo) ((AppManagerActivity) this.owner).displayedApps.get(i);
                // Null or empty cache path: PackageManager.getApplicationIcon throws
                // NameNotFoundException when the package is no longer installed, and the row then
                // falls back to ic_app_manager.
                if (appInfo.getIconCachePath() == null || appInfo.getIconCachePath().isEmpty()) {
                    try {
                        ((ShapeableImageView) appListViewHolder.binding.state).setImageDrawable(((AppManagerActivity) this.owner).getPackageManager().getApplicationIcon(appInfo.getPackageName()));
                    } catch (PackageManager.NameNotFoundException e) {
                        ((ShapeableImageView) appListViewHolder.binding.state).setImageResource(R.drawable.ic_app_manager);
                    }
                } else {
                    ((RequestBuilder) Glide.with(appListViewHolder.itemView.getContext()).load(appInfo.getIconCachePath()).error(R.drawable.ic_app_manager)).into((ShapeableImageView) appListViewHolder.binding.state);
                }
                ((TextView) appListViewHolder.binding.list).setText(appInfo.getAppName());
                ((TextView) appListViewHolder.binding.holder).setText(appInfo.getPackageName() + " | " + appInfo.getVersionName());
                // The whole row root takes the click, with the AppInfo rather than the position
                // handed to the listener.
                ClickDispatcher clickDispatcher2 = new ClickDispatcher(3, this, appInfo);
                ((ConstraintLayout) appListViewHolder.binding.view).setOnClickListener(clickDispatcher2);
                return;
            case 7:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // Items in this owner's list are plain image URL strings, used both as the image
                // source and as the click payload.
                String imageUrl = (String) ((ImageSearchFragment) this.owner).items.get(i);
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) this.owner;
                ViewFinder.loadImage(imageSearchFragment.requireContext(), (ImageView) imageViewHolder.item.target, imageUrl, R.drawable.bg_card);
                ((CardView) imageViewHolder.item.payload).setOnClickListener(new ClickDispatcher(6, this, imageUrl));
                return;
            case 8:
                // The holder's class was fixed by onCreateViewHolder from this entry's index via
                // getItemViewType, so the instanceof chain mirrors that choice: page rows get
                // click and long-click, group headers only text, rule rows a click.
                KeywordEntry keywordEntry = (KeywordEntry) ((searchAllActivity) this.owner).history.get(i);
                if (holder instanceof PageItemViewHolder) {
                    PageItemViewHolder pageItemViewHolder = (PageItemViewHolder) holder;
                    ((TextView) pageItemViewHolder.binding.tertiary).setText(keywordEntry.text);
                    ((ConstraintLayout) pageItemViewHolder.binding.secondary).setOnClickListener(new SearchTextClickListener(this, keywordEntry, 0));
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) pageItemViewHolder.binding.secondary;
                    constraintLayout2.setOnLongClickListener(new LongClickHandler(19, this, keywordEntry));
                    return;
                } else if (holder instanceof GroupViewHolder) {
                    // Group headers show the entry text and get no listener, so tapping them does
                    // nothing.
                    GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                    ((TextView) groupViewHolder.binding.target).setText(keywordEntry.text);
                    return;
                } else if (holder instanceof RuleViewHolder) {
                    RuleViewHolder ruleViewHolder = (RuleViewHolder) holder;
                    ruleViewHolder.binding.label.setText(keywordEntry.text);
                    ruleViewHolder.binding.contentLayout.setOnClickListener(new SearchTextClickListener(this, keywordEntry, 1));
                    return;
                } else {
                    // For kind 8, onCreateViewHolder only ever returns a rule, group or page
                    // holder, so a holder it created always matches one of the checks above.
                    return;
                }
            case 9:
                // Category cards use CardImageBinding fields by name: label for the text, image
                // for the cover, card for the click.
                AvatarCategoryViewHolder avatarCategoryViewHolder = (AvatarCategoryViewHolder) holder;
                AvatarCategory avatarCategory = (AvatarCategory) ((AvatarCategoryActivity) this.owner).categories.get(i);
                avatarCategoryViewHolder.binding.label.setText(avatarCategory.getName());
                ViewFinder.loadImage(((AvatarCategoryActivity) this.owner).self, avatarCategoryViewHolder.binding.image, avatarCategory.getImg(), R.drawable.bg_card);
                ClickDispatcher clickDispatcher3 = new ClickDispatcher(10, this, avatarCategory);
                avatarCategoryViewHolder.binding.card.setOnClickListener(clickDispatcher3);
                return;
            case 10:
                // Avatar binding is the MultiActionHandler built in onCreateViewHolder: source is
                // the thumbnail image and target the CardView that takes clicks.
                AvatarListViewHolder avatarListViewHolder = (AvatarListViewHolder) holder;
                Avatar avatar = (Avatar) ((AvatarListActivity) this.owner).avatars.get(i);
                AvatarListActivity avatarListActivity = (AvatarListActivity) this.owner;
                ViewFinder.loadImage(avatarListActivity.self, (ImageView) avatarListViewHolder.binding.source, avatar.getThumb(), R.drawable.bg_card);
                ((CardView) avatarListViewHolder.binding.target).setOnClickListener(new app.ui.dispatch.ActionClickListener(i, 18, this));
                return;
            default:
                // Preview slots: first is the divider, second the includeHeader card, third the
                // no-cover layout, fourth the local_video image and fifth tv_name.
                PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
                SearchPair previewItem = (SearchPair) ((previewActivity) this.owner).items.get(i);
                ((TextView) previewViewHolder.binding.fifth).setText(previewItem.key);
                ((View) previewViewHolder.binding.first).setVisibility(i == ((previewActivity) this.owner).position ? 0 : 4);
                // The pair's value is treated as a file path; only when a file exists there is the
                // image shown, otherwise the no-cover layout replaces it.
                if (new File(previewItem.value).exists()) {
                    ((LinearLayout) previewViewHolder.binding.third).setVisibility(View.GONE);
                    ((ImageView) previewViewHolder.binding.fourth).setVisibility(View.VISIBLE);
                    ((RequestBuilder) ((RequestBuilder) Glide.with(((previewActivity) this.owner).self).load(previewItem.value).diskCacheStrategy(DiskCacheStrategy.DATA)).skipMemoryCache(true)).into((ImageView) previewViewHolder.binding.fourth);
                } else {
                    ((LinearLayout) previewViewHolder.binding.third).setVisibility(View.VISIBLE);
                    ((ImageView) previewViewHolder.binding.fourth).setVisibility(View.GONE);
                }
                // The click carries only the row position, the same value the divider check above
                // compares with the owner's position.
                app.ui.dispatch.ActionClickListener positionClickListener = new app.ui.dispatch.ActionClickListener(i, 19, this);
                ((CardView) previewViewHolder.binding.second).setOnClickListener(positionClickListener);
                return;
        }
    }

    /**
     * Builds the row view and holder for this kind; itemType matters only for kind 8. Branches
     * that look up children by id check them one by one and, on the first null, throw
     * NullPointerException naming that id's resource name, so a layout missing a view fails when
     * the row is created rather than later at bind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        switch (this.kind) {
            case 0:
                // Emoji rows inflate fragment_holiday_card with the owner activity as inflater
                // context and attachToRoot false, so RecyclerView attaches the view itself.
                View emojiCardView = LayoutInflater.from((DiyEmojiDownloadActivity) this.owner).inflate(R.layout.fragment_holiday_card, viewGroup, false);
                // missingId is set to each id before its lookup, so the throw below names exactly
                // the first one that came back null. Example: bt_reuse, bt_share and card found
                // but tv_des null leaves missingId as tv_des; tv_des found but tv_name null sets
                // it to tv_name.
                int missingId = R.id.bt_reuse;
                MaterialButton reuseButton = (MaterialButton) ViewFinder.findView(emojiCardView, R.id.bt_reuse);
                if (reuseButton != null) {
                    missingId = R.id.bt_share;
                    View shareButton = ViewFinder.findView(emojiCardView, R.id.bt_share);
                    if (shareButton != null) {
                        missingId = R.id.card;
                        ImageView cardImage = (ImageView) ViewFinder.findView(emojiCardView, R.id.card);
                        if (cardImage != null) {
                            // The inflated root itself is cast to ConstraintLayout, so the
                            // layout's top element must be one or this line throws
                            // ClassCastException.
                            ConstraintLayout emojiRoot = (ConstraintLayout) emojiCardView;
                            TextView statusText = (TextView) ViewFinder.findView(emojiCardView, R.id.tv_des);
                            if (statusText != null) {
                                TextView nameText = (TextView) ViewFinder.findView(emojiCardView, R.id.tv_name);
                                if (nameText != null) {
                                    // Arguments go root, then slots first to sixth: bt_reuse
                                    // button, bt_share, card image, the root again as the click
                                    // target, tv_des, tv_name. onBindViewHolder reads them by
                                    // these slot names; a download shows its status in tv_des.
                                    ActivityBrowserBinding activityBrowserBinding = new ActivityBrowserBinding(emojiRoot, reuseButton, shareButton, cardImage, emojiRoot, statusText, nameText);
                                    // The status text is also kept in its own field besides slot
                                    // fifth.
                                    activityBrowserBinding.statusText = statusText;
                                    // Saves the button's label from the layout as a tag so
                                    // onBindViewHolder can restore it after an in-use item has
                                    // replaced it.
                                    reuseButton.setTag(R.id.bt_reuse, reuseButton.getText());
                                    EmojiViewHolder emojiViewHolder = new EmojiViewHolder(emojiRoot);
                                    emojiViewHolder.binding = activityBrowserBinding;
                                    return emojiViewHolder;
                                }
                                missingId = R.id.tv_name;
                            } else {
                                missingId = R.id.tv_des;
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; getResourceName turns the id
                // into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(emojiCardView.getResources().getResourceName(missingId)));
            case 1:
                // Kinds 1, 2, 4 and 5 all inflate the same card layout through BindingHolder and
                // differ only in holder class; primary is its root CardView, which becomes
                // itemView.
                BindingHolder gridBinding = BindingHolder.inflateCardLayout(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                GridItemViewHolder gridItemViewHolder = new GridItemViewHolder((CardView) gridBinding.primary);
                gridItemViewHolder.binding = gridBinding;
                return gridItemViewHolder;
            case 2:
                BindingHolder listBinding = BindingHolder.inflateCardLayout(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                ListItemViewHolder listItemViewHolder = new ListItemViewHolder((CardView) listBinding.primary);
                listItemViewHolder.binding = listBinding;
                return listItemViewHolder;
            case 3:
                // Category cards inflate wallpaper_holiday_2_card and require both image and
                // label; the root must be a CardView or the cast throws.
                View wallpaperCardView = StringUtils.inflateView(viewGroup, R.layout.wallpaper_holiday_2_card, viewGroup, false);
                CardView wallpaperCard = (CardView) wallpaperCardView;
                int categoryMissingId = R.id.image;
                ImageView wallpaperImage = (ImageView) ViewFinder.findView(wallpaperCardView, R.id.image);
                if (wallpaperImage != null) {
                    categoryMissingId = R.id.label;
                    TextView wallpaperLabel = (TextView) ViewFinder.findView(wallpaperCardView, R.id.label);
                    if (wallpaperLabel != null) {
                        // The root card is passed twice; onBindViewHolder reads the image, label
                        // and card fields.
                        CardImageBinding cardImageBinding = new CardImageBinding(wallpaperImage, wallpaperLabel, wallpaperCard, wallpaperCard);
                        WallpaperViewHolder wallpaperViewHolder = new WallpaperViewHolder(wallpaperCard);
                        wallpaperViewHolder.binding = cardImageBinding;
                        return wallpaperViewHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(wallpaperCardView.getResources().getResourceName(categoryMissingId)));
            case 4:
                // Kind 4 takes the inflater from the owner activity, while kinds 1, 2 and 5 build
                // one from the parent's context.
                BindingHolder thumbBinding = BindingHolder.inflateCardLayout(((WallpaperDetailActivity) this.owner).getLayoutInflater(), viewGroup);
                ThumbViewHolder thumbViewHolder = new ThumbViewHolder((CardView) thumbBinding.primary);
                thumbViewHolder.binding = thumbBinding;
                return thumbViewHolder;
            case 5:
                BindingHolder itemBinding = BindingHolder.inflateCardLayout(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                ItemViewHolder itemViewHolder = new ItemViewHolder((CardView) itemBinding.primary);
                itemViewHolder.binding = itemBinding;
                return itemViewHolder;
            case 6:
                // App rows use DownloadSession.inflateImageItem; its owner field is the root
                // ConstraintLayout that becomes itemView, and the other fields are read in
                // onBindViewHolder.
                DownloadSession appItemBinding = DownloadSession.inflateImageItem(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                AppListViewHolder appListViewHolder = new AppListViewHolder((ConstraintLayout) appItemBinding.owner);
                appListViewHolder.binding = appItemBinding;
                return appListViewHolder;
            case 7:
                // Image search cards need only the target image; the root card fills the payload
                // slot that onBindViewHolder uses as the click target.
                View imageCardView = StringUtils.inflateView(viewGroup, R.layout.wallpaper_2_card, viewGroup, false);
                CardView imageCard = (CardView) imageCardView;
                int targetId = R.id.target;
                ImageView targetImage = (ImageView) ViewFinder.findView(imageCardView, R.id.target);
                if (targetImage != null) {
                    ActionHolder actionHolder = new ActionHolder(imageCard, imageCard, targetImage, 11);
                    ImageViewHolder imageViewHolder = new ImageViewHolder(imageCard);
                    imageViewHolder.item = actionHolder;
                    return imageViewHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(imageCardView.getResources().getResourceName(targetId)));
            case 8:
                // The activity's self field supplies the inflater context for all three search row
                // types.
                searchAllActivity searchallactivity = (searchAllActivity) this.owner;
                // View types come from KeywordEntry.index via getItemViewType. 0 and any unknown
                // value give a rule row, 1 a group header, 2 a page item.
                if (itemType == 0) {
                    ImageTextItemBinding ruleBinding = ImageTextItemBinding.inflate(LayoutInflater.from(searchallactivity.self), viewGroup);
                    RuleViewHolder ruleViewHolder = new RuleViewHolder(ruleBinding.rootLayout);
                    ruleViewHolder.binding = ruleBinding;
                    return ruleViewHolder;
                } else if (itemType == 1) {
                    ActionHolder groupBinding = ActionHolder.inflateTextOnly(LayoutInflater.from(searchallactivity.self), viewGroup);
                    GroupViewHolder groupViewHolder = new GroupViewHolder((ConstraintLayout) groupBinding.payload);
                    groupViewHolder.binding = groupBinding;
                    return groupViewHolder;
                } else if (itemType != 2) {
                    ImageTextItemBinding fallbackRuleBinding = ImageTextItemBinding.inflate(LayoutInflater.from(searchallactivity.self), viewGroup);
                    RuleViewHolder ruleViewHolder2 = new RuleViewHolder(fallbackRuleBinding.rootLayout);
                    ruleViewHolder2.binding = fallbackRuleBinding;
                    return ruleViewHolder2;
                } else {
                    // Page rows use BindingHolder's text layout; onBindViewHolder writes the text
                    // to tertiary and sets click and long-click on secondary.
                    BindingHolder pageBinding = BindingHolder.inflateTextLayout(LayoutInflater.from(searchallactivity.self), viewGroup);
                    PageItemViewHolder pageItemViewHolder = new PageItemViewHolder((ConstraintLayout) pageBinding.primary);
                    pageItemViewHolder.binding = pageBinding;
                    return pageItemViewHolder;
                }
            case 9:
                // Same checks and binding shape as case 3, but inflated from avatar_category_card
                // with the owner activity's inflater.
                View avatarCategoryView = ((AvatarCategoryActivity) this.owner).getLayoutInflater().inflate(R.layout.avatar_category_card, viewGroup, false);
                CardView avatarCategoryCard = (CardView) avatarCategoryView;
                int avatarMissingId = R.id.image;
                ImageView avatarCategoryImage = (ImageView) ViewFinder.findView(avatarCategoryView, R.id.image);
                if (avatarCategoryImage != null) {
                    avatarMissingId = R.id.label;
                    TextView avatarCategoryLabel = (TextView) ViewFinder.findView(avatarCategoryView, R.id.label);
                    if (avatarCategoryLabel != null) {
                        CardImageBinding avatarCategoryBinding = new CardImageBinding(avatarCategoryImage, avatarCategoryLabel, avatarCategoryCard, avatarCategoryCard);
                        AvatarCategoryViewHolder avatarCategoryViewHolder = new AvatarCategoryViewHolder(avatarCategoryCard);
                        avatarCategoryViewHolder.binding = avatarCategoryBinding;
                        return avatarCategoryViewHolder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(avatarCategoryView.getResources().getResourceName(avatarMissingId)));
            case 10:
                View avatarCardView = ((AvatarListActivity) this.owner).getLayoutInflater().inflate(R.layout.avatar_2_card, viewGroup, false);
                CardView avatarCard = (CardView) avatarCardView;
                // Only the source image is required here, so the throw below names R.id.source
                // directly with no tracking variable.
                View sourceImage = (ImageView) ViewFinder.findView(avatarCardView, R.id.source);
                if (sourceImage != null) {
                    MultiActionHandler multiActionHandler = new MultiActionHandler(avatarCard, avatarCard, sourceImage, 13);
                    // View.post queues the task on the UI thread to run after this method returns,
                    // once the view is attached, so it runs against the holder's binding only
                    // after the holder exists.
                    sourceImage.post(new TaskRunnable(multiActionHandler, 28));
                    AvatarListViewHolder avatarListViewHolder = new AvatarListViewHolder(avatarCard);
                    avatarListViewHolder.binding = multiActionHandler;
                    return avatarListViewHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(avatarCardView.getResources().getResourceName(R.id.source)));
            default:
                // Preview rows require seven child views found in a fixed order; previewMissingId
                // follows the same tracking rule as the emoji case, so the message names the first
                // one absent.
                View previewCardView = LayoutInflater.from(((previewActivity) this.owner).self).inflate(R.layout.wallpaper_3_card, viewGroup, false);
                int previewMissingId = R.id.divider;
                View dividerView = ViewFinder.findView(previewCardView, R.id.divider);
                if (dividerView != null) {
                    previewMissingId = R.id.img_local_video;
                    if (((ImageView) ViewFinder.findView(previewCardView, R.id.img_local_video)) != null) {
                        previewMissingId = R.id.includeHeader;
                        CardView headerCard = (CardView) ViewFinder.findView(previewCardView, R.id.includeHeader);
                        if (headerCard != null) {
                            previewMissingId = R.id.layout_no_cover;
                            LinearLayout noCoverLayout = (LinearLayout) ViewFinder.findView(previewCardView, R.id.layout_no_cover);
                            if (noCoverLayout != null) {
                                previewMissingId = R.id.local_video;
                                ImageView localVideoImage = (ImageView) ViewFinder.findView(previewCardView, R.id.local_video);
                                if (localVideoImage != null) {
                                    previewMissingId = R.id.tv_name;
                                    TextView previewNameText = (TextView) ViewFinder.findView(previewCardView, R.id.tv_name);
                                    if (previewNameText != null) {
                                        previewMissingId = 2131364841;
                                        View findView4 = ViewFinder.findView(previewCardView, 2131364841);
                                        if (findView4 != null) {
                                            // Slots first to sixth are divider, includeHeader
                                            // card, layout_no_cover, local_video image, tv_name
                                            // and the view found by the numeric id;
                                            // onBindViewHolder reads them by these slot names.
                                            ActivityBrowserBinding previewBinding = new ActivityBrowserBinding((ConstraintLayout) previewCardView, dividerView, headerCard, noCoverLayout, localVideoImage, previewNameText, findView4);
                                            PreviewViewHolder previewViewHolder = new PreviewViewHolder((ConstraintLayout) previewCardView);
                                            previewViewHolder.binding = previewBinding;
                                            return previewViewHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the seven lookups above returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(previewCardView.getResources().getResourceName(previewMissingId)));
        }
    }

    /**
     * Only kind 0 supplies its own ids, from EmojiDownloadItem.index, and they should be unique across the
     * list. RecyclerView uses them only when setHasStableIds(true) is in effect.
     */
    @Override
    public long getItemId(int i) {
        switch (this.kind) {
            case 0:
                return ((DiyEmojiDownloadActivity) this.owner).emojiItems.get(i).index;
            default:
                // Other kinds return RecyclerView's default, NO_ID.
                return super.getItemId(i);
        }
    }

    /**
     * Only kind 8 varies view types, passing each history entry's index straight through for
     * onCreateViewHolder to map.
     */
    @Override
    public int getItemViewType(int i) {
        switch (this.kind) {
            case 8:
                return ((KeywordEntry) ((searchAllActivity) this.owner).history.get(i)).index;
            default:
                // The default is 0 for every other kind, and their onCreateViewHolder branches
                // ignore itemType.
                return super.getItemViewType(i);
        }
    }
}
