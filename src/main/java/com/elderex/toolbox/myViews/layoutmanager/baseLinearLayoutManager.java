package com.elderex.toolbox.myViews.layoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager made without a context; LinearLayoutManager does not use the
 * context it is given.
 */
public class baseLinearLayoutManager extends LinearLayoutManager {

    public baseLinearLayoutManager() {
        super(null);
    }
}
