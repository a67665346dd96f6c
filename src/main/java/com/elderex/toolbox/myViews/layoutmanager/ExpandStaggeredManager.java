package com.elderex.toolbox.myViews.layoutmanager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Vertical two-column waterfall (staggered) layout manager, used for the lists on tablets.
 */
public class ExpandStaggeredManager extends StaggeredGridLayoutManager {

    public ExpandStaggeredManager() {
        super(2, StaggeredGridLayoutManager.VERTICAL);
    }
}
