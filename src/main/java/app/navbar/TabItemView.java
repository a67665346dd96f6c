package app.navbar;

import android.view.View;

import com.google.android.material.badge.BadgeDrawable;

/** A navigation tab item as app.layout.ViewLayoutListener (kind 2) sees it: its icon view and the badge drawn over the icon (null when it has none). */
public class TabItemView {
    public View iconView;
    public BadgeDrawable indicator;
}
