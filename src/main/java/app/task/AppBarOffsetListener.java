/*
 * Reacts to an AppBarLayout's scroll offset for one of several screens, with the integer type
 * chosen at construction deciding which activity class the stored ThemedActivity is cast to and
 * what is done. For most types it computes how much of the bar is still expanded, compares that
 * fraction with one half, and then restyles the status bar through ImmersionBar. The styling uses
 * the activity's darkMode flag and a color resolved from a theme attribute. Type 8 instead shows
 * or hides a floating action button by comparing the new offset with the previous one, which it
 * keeps in the activity's currentTab field between callbacks. A type that does not match the real
 * class of the activity fails with a ClassCastException on the first callback.
 */
package app.task;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.functions.certificate.AwardGenerateActivity;
import com.elderex.toolbox.functions.certificate.CertificateGenerateActivity;
import com.elderex.toolbox.functions.constellation.ConstellationActivity;
import com.elderex.toolbox.functions.days.DateCalculatorActivity;
import com.elderex.toolbox.functions.directlinkparse.DirectLinkParseActivity;
import com.elderex.toolbox.functions.duilian.DuiLianGenerateActivity;
import com.elderex.toolbox.functions.fuelconsumption.FuelConsumptionActivity;
import com.elderex.toolbox.functions.lovequotes.LoveQuotesActivity;
import com.elderex.toolbox.functions.oilprice.OilPriceActivity;
import com.elderex.toolbox.functions.passwordgenerate.PasswordGenerateActivity;
import com.elderex.toolbox.functions.obvonex.ObvoNexActivity;
import com.elderex.toolbox.functions.textsimilarity.TextSimilarityActivity;

import app.ThemedActivity;
import app.appbar.OffsetChangedListener;
import app.theme2.CommonUtils;

/**
 * AppBar 偏移监听器
 * 用于处理各个 Activity 中 AppBar 偏移变化时的逻辑
 */
public final class AppBarOffsetListener implements OffsetChangedListener {
    /**
     * Selects the switch branch in onOffsetChanged. Values 0 to 11 each have their own case, and
     * every other value, negatives included, falls to the default case.
     */
    public final int type;
    /**
     * The screen whose status bar or button is updated. It is cast on every callback to the
     * concrete class that matches type, so the two must agree.
     */
    public final ThemedActivity activity;

    /**
     * Stores both arguments as given. Nothing is checked until the first offset callback, where a
     * mismatched pair fails at the cast.
     */
    public AppBarOffsetListener(ThemedActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * AppBarLayout reports verticalOffset as 0 when the bar is fully expanded, and the value grows
     * more negative as the bar collapses, down to minus the total scroll range.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ThemedActivity themedActivity = this.activity;
        switch (this.type) {
            case 0: {
                // Throws a ClassCastException if the listener was built with type 0 for any other
                // activity.
                LoveQuotesActivity loveQuotesActivity = (LoveQuotesActivity) themedActivity;
                // getClass() is called only for its side effect: it throws a NullPointerException
                // when activity is null, before any bar work starts.
                loveQuotesActivity.getClass();
                // The expression is the visible fraction of the bar. With a scroll range of 200
                // and an offset of -150, 150/200 is 0.75 and 1 - 0.75 is 0.25, which is below 0.5,
                // so this branch runs; with an offset of -60 the fraction is 0.7 and the else
                // branch runs. A range of 0 uses float division and throws no exception: an offset
                // of 0 yields NaN, which fails the test, and any other offset yields negative
                // infinity, which passes.
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    // ImmersionBar.with binds the following settings to this activity's window.
                    ImmersionBar immersionBar = ImmersionBar.with(loveQuotesActivity);
                    // Dark status-bar text is requested only when the activity is not in dark
                    // mode.
                    immersionBar.statusBarDarkFont(!loveQuotesActivity.darkMode, 0.2f);
                    // The color comes from a theme attribute resolved against the activity's self
                    // context.
                    int color = CommonUtils.resolveIntAttr(loveQuotesActivity.self, 2130969679, -1);
                    // The color must be written into the bar params before init(), which applies
                    // the collected settings to the window.
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    // Either outcome of the test leads to the same calls, so the status bar ends
                    // up styled the same way whether the bar is mostly expanded or mostly
                    // collapsed.
                    ImmersionBar immersionBar = ImmersionBar.with(loveQuotesActivity);
                    immersionBar.statusBarDarkFont(!loveQuotesActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(loveQuotesActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 1: {
                // Type 1 follows the same steps for the fuel consumption screen: a null check, the
                // visible-fraction test, then dark text from darkMode and the color from the theme
                // attribute.
                FuelConsumptionActivity fuelConsumptionActivity = (FuelConsumptionActivity) themedActivity;
                fuelConsumptionActivity.getClass();
                // An offset of -100 over a range of 100 gives a fraction of 0, so the first branch
                // runs; an offset of 0 gives 1, so the else branch runs.
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(fuelConsumptionActivity);
                    immersionBar.statusBarDarkFont(!fuelConsumptionActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(fuelConsumptionActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(fuelConsumptionActivity);
                    immersionBar.statusBarDarkFont(!fuelConsumptionActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(fuelConsumptionActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 2: {
                // Type 2 repeats the status-bar styling for the award screen, and a mismatched
                // activity fails at this cast.
                AwardGenerateActivity awardGenerateActivity = (AwardGenerateActivity) themedActivity;
                awardGenerateActivity.getClass();
                // Exactly half visible, for example -50 over a range of 100, gives 0.5. That is
                // not less than 0.5, so the else branch runs.
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(awardGenerateActivity);
                    immersionBar.statusBarDarkFont(!awardGenerateActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(awardGenerateActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(awardGenerateActivity);
                    immersionBar.statusBarDarkFont(!awardGenerateActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(awardGenerateActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 3: {
                // Type 3 repeats the same null check, threshold test and ImmersionBar calls for
                // the certificate screen.
                CertificateGenerateActivity certificateGenerateActivity = (CertificateGenerateActivity) themedActivity;
                certificateGenerateActivity.getClass();
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(certificateGenerateActivity);
                    immersionBar.statusBarDarkFont(!certificateGenerateActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(certificateGenerateActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(certificateGenerateActivity);
                    immersionBar.statusBarDarkFont(!certificateGenerateActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(certificateGenerateActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 4: {
                // Type 4 applies the same status-bar styling to the text similarity screen.
                TextSimilarityActivity textSimilarityActivity = (TextSimilarityActivity) themedActivity;
                textSimilarityActivity.getClass();
                // The threshold sits halfway through the scroll range, whatever the range's size:
                // for a range of 300, offsets below -150 take the first branch.
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(textSimilarityActivity);
                    immersionBar.statusBarDarkFont(!textSimilarityActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(textSimilarityActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(textSimilarityActivity);
                    immersionBar.statusBarDarkFont(!textSimilarityActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(textSimilarityActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 5: {
                // Type 5 applies the same status-bar styling to the oil price screen.
                OilPriceActivity oilPriceActivity = (OilPriceActivity) themedActivity;
                oilPriceActivity.getClass();
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(oilPriceActivity);
                    immersionBar.statusBarDarkFont(!oilPriceActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(oilPriceActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(oilPriceActivity);
                    immersionBar.statusBarDarkFont(!oilPriceActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(oilPriceActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 6: {
                // Type 6 applies the same status-bar styling to the password screen.
                PasswordGenerateActivity passwordGenerateActivity = (PasswordGenerateActivity) themedActivity;
                passwordGenerateActivity.getClass();
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(passwordGenerateActivity);
                    immersionBar.statusBarDarkFont(!passwordGenerateActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(passwordGenerateActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(passwordGenerateActivity);
                    immersionBar.statusBarDarkFont(!passwordGenerateActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(passwordGenerateActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 7: {
                // Type 7 applies the same status-bar styling to the constellation screen.
                ConstellationActivity constellationActivity = (ConstellationActivity) themedActivity;
                constellationActivity.getClass();
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(constellationActivity);
                    immersionBar.statusBarDarkFont(!constellationActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(constellationActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(constellationActivity);
                    immersionBar.statusBarDarkFont(!constellationActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(constellationActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 8: {
                // Type 8 never touches the status bar or reads getTotalScrollRange, so a zero
                // scroll range has no effect here.
                downloadActivity downloadScreen = (downloadActivity) themedActivity;
                // currentTab holds the offset from the previous callback. Going from -20 to -50
                // gives a delta of 30, meaning the bar collapsed further, so the button is hidden;
                // going from -50 to -20 gives -30, so the button is shown.
                int delta = downloadScreen.currentTab - verticalOffset;
                // A delta of 0, from a repeated offset, changes nothing in this block.
                if (delta != 0) {
                    if (delta > 0) {
                        // hide() is only called while the button is shown, and show() only while
                        // it is not. Repeated callbacks in the same direction therefore call
                        // neither again.
                        if (((FloatingActionButton) downloadScreen.binding.fab).isShown()) {
                            ((FloatingActionButton) downloadScreen.binding.fab).hide();
                        }
                    } else if (!((FloatingActionButton) downloadScreen.binding.fab).isShown()) {
                        ((FloatingActionButton) downloadScreen.binding.fab).show();
                    }
                }
                // At offset 0 the bar is fully expanded, and show() is called when the button is
                // hidden even if delta was 0. This covers, for example, a first callback that
                // reports 0 while currentTab also held 0.
                if (verticalOffset == 0 && !((FloatingActionButton) downloadScreen.binding.fab).isShown()) {
                    ((FloatingActionButton) downloadScreen.binding.fab).show();
                }
                // Recording the offset makes the next delta relative to this call; without it
                // every delta would be measured from a stale value.
                downloadScreen.currentTab = verticalOffset;
                return;
            }
            case 9: {
                // Type 9 applies the same status-bar styling to its screen, with the same null
                // check and half-visible threshold.
                ObvoNexActivity obvoNexActivity = (ObvoNexActivity) themedActivity;
                obvoNexActivity.getClass();
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(obvoNexActivity);
                    immersionBar.statusBarDarkFont(!obvoNexActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(obvoNexActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(obvoNexActivity);
                    immersionBar.statusBarDarkFont(!obvoNexActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(obvoNexActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 10: {
                // Type 10 applies the same status-bar styling to the date calculator screen.
                DateCalculatorActivity dateCalculatorActivity = (DateCalculatorActivity) themedActivity;
                dateCalculatorActivity.getClass();
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(dateCalculatorActivity);
                    immersionBar.statusBarDarkFont(!dateCalculatorActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(dateCalculatorActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(dateCalculatorActivity);
                    immersionBar.statusBarDarkFont(!dateCalculatorActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(dateCalculatorActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            case 11: {
                // Type 11 applies the same status-bar styling to the link parsing screen.
                DirectLinkParseActivity directLinkParseActivity = (DirectLinkParseActivity) themedActivity;
                directLinkParseActivity.getClass();
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(directLinkParseActivity);
                    immersionBar.statusBarDarkFont(!directLinkParseActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(directLinkParseActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(directLinkParseActivity);
                    immersionBar.statusBarDarkFont(!directLinkParseActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(directLinkParseActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
            default: {
                // Every type outside 0 to 11 lands here, so an out-of-range type paired with any
                // other activity fails at this cast.
                DuiLianGenerateActivity duiLianGenerateActivity = (DuiLianGenerateActivity) themedActivity;
                duiLianGenerateActivity.getClass();
                // As in the other cases, a range of 0 with an offset of 0 gives NaN and takes the
                // else branch.
                if (1.0f - ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) < 0.5f) {
                    ImmersionBar immersionBar = ImmersionBar.with(duiLianGenerateActivity);
                    immersionBar.statusBarDarkFont(!duiLianGenerateActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(duiLianGenerateActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                } else {
                    ImmersionBar immersionBar = ImmersionBar.with(duiLianGenerateActivity);
                    immersionBar.statusBarDarkFont(!duiLianGenerateActivity.darkMode, 0.2f);
                    int color = CommonUtils.resolveIntAttr(duiLianGenerateActivity.self, 2130969679, -1);
                    immersionBar.getBarParams().statusBarColor = color;
                    immersionBar.init();
                    return;
                }
            }
        }
    }
}
