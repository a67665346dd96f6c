/*
 * Runnables posted by the avatar browser, where action selects one of four outcomes. Actions 0 to
 * 2 report a failure with a toast, and 1 and 2 also dismiss the loading dialog before showing it.
 * Any other action finishes setting up the picture pager. It attaches a type 0 BrowsePagerAdapter,
 * enables swiping, keeps one page on each side, jumps to currentIndex and installs a page change
 * listener.
 */
package app.gallery;

import android.graphics.Color;
import app.ui3.DialogManager;
import app.util.AppUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.NoScrollViewPager;

public final class AvatarTaskRunnable implements Runnable {
    public final int action;
    public final AvatarPicturesBrowseActivity activity;

    public AvatarTaskRunnable(AvatarPicturesBrowseActivity avatarPicturesBrowseActivity, int action) {
        this.action = action;
        this.activity = avatarPicturesBrowseActivity;
    }

    @Override
    public final void run() {
        AvatarPicturesBrowseActivity activity = this.activity;
        switch (this.action) {
            case 0:
                AppUtils.showFadingToast(activity.self, "获取图片失败");
                return;
            case 1:
                activity.getClass();
                // The loading dialog is closed before the toast so the message is not left behind
                // it.
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.self, "下载壁纸失败");
                return;
            case 2:
                activity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.self, "获取壁纸图像失败");
                return;
            default:
                activity.getClass();
                // Type 0 makes the adapter read this activity's pictureList. The adapter is set
                // before setCurrentItem, so the jump to currentIndex has pages to land on, and
                // smoothScroll false skips animating through earlier pages. The type 0 page
                // listener then keeps currentIndex and the toolbar's "n/total" title in step with
                // swipes. The root background ends up transparent.
                BrowsePagerAdapter browsePagerAdapter = new BrowsePagerAdapter(activity, 0);
                ((NoScrollViewPager) activity.binding.avatarImage).setAdapter(browsePagerAdapter);
                ((NoScrollViewPager) activity.binding.avatarImage).setScroll(true);
                ((NoScrollViewPager) activity.binding.avatarImage).setOffscreenPageLimit(1);
                ((NoScrollViewPager) activity.binding.avatarImage).setCurrentItem(activity.currentIndex, false);
                ((NoScrollViewPager) activity.binding.avatarImage).addOnPageChangeListener(new PicturePageChangeListener(activity, 0));
                ((ConstraintLayout) activity.binding.rootView).setBackgroundColor(Color.TRANSPARENT);
                return;
        }
    }
}
