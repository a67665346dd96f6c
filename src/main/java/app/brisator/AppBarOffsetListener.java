/*
 * Reacts to AppBarLayout scroll offsets in one of three ways, chosen by kind, and casts the stored
 * target to the type that case expects. Kind 1 colours a cookbook detail screen's status bar and
 * switches its dark icons on once the bar is at least 90% collapsed, and makes the bar transparent
 * with light icons otherwise. Kind 0 recolours a Chinese segment screen's status bar through
 * ImmersionBar, choosing between two theme attributes by whether the bar is fully collapsed. Any
 * other kind moves a CollapsingToolbarLayout's pinned and parallax children and toggles its
 * scrims. A target of the wrong type for its kind throws ClassCastException.
 */
package app.brisator;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.functions.chinesesegment.ChineseSegmentActivity;
import com.elderex.toolbox.functions.cookbook.CookbookDetailActivity;

import java.util.WeakHashMap;

import app.ThemedActivity;

import app.math.DecimalMath;

import app.theme2.CommonUtils;

import androidx.core.view.WindowInsetsCompat;
import compat.KeyEventHelper;

import androidx.core.view.ViewCompat;

import app.appbar.OffsetChangedListener;


public final class AppBarOffsetListener implements OffsetChangedListener {
    /**
     * Selects the branch in onOffsetChanged: 0 and 1 expect particular activities as target, and
     * every other value treats target as a CollapsingToolbarLayout.
     */
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both activities and views implement it, so one field can
     * hold either kind of target.
     */
    public final KeyEvent.Callback target;

    public AppBarOffsetListener(final KeyEvent.Callback target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(final AppBarLayout appBarLayout, final int offset) {
        final KeyEvent.Callback target = this.target;
        switch (this.kind) {
            case 1: {
                // The offset is zero or negative while collapsing, hence abs. For example, offset
                // -180 with a range of 200 gives 0.9, which takes the collapsed branch; a range of
                // 0 gives NaN at offset 0, which fails the test and leaves the bar transparent.
                float fraction = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                if (fraction >= 0.9f) {
                    int color;
                    // A non-zero scrollPosition is used directly as the colour; zero falls back to
                    // a theme attribute lookup.
                    if ((color = ((CookbookDetailActivity) target).scrollPosition) == 0) {
                        color = CommonUtils.resolveIntAttr(((CookbookDetailActivity) target).context, 2130968659, -1);
                    }
                    ((CookbookDetailActivity) target).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    ((CookbookDetailActivity) target).getWindow().setStatusBarColor(color);
                    ((CookbookDetailActivity) target).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    return;
                }
                ((CookbookDetailActivity) target).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                ((CookbookDetailActivity) target).getWindow().setStatusBarColor(Color.TRANSPARENT);
                final View decorView = ((CookbookDetailActivity) target).getWindow().getDecorView();
                // Only the light-status-bar bit is cleared and the other flags are kept, so icons
                // turn light over the transparent bar.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return;
            }
            case 0: {
                final ThemedActivity activity = (ChineseSegmentActivity) target;
                // Unlike kind 1, this counts as collapsed only when the offset reaches the full
                // scroll range.
                if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    final ImmersionBar bar = ImmersionBar.with(activity);
                    bar.statusBarDarkFont(!activity.darkMode, 0.2f);
                    // The collapsed and expanded states read different theme attributes, and both
                    // use the same dark-font rule.
                    bar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(activity.context, 2130968659, -1);
                    // The colour is written into the bar params before init, which is the call
                    // that applies them.
                    bar.init();
                    return;
                }
                final ImmersionBar bar = ImmersionBar.with(activity);
                bar.statusBarDarkFont(!activity.darkMode, 0.2f);
                bar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(activity.context, 2130969679, -1);
                bar.init();
                return;
            }
            default: {
                // CollapsingToolbarLayout's own offset listener, through the layout's public API.
                final WindowInsetsCompat insets = ViewCompat.getRootWindowInsets((View) target);
                int d;
                if (insets != null) {
                    d = insets.getSystemWindowInsetTop();
                }
                else {
                    d = 0;
                }
                for (int childCount = ((CollapsingToolbarLayout) target).getChildCount(), i = 0; i < childCount; ++i) {
                    final View child = ((CollapsingToolbarLayout) target).getChildAt(i);
                    final CollapsingToolbarLayout.LayoutParams appBarLayoutParams = (CollapsingToolbarLayout.LayoutParams) child.getLayoutParams();
                    // Mode 2 is parallax and mode 1 is pin; children in any other mode are left
                    // untouched.
                    switch (appBarLayoutParams.getCollapseMode()) {
                        default: {
                            continue;
                        }
                        case 2: {
                            // Parallax example: offset -100 with multiplier 0.5 gives a
                            // translation of 50, so the child drifts up at half the bar's speed.
                            child.setTranslationY(Math.round(-offset * appBarLayoutParams.getParallaxMultiplier()));
                            continue;
                        }
                        case 1: {
                            final CollapsingToolbarLayout.LayoutParams appBarLayoutParams2 = (CollapsingToolbarLayout.LayoutParams) child.getLayoutParams();
                            // Pinning cancels the scroll by translating down by -offset, capped at
                            // the space below the child. For example, a height of 300, a child at
                            // top 0 with height 56 and no margin allows at most 244.
                            child.setTranslationY(androidx.core.math.MathUtils.clamp(-offset, 0, ((CollapsingToolbarLayout) target).getHeight() - child.getTop() - child.getHeight() - appBarLayoutParams2.bottomMargin));
                        }
                    }
                }
                // Scrims show once the visible height drops below the trigger. For example, a
                // height of 300 at offset -200 leaves 100, which is below a trigger of 150, so
                // they are shown.
                if (((CollapsingToolbarLayout) target).getContentScrim() != null || ((CollapsingToolbarLayout) target).getStatusBarScrim() != null) {
                    ((CollapsingToolbarLayout) target).setScrimsShown(((CollapsingToolbarLayout) target).getHeight() + offset < ((CollapsingToolbarLayout) target).getScrimVisibleHeightTrigger());
                }
                // A repaint is needed only when a status-bar scrim exists and there is a top inset
                // for it to cover.
                if (((CollapsingToolbarLayout) target).getStatusBarScrim() != null && d > 0) {
                    final WeakHashMap viewMap = KeyEventHelper.viewMap;
                    ((View) target).postInvalidateOnAnimation();
                }
                // The title's expansion follows the layout's own listener on its AppBarLayout (no public setter).
            }
        }
    }
}
