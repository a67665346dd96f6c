package com.google.android.material.floatingactionbutton;

/**
 * Bridge to ExtendedFloatingActionButton's package-private collapsed measures, for
 * app.ui.callbacks.MultiTypeCallback, which sizes a shrunk button with them.
 */
public final class ExtendedFabSizes {

    private ExtendedFabSizes() {
    }

    public static int getCollapsedSize(ExtendedFloatingActionButton fab) {
        return fab.getCollapsedSize();
    }

    public static int getCollapsedPadding(ExtendedFloatingActionButton fab) {
        return fab.getCollapsedPadding();
    }
}
