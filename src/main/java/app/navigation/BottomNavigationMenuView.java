package app.navigation;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

import androidx.appcompat.view.menu.MenuBuilder;

import s0.W_2;

public final class BottomNavigationMenuView extends NavigationBarMenuView {
    public final int activeItemMinWidth;
    public final int itemMaxWidth;
    public final int itemPadding;
    public final int maxActiveItemWidth;
    public boolean itemHorizontalTranslationEnabled;
    public final ArrayList menuItemWidths = new ArrayList();

    public BottomNavigationMenuView(Context context) {
        super(context);
        // Wraps content in both directions and is centred (gravity 17) inside its frame parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.itemMaxWidth = resources.getDimensionPixelSize(2131165299);
        this.itemPadding = resources.getDimensionPixelSize(2131165300);
        this.maxActiveItemWidth = resources.getDimensionPixelSize(2131165293);
        this.activeItemMinWidth = resources.getDimensionPixelSize(2131165294);
    }

    @Override
    protected NavigationBarItemView createNavigationBarItemView(Context context) {
        return new BottomNavigationItemView(context);
    }

    @Override
    public final void onLayout(boolean z, int i, int i9, int i10, int i11) {
        int childCount = getChildCount();
        int i12 = i10 - i;
        int i13 = i11 - i9;
        int width = 0;
        for (int i14 = 0; i14 < childCount; i14++) {
            View childAt = getChildAt(i14);
            if (childAt.getVisibility() != View.GONE) {
                WeakHashMap weakHashMap = W_2.a;
                if (getLayoutDirection() == 1) {
                    int i15 = i12 - width;
                    childAt.layout(i15 - childAt.getMeasuredWidth(), 0, i15, i13);
                } else {
                    childAt.layout(width, 0, childAt.getMeasuredWidth() + width, i13);
                }
                width += childAt.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int i, int i9) {
        int min;
        MenuBuilder menuBuilder = getMenu();
        int size = View.MeasureSpec.getSize(i);
        int size2 = menuBuilder.getVisibleItems().size();
        int childCount = getChildCount();
        // Height is forced exact to the size offered, whatever mode the parent passed.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i9), 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // In auto mode (-1) items shift only when the menu has more than 3 items; mode 0 always
        // shifts.
        boolean z = labelVisibilityMode == -1 ? size2 > 3 : labelVisibilityMode == 0;
        ArrayList arrayList = this.menuItemWidths;
        arrayList.clear();
        int i10 = this.maxActiveItemWidth;
        if (z && this.itemHorizontalTranslationEnabled) {
            // The selected item takes a wider share; the rest split what remains.
            View childAt = getChildAt(getSelectedItemPosition());
            int min2 = this.activeItemMinWidth;
            if (childAt.getVisibility() != View.GONE) {
                // AT_MOST maxActiveItemWidth, so the selected item reports its natural width up to
                // that cap.
                childAt.measure(View.MeasureSpec.makeMeasureSpec(i10, Integer.MIN_VALUE), makeMeasureSpec);
                min2 = Math.max(min2, childAt.getMeasuredWidth());
            }
            // The count comes from the menu's items, not the visible children.
            int i11 = size2 - (childAt.getVisibility() != View.GONE ? 1 : 0);
            // Caps the selected width so each other item keeps itemPadding. Example: size 1000, 4
            // others, padding 50, wanted 300, cap 400 gives 300, leaving 700 for the rest.
            int min3 = Math.min(size - (this.itemPadding * i11), Math.min(min2, i10));
            int i12 = size - min3;
            // Avoids dividing by zero when the selected item is the only one.
            int i13 = i11 == 0 ? 1 : i11;
            int min4 = Math.min(i12 / i13, this.itemMaxWidth);
            // Pixels lost to integer division go one each to the first visible children until none
            // remain.
            int i14 = i12 - (i11 * min4);
            for (int i15 = 0; i15 < childCount; i15++) {
                if (getChildAt(i15).getVisibility() != View.GONE) {
                    int i16 = i15 == getSelectedItemPosition() ? min3 : min4;
                    if (i14 > 0) {
                        i16++;
                        i14--;
                    }
                    min = i16;
                } else {
                    min = 0;
                }
                // Gone children get 0 so list positions keep matching child indices in the
                // measuring loop below.
                arrayList.add(Integer.valueOf(min));
            }
        } else {
            // Equal split, capped, with a zero guard. Example: 1000 over 3 items gives 333 each,
            // and the first visible child gets the 1 spare pixel.
            int min5 = Math.min(size / (size2 == 0 ? 1 : size2), i10);
            int i17 = size - (size2 * min5);
            for (int i18 = 0; i18 < childCount; i18++) {
                int i19 = 0;
                if (getChildAt(i18).getVisibility() != View.GONE) {
                    i19 = min5;
                    if (i17 > 0) {
                        i19 = min5 + 1;
                        i17--;
                    }
                }
                arrayList.add(Integer.valueOf(i19));
            }
        }
        int i20 = 0;
        for (int i21 = 0; i21 < childCount; i21++) {
            View childAt2 = getChildAt(i21);
            if (childAt2.getVisibility() != View.GONE) {
                childAt2.measure(View.MeasureSpec.makeMeasureSpec(((Integer) arrayList.get(i21)).intValue(), 1073741824), makeMeasureSpec);
                // Pins the layout width to the width just measured.
                childAt2.getLayoutParams().width = childAt2.getMeasuredWidth();
                i20 += childAt2.getMeasuredWidth();
            }
        }
        // Total width is the sum of the children and can be less than the width offered.
        setMeasuredDimension(i20, View.MeasureSpec.getSize(i9));
    }

    public void setItemHorizontalTranslationEnabled(boolean z) {
        this.itemHorizontalTranslationEnabled = z;
    }
}
