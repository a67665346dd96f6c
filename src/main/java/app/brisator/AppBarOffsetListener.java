package app.brisator;

import android.view.KeyEvent;
import android.view.View;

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

import app.appbar.AppBarLayoutParams;
import app.appbar.OffsetHelper;

import app.appbar.OffsetChangedListener;

import app.collapsing.ScrimHelper;

public final class AppBarOffsetListener implements OffsetChangedListener {
    public final int kind;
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
                float fraction = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                if (fraction >= 0.9f) {
                    int color;
                    if ((color = ((CookbookDetailActivity) target).scrollPosition) == 0) {
                        color = CommonUtils.resolveIntAttr(((CookbookDetailActivity) target).context, 2130968659, -1);
                    }
                    ((CookbookDetailActivity) target).getWindow().addFlags(Integer.MIN_VALUE);
                    ((CookbookDetailActivity) target).getWindow().setStatusBarColor(color);
                    ((CookbookDetailActivity) target).getWindow().getDecorView().setSystemUiVisibility(8192);
                    return;
                }
                ((CookbookDetailActivity) target).getWindow().addFlags(Integer.MIN_VALUE);
                ((CookbookDetailActivity) target).getWindow().setStatusBarColor(0);
                final View decorView = ((CookbookDetailActivity) target).getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & 0xFFFFDFFF);
                return;
            }
            case 0: {
                final ThemedActivity activity = (ChineseSegmentActivity) target;
                if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    final ImmersionBar bar = ImmersionBar.with(activity);
                    bar.statusBarDarkFont(!activity.darkMode, 0.2f);
                    bar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(activity.context, 2130968659, -1);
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
                ((CollapsingToolbarLayout) target).z = offset;
                final WindowInsetsCompat insets = ((CollapsingToolbarLayout) target).B;
                int d;
                if (insets != null) {
                    d = insets.getSystemWindowInsetTop();
                }
                else {
                    d = 0;
                }
                for (int childCount = ((CollapsingToolbarLayout) target).getChildCount(), i = 0; i < childCount; ++i) {
                    final View child = ((CollapsingToolbarLayout) target).getChildAt(i);
                    final AppBarLayoutParams appBarLayoutParams = (AppBarLayoutParams) child.getLayoutParams();
                    final OffsetHelper offsetHelper = CollapsingToolbarLayout.b(child);
                    switch (appBarLayoutParams.collapseMode) {
                        default: {
                            continue;
                        }
                        case 2: {
                            offsetHelper.setVerticalOffset(Math.round(-offset * appBarLayoutParams.parallaxMultiplier));
                            continue;
                        }
                        case 1: {
                            final OffsetHelper childOffsetHelper = CollapsingToolbarLayout.b(child);
                            final AppBarLayoutParams appBarLayoutParams2 = (AppBarLayoutParams) child.getLayoutParams();
                            offsetHelper.setVerticalOffset(androidx.core.math.MathUtils.clamp(-offset, 0, ((CollapsingToolbarLayout) target).getHeight() - childOffsetHelper.layoutTop - child.getHeight() - appBarLayoutParams2.bottomMargin));
                        }
                    }
                }
                ((CollapsingToolbarLayout) target).d();
                if (((CollapsingToolbarLayout) target).q != null && d > 0) {
                    final WeakHashMap viewMap = KeyEventHelper.viewMap;
                    ((View) target).postInvalidateOnAnimation();
                }
                final int height = ((View) target).getHeight();
                final WeakHashMap viewMap2 = KeyEventHelper.viewMap;
                final int scrollRange = height - ((CollapsingToolbarLayout) target).getMinimumHeight() - d;
                final float min = Math.min(1.0f, (height - ((CollapsingToolbarLayout) target).getScrimVisibleHeightTrigger()) / (float)scrollRange);
                final ScrimHelper scrimHelper = ((CollapsingToolbarLayout) target).l;
                scrimHelper.fadeStart = min;
                scrimHelper.fadeThreshold = DecimalMath.lerp(1.0f, min, 0.5f, min);
                ((CollapsingToolbarLayout) target).l.offsetY = ((CollapsingToolbarLayout) target).z + scrollRange;
                final ScrimHelper scrimHelper2 = ((CollapsingToolbarLayout) target).l;
                scrimHelper2.setExpansion(Math.abs(offset) / (float)scrollRange);
            }
        }
    }
}
