/*
 * Lays out navigation bar items in one row. onMeasure works out a width for each child into
 * menuItemWidths, measures each visible child to exactly that width and reports the sum as its own
 * width. onLayout then places the visible children side by side in child order using those
 * measured widths, mirrored for right-to-left layouts. The four width limits are read once from
 * dimension resources in the constructor. When items shift and horizontal translation is enabled,
 * the selected item gets a wider share; otherwise all visible items split the width equally.
 */
package app.navigation;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import androidx.appcompat.view.menu.MenuBuilder;

public final class BottomNavigationMenuView extends NavigationBarMenuView {
    public final int activeItemMinWidth;
    public final int itemMaxWidth;
    public final int itemPadding;
    /**
     * Caps the selected item in the shifting case and every item in the equal split.
     */
    public final int maxActiveItemWidth;
    public boolean itemHorizontalTranslationEnabled;
    /**
     * Per-child widths are rebuilt on every measure; entries stay aligned with child indices, with
     * 0 for gone children, so they can be looked up by child index.
     */
    public final ArrayList menuItemWidths = new ArrayList();

    public BottomNavigationMenuView(Context context) {
        super(context);
        // Wraps content in both directions and is centred inside its frame parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.itemMaxWidth = resources.getDimensionPixelSize(2131165299);
        this.itemPadding = resources.getDimensionPixelSize(2131165300);
        this.maxActiveItemWidth = resources.getDimensionPixelSize(2131165293);
        this.activeItemMinWidth = resources.getDimensionPixelSize(2131165294);
    }

    @Override
    protected NavigationBarItemView createNavigationBarItemView(Context context) {
        // Supplies a BottomNavigationItemView for every item view the base class creates.
        return new BottomNavigationItemView(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        // Children span the full height while x advances by each visible child's measured width;
        // widths 300 and 250 in a 600-wide view give spans 0–300 and 300–550 left to right, or
        // 300–600 and 50–300 right to left.
        int parentWidth = right - left;
        int height = bottom - top;
        int width = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    int rightEdge = parentWidth - width;
                    child.layout(rightEdge - child.getMeasuredWidth(), 0, rightEdge, height);
                } else {
                    child.layout(width, 0, child.getMeasuredWidth() + width, height);
                }
                width += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemWidth;
        MenuBuilder menuBuilder = getMenu();
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int itemCount = menuBuilder.getVisibleItems().size();
        int childCount = getChildCount();
        int heightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY);
        int labelVisibilityMode = getLabelVisibilityMode();
        // labelVisibilityMode -1 shifts only with more than three visible items, 0 always shifts,
        // and any other value never does.
        boolean shifting = labelVisibilityMode == -1 ? itemCount > 3 : labelVisibilityMode == 0;
        ArrayList itemWidths = this.menuItemWidths;
        itemWidths.clear();
        int activeMaxWidth = this.maxActiveItemWidth;
        if (shifting && this.itemHorizontalTranslationEnabled) {
            // The selected item takes a wider share; the rest split what remains.
            View selectedChild = getChildAt(getSelectedItemPosition());
            int activeWidth = this.activeItemMinWidth;
            if (selectedChild.getVisibility() != View.GONE) {
                selectedChild.measure(View.MeasureSpec.makeMeasureSpec(activeMaxWidth, View.MeasureSpec.AT_MOST), heightSpec);
                activeWidth = Math.max(activeWidth, selectedChild.getMeasuredWidth());
            }
            // otherCount is the number of visible menu items minus the selected one when it is
            // visible.
            int otherCount = itemCount - (selectedChild.getVisibility() != View.GONE ? 1 : 0);
            // The selected width is its measured width raised to activeItemMinWidth, capped at
            // maxActiveItemWidth and at whatever leaves itemPadding for each other item; with size
            // 1000, padding 50, three others and measured 300 under a 400 cap it is 300, leaving
            // 700, so others get min(233, itemMaxWidth).
            int selectedWidth = Math.min(size - (this.itemPadding * otherCount), Math.min(activeWidth, activeMaxWidth));
            int remaining = size - selectedWidth;
            // The divisor falls back to 1 when no other item is visible, avoiding division by
            // zero.
            int divisor = otherCount == 0 ? 1 : otherCount;
            int otherWidth = Math.min(remaining / divisor, this.itemMaxWidth);
            int extra = remaining - (otherCount * otherWidth);
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    int childWidth = i == getSelectedItemPosition() ? selectedWidth : otherWidth;
                    // Leftover pixels go one each to the earliest visible children, selected or
                    // not; in the example above the single spare pixel goes to the first visible
                    // child.
                    if (extra > 0) {
                        childWidth++;
                        extra--;
                    }
                    itemWidth = childWidth;
                } else {
                    itemWidth = 0;
                }
                itemWidths.add(Integer.valueOf(itemWidth));
            }
        } else {
            // Equal split capped at maxActiveItemWidth: 1000 over 3 gives 333, with 1 pixel left
            // for the first visible child, while a cap of 300 leaves 100, so each of three
            // children gets 301 and the rest goes unused.
            int equalWidth = Math.min(size / (itemCount == 0 ? 1 : itemCount), activeMaxWidth);
            int extra = size - (itemCount * equalWidth);
            for (int i = 0; i < childCount; i++) {
                int childWidth = 0;
                if (getChildAt(i).getVisibility() != View.GONE) {
                    childWidth = equalWidth;
                    if (extra > 0) {
                        childWidth = equalWidth + 1;
                        extra--;
                    }
                }
                itemWidths.add(Integer.valueOf(childWidth));
            }
        }
        int totalWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(View.MeasureSpec.makeMeasureSpec(((Integer) itemWidths.get(i)).intValue(), View.MeasureSpec.EXACTLY), heightSpec);
                // The measured width is also written into each child's layout params.
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The reported width is the sum of the child widths rather than the spec size, so the view
        // wraps its items; the height takes the spec size unchanged.
        setMeasuredDimension(totalWidth, View.MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * Read by onMeasure, where it allows the wider selected item in the shifting case.
     */
    public void setItemHorizontalTranslationEnabled(boolean enabled) {
        this.itemHorizontalTranslationEnabled = enabled;
    }
}
