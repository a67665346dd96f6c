/*
 * Builds the constellation lookup screen. onCreate inflates a layout and looks up each required
 * child view by ID, collecting them into a ConstellationBinding. It then sets the system bar
 * colors and attaches listeners to the toolbar, the sign dropdown, three buttons and the app bar.
 * Views are checked one at a time inside a labeled block, and the first lookup that returns null
 * ends in a NullPointerException naming that resource, so the screen is never partly wired. Every
 * listener is constructed with this activity, and onDestroy nulls the binding, so nothing should
 * read binding once the activity is destroyed.
 */
package com.elderex.toolbox.functions.constellation;

import app.ThemedActivity;
import app.constellation.ConstellationMenuListener;
import app.task.AppBarOffsetListener;
import app.report.ErrorReporter;
import app.theme2.CommonUtils;
import views.ViewFinder;
import ui.support.ConstellationBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.entity.ConstellationData;

/**
 * 星座查询页面
 */
public class ConstellationActivity extends ThemedActivity {
    public static final int defaultIndex = 0;
    /**
     * Assigned only after every lookup in onCreate succeeds and reset to null in onDestroy, so it
     * is null before creation completes and after destruction.
     */
    public ConstellationBinding binding;
    public ConstellationData.ConstellationDetail detail;
    /**
     * Twelve sign names, handed to the sign input's dropdown adapter; the suggestion list keeps
     * this order.
     */
    public final String[] signs={"白羊座","金牛座","双子座","巨蟹座","狮子座","处女座","天秤座","天蝎座","射手座","摩羯座","水瓶座","双鱼座"};

    /**
     * Returns true unconditionally, whereas CookbookDetailActivity returns false for the same
     * hook.
     */
    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }

    /**
     * Activity创建时初始化界面
     * 设置沉浸式状态栏、初始化界面组件、设置监听器
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must finish its own creation before this method inflates views and calls
        // setContentView.
        super.onCreate(savedInstanceState);
        // 初始化视图绑定
        View rootView = getLayoutInflater().inflate(2131558488, null, false);
        // Holds the ID of the lookup in progress, so the code after the block can name whichever
        // view was absent.
        int id;
        // Each lookup sets id first and breaks out on null, and the block ends with return, so the
        // throw below runs only after a failed lookup. Example: if the toolbar lookup returns
        // null, id still holds the toolbar's ID and the exception names that resource.
        missingId:
        {
            id = 2131361931;
            TextView allText = (TextView) ViewFinder.findChildViewById(rootView, 2131361931);
            if (allText == null) {
                break missingId;
            }
            id = 2131361955;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(rootView, 2131361955);
            if (appBar == null) {
                break missingId;
            }
            id = 2131362477;
            AutoCompleteTextView signInput = (AutoCompleteTextView) ViewFinder.findChildViewById(rootView, 2131362477);
            if (signInput == null) {
                break missingId;
            }
            id = 2131362478;
            // This view, and those checked at the CardView and ProgressBar lookups further down,
            // are tested for presence only; the binding constructor takes no argument for them.
            if ((TextInputLayout) ViewFinder.findChildViewById(rootView, 2131362478) == null) {
                break missingId;
            }
            id = 2131362510;
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(rootView, 2131362510);
            if (firstButton == null) {
                break missingId;
            }
            id = 2131362564;
            TextView dateText = (TextView) ViewFinder.findChildViewById(rootView, 2131362564);
            if (dateText == null) {
                break missingId;
            }
            id = 2131362625;
            TextView discussText = (TextView) ViewFinder.findChildViewById(rootView, 2131362625);
            if (discussText == null) {
                break missingId;
            }
            id = 2131362946;
            TextView healthText = (TextView) ViewFinder.findChildViewById(rootView, 2131362946);
            if (healthText == null) {
                break missingId;
            }
            id = 2131362947;
            TextView healthTipText = (TextView) ViewFinder.findChildViewById(rootView, 2131362947);
            if (healthTipText == null) {
                break missingId;
            }
            id = 2131363111;
            if ((CardView) ViewFinder.findChildViewById(rootView, 2131363111) == null) {
                break missingId;
            }
            id = 2131363348;
            TextView loveText = (TextView) ViewFinder.findChildViewById(rootView, 2131363348);
            if (loveText == null) {
                break missingId;
            }
            id = 2131363355;
            TextView luckyColorText = (TextView) ViewFinder.findChildViewById(rootView, 2131363355);
            if (luckyColorText == null) {
                break missingId;
            }
            id = 2131363356;
            TextView luckyConstellationText = (TextView) ViewFinder.findChildViewById(rootView, 2131363356);
            if (luckyConstellationText == null) {
                break missingId;
            }
            id = 2131363357;
            TextView luckyNumberText = (TextView) ViewFinder.findChildViewById(rootView, 2131363357);
            if (luckyNumberText == null) {
                break missingId;
            }
            id = 2131363448;
            TextView moneyText = (TextView) ViewFinder.findChildViewById(rootView, 2131363448);
            if (moneyText == null) {
                break missingId;
            }
            id = 2131363694;
            if ((ProgressBar) ViewFinder.findChildViewById(rootView, 2131363694) == null) {
                break missingId;
            }
            id = 2131363736;
            MaterialButton searchButton = (MaterialButton) ViewFinder.findChildViewById(rootView, 2131363736);
            if (searchButton == null) {
                break missingId;
            }
            id = 2131363984;
            CardView cardView = (CardView) ViewFinder.findChildViewById(rootView, 2131363984);
            if (cardView == null) {
                break missingId;
            }
            id = 2131364143;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(rootView, 2131364143);
            if (secondButton == null) {
                break missingId;
            }
            id = 2131364152;
            TextView shortCommentText = (TextView) ViewFinder.findChildViewById(rootView, 2131364152);
            if (shortCommentText == null) {
                break missingId;
            }
            id = 2131364455;
            TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, 2131364455);
            if (titleText == null) {
                break missingId;
            }
            id = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, 2131364469);
            if (toolbar == null) {
                break missingId;
            }
            id = 2131364917;
            TextView workText = (TextView) ViewFinder.findChildViewById(rootView, 2131364917);
            if (workText == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a CoordinatorLayout; any other root type
            // fails here with ClassCastException.
            CoordinatorLayout root = (CoordinatorLayout) rootView;
            binding = new ConstellationBinding(root, allText, appBar, signInput, firstButton,
                    dateText, discussText, healthText, healthTipText, loveText,
                    luckyColorText, luckyConstellationText, luckyNumberText, moneyText, searchButton,
                    cardView, secondButton, shortCommentText, titleText,
                    toolbar, workText);
            // The root shown on screen is the same view the binding holds, so the binding's fields
            // refer to visible views.
            setContentView(root);

            // 设置沉浸式状态栏
            ImmersionBar immersionBar = ImmersionBar.with(this);
            // Navigation and status bar colors are both read from the same theme attribute, each
            // call passing -1 as the default value.
            immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
            // Dark status bar icons are requested only when darkMode is false; 0.2f is the alpha
            // argument that goes with that request.
            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
            immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
            // The same negated darkMode flag and 0.2f alpha are passed on again together with the
            // configured ImmersionBar.
            ErrorReporter.applyStatusBarStyle(immersionBar, !this.darkMode, 0.2f);

            // 设置返回按钮
            binding.toolbar.setNavigationOnClickListener(new ConstellationMenuListener(this, 3));

            // 设置星座输入下拉列表
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, signs);
            // AutoCompleteTextView filters this adapter's entries against the typed text and shows
            // matches one per line.
            binding.signInput.setAdapter(adapter);

            // 设置查询按钮
            binding.searchButton.setOnClickListener(new ConstellationMenuListener(this, 0));

            // 设置其他按钮
            binding.firstButton.setOnClickListener(new ConstellationMenuListener(this, 1));
            binding.secondButton.setOnClickListener(new ConstellationMenuListener(this, 2));

            // 设置AppBar偏移监听器
            binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this,7));
            return;
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the absent view readably.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        // Throwing stops activity creation instead of leaving a screen whose binding was never
        // assigned.
        throw new NullPointerException(message);
    }

    /**
     * Activity销毁时释放视图绑定
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the destroyed view tree is no longer reachable through
        // this activity; anything reading binding afterwards gets null.
        binding = null;
    }
}
