package app.navigation;

import app.navbar.TabItemView;

/** A bottom navigation tab item; app.layout.ViewLayoutListener (kind 2) casts its target to it. */
public class BottomTabItemView extends TabItemView {
}
