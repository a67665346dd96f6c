/*
 * ViewPager adapter for two picture browsers, chosen by type: 0 reads download_task items from an
 * AvatarPicturesBrowseActivity and any other value reads them from a
 * galleryPicturesBrowseActivity. Each page is inflated fresh, and Glide loads the item's path into
 * it, with one drawable serving as both placeholder and error image. Zoomable pages reset to scale
 * 1, drop their position from the host's tagMap, and register a MultiActionCallback that puts the
 * position back on any scale change. Destroyed pages are removed from the container, and pages are
 * matched to their objects by identity.
 */
package app.gallery;

import app.ThemedActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.entity.download_task;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import app.download.ui.ClickDispatcher;
import app.adapter.ClickHandler;
import app.debug.DebugLog;

public final class BrowsePagerAdapter extends PagerAdapter {
    public final int type;
    public final ThemedActivity host;

    public BrowsePagerAdapter(ThemedActivity themedActivity, int type) {
        this.type = type;
        this.host = themedActivity;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Both types remove the page view itself, because the object passed back here is the view
        // instantiateItem returned.
        switch (this.type) {
            case 0:
                viewGroup.removeView((View) object);
                return;
            default:
                viewGroup.removeView((View) object);
                return;
        }
    }

    @Override
    public final int getCount() {
        // The page count is the host list's size. A host whose class does not match the type given
        // at construction throws ClassCastException here.
        switch (this.type) {
            case 0:
                return ((AvatarPicturesBrowseActivity) this.host).pictureList.size();
            default:
                return ((galleryPicturesBrowseActivity) this.host).pictureList.size();
        }
    }

    /**
     * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
     * pages follow changes to pictureList.
     */
    @Override
    public final int getItemPosition(Object object) {
        switch (this.type) {
            case 0:
                return POSITION_NONE;
            default:
                return POSITION_NONE;
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View itemView;
        switch (this.type) {
            case 0:
                AvatarPicturesBrowseActivity activity = (AvatarPicturesBrowseActivity) this.host;
                // position indexes the host list directly and is expected to lie in 0 to
                // getCount() - 1.
                download_task downloadTask = (download_task) activity.pictureList.get(position);
                View pageView = LayoutInflater.from(activity).inflate(2131558925, viewGroup, false);
                pageView.setTag(Integer.valueOf(position));
                PhotoView photoView = (PhotoView) pageView.findViewById(2131363627);
                photoView.setOnClickListener(new ClickDispatcher(this, 5));
                PhotoViewAttacher attacher = photoView.getAttacher();
                attacher.getClass();
                // The zoom levels keep min 1.0 < medium 1.5 < max 6.0, and the same three values
                // are passed to DebugLog.checkZoomLevels before being set.
                DebugLog.checkZoomLevels(1.0f, 1.5f, 6.0f);
                attacher.setMinimumScale(1.0f);
                attacher.setMediumScale(1.5f);
                attacher.setMaximumScale(6.0f);
                // Glide.with(activity) ties the load to the activity's lifecycle; the same
                // drawable shows while loading and when the load fails.
                Glide.with(activity).load(downloadTask.getPath()).placeholder(2131231902).error(2131231902).into(photoView);
                PhotoViewAttacher resetAttacher = photoView.getAttacher();
                // Scale 1.0 without animation undoes any zoom. On a view just inflated and not yet
                // laid out, right and bottom are 0, so the focus point is (0, 0).
                resetAttacher.setScale(1.0f, photoView.getRight() / 2, photoView.getBottom() / 2, false);
                // The position is cleared before the scale listener is attached, so a new page
                // starts outside tagMap until its first scale change puts it back.
                activity.tagMap.remove(Integer.valueOf(position));
                photoView.setOnScaleChangeListener(new MultiActionCallback(position, 0, this));
                // The same view is added to the container and returned as the page object, which
                // isViewFromObject compares by identity.
                viewGroup.addView(pageView);
                return pageView;
            default:
                galleryPicturesBrowseActivity activity2 = (galleryPicturesBrowseActivity) this.host;
                download_task downloadTask2 = (download_task) activity2.pictureList.get(position);
                // File type 0 gets a plain ImageView layout with a second clickable view handled
                // by ClickHandler code 29. Every other file type gets the zoomable PhotoView page
                // also used by the avatar branch.
                if (downloadTask2.getFileType() == 0) {
                    itemView = LayoutInflater.from(activity2).inflate(2131558926, viewGroup, false);
                    ImageView imageView = (ImageView) itemView.findViewById(2131363627);
                    Glide.with(activity2).load(downloadTask2.getPath()).placeholder(2131231902).error(2131231902).into(imageView);
                    itemView.findViewById(2131363645).setOnClickListener(new ClickHandler(29, this, downloadTask2));
                    // PictureBrowseClickListener codes 0 and 1 tell taps on the plain layout apart
                    // from taps on the zoomable one.
                    imageView.setOnClickListener(new PictureBrowseClickListener(this, 0));
                } else {
                    itemView = LayoutInflater.from(activity2).inflate(2131558925, viewGroup, false);
                    itemView.setTag(Integer.valueOf(position));
                    PhotoView photoView2 = (PhotoView) itemView.findViewById(2131363627);
                    photoView2.setOnClickListener(new PictureBrowseClickListener(this, 1));
                    PhotoViewAttacher attacher2 = photoView2.getAttacher();
                    attacher2.getClass();
                    DebugLog.checkZoomLevels(1.0f, 1.5f, 6.0f);
                    attacher2.setMinimumScale(1.0f);
                    attacher2.setMediumScale(1.5f);
                    attacher2.setMaximumScale(6.0f);
                    Glide.with(activity2).load(downloadTask2.getPath()).placeholder(2131231902).error(2131231902).into(photoView2);
                    PhotoViewAttacher resetAttacher2 = photoView2.getAttacher();
                    resetAttacher2.setScale(1.0f, photoView2.getRight() / 2, photoView2.getBottom() / 2, false);
                    activity2.tagMap.remove(Integer.valueOf(position));
                    // Kind 1 makes the scale callback write into the gallery activity's tagMap
                    // rather than the avatar one.
                    photoView2.setOnScaleChangeListener(new MultiActionCallback(position, 1, this));
                }
                viewGroup.addView(itemView);
                return itemView;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        switch (this.type) {
            case 0:
                return view == object;
            default:
                return view == object;
        }
    }
}
