/*
 * ViewPager page change listener for five screens, chosen by type: 0 avatar browser, 1 gallery
 * browser, 2 CalraTix, 3 image search, and any other value the search-all screen. On page
 * selection, the browsers store the new index and refresh their title, and types 2 and 3 ask the
 * host to notify its current fragment. The search-all screen moves search mode to the chosen
 * fragment. Type 1 also resyncs currentIndex when scrolling settles, while scroll offsets are
 * ignored for every type.
 */
package app.gallery;

import app.ThemedActivity;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.NoScrollViewPager;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.functions.imageSearch.ImageSearchActivity;
import com.elderex.toolbox.functions.calraTix.CalraTixActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;

import java.util.Iterator;

import app.search.web.SearchWebFragment;

public final class PicturePageChangeListener implements ViewPager.OnPageChangeListener {
    public final int type;
    public final ThemedActivity target;

    public PicturePageChangeListener(ThemedActivity themedActivity, int type) {
        this.type = type;
        this.target = themedActivity;
    }

    private final void handleIdle(int i) {
    }

    private final void handleDragging(int i) {
    }

    private final void handleSettling(int i) {
    }

    private final void handleReset(int i) {
    }

    private final void handleScrollAnchor(int i, float f, int i2) {
    }

    private final void handleScrollStart(int i, float f, int i2) {
    }

    private final void handleScrollEnd(int i, float f, int i2) {
    }

    private final void handleScrollStep(int i, float f, int i2) {
    }

    private final void handleScrollCommit(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (this.type) {
            case 1:
                // Type 1 acts only when scrolling becomes idle. It then copies the pager's item
                // into currentIndex if the two differ.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    galleryPicturesBrowseActivity activity = (galleryPicturesBrowseActivity) this.target;
                    NoScrollViewPager noScrollViewPager = (NoScrollViewPager) activity.binding.cache;
                    // currentIndex is written only when it differs: with the pager on 4 and
                    // currentIndex 3, it becomes 4.
                    if (noScrollViewPager.getCurrentItem() != activity.currentIndex) {
                        activity.currentIndex = ((NoScrollViewPager) activity.binding.cache).getCurrentItem();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every type falls through to default, so scroll progress never changes any state.
        switch (this.type) {
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        ThemedActivity themedActivity = this.target;
        switch (this.type) {
            case 0:
                AvatarPicturesBrowseActivity avatarPicturesBrowseActivity = (AvatarPicturesBrowseActivity) themedActivity;
                // The title is 1-based: position 0 of 5 pictures reads "1/5".
                avatarPicturesBrowseActivity.currentIndex = position;
                ((Toolbar) avatarPicturesBrowseActivity.binding.tagChip).setTitle((position + 1) + "/" + avatarPicturesBrowseActivity.pictureList.size());
                return;
            case 1:
                galleryPicturesBrowseActivity galleryPicturesBrowseActivity = (galleryPicturesBrowseActivity) themedActivity;
                galleryPicturesBrowseActivity.currentIndex = position;
                // The gallery browser builds its own title from the new currentIndex.
                galleryPicturesBrowseActivity.updateTitle();
                return;
            case 2:
                CalraTixActivity calraTixActivity = (CalraTixActivity) themedActivity;
                // Positions outside the fragments list are ignored. The position itself is not
                // passed on, because notifyCurrentFragment takes no arguments.
                if (position < 0 || position >= calraTixActivity.fragments.size()) {
                    return;
                }
                calraTixActivity.notifyCurrentFragment();
                return;
            case 3:
                ImageSearchActivity imageSearchActivity = (ImageSearchActivity) themedActivity;
                // The same bounds check as type 2, against this activity's own fragments list.
                if (position < 0 || position >= imageSearchActivity.fragments.size()) {
                    return;
                }
                imageSearchActivity.notifyCurrentFragment();
                return;
            default:
                searchAllActivity searchallactivity = (searchAllActivity) themedActivity;
                // Every fragment is switched off before the selected one is switched on, so
                // exactly one ends in search mode. The position must be a valid index into
                // searchFragments.
                Iterator it = searchallactivity.pages.iterator();
                while (it.hasNext()) {
                    ((SearchWebFragment) it.next()).setSearchMode(false);
                }
                ((SearchWebFragment) searchallactivity.pages.get(position)).setSearchMode(true);
                return;
        }
    }
}
