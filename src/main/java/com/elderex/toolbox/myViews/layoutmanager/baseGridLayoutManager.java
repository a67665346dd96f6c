package com.elderex.toolbox.myViews.layoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Vertical grid layout manager made without a context; GridLayoutManager does not use the
 * context it is given.
 */
public class baseGridLayoutManager extends GridLayoutManager {

    public baseGridLayoutManager(int spanCount) {
        super(null, spanCount);
    }
}
