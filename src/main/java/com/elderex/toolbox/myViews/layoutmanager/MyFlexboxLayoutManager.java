package com.elderex.toolbox.myViews.layoutmanager;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout manager for the favorites and home grids: items flow in rows (flexDirection 0)
 * and wrap.
 */
public class MyFlexboxLayoutManager extends FlexboxLayoutManager {

    public MyFlexboxLayoutManager(Context context, int flexDirection) {
        super(context, flexDirection);
    }
}
