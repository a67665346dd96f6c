package com.elderex.toolbox.myViews.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list layout that does not scroll by itself, for lists shown whole inside a scrolling
 * parent or a sheet.
 */
public class NoScrollLayoutManager extends LinearLayoutManager {

    public NoScrollLayoutManager() {
        // LinearLayoutManager does not use the context it is given.
        super((Context) null);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
