package app.appbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Follows the vertical offset of an AppBarLayout as it collapses and expands.
 */
public interface OffsetChangedListener extends AppBarLayout.OnOffsetChangedListener {
}
