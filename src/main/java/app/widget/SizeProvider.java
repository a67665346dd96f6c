package app.widget;

import android.view.ViewGroup;

/** The size and side paddings a button takes in one of its states, and its layout params there. */
public interface SizeProvider {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
