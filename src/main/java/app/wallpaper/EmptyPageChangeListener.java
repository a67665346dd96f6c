package app.wallpaper;

import androidx.viewpager.widget.ViewPager;

/**
 * A page listener of the wallpaper pager that reacts to nothing.
 */
public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
