/*
 * Drives a couplet-generation screen: onCreate checks that each required view exists, packs the
 * views into a DuiLianGenerateBinding and colours the status and navigation bars with
 * ImmersionBar. It also builds the sensitive-word set and wires the toolbar, three buttons and the
 * app bar offset to CoupletClickListener, CallbackDispatcher and AppBarOffsetListener handlers.
 * Last, it focuses the input field and asks for the soft keyboard. showResult passes result text
 * to a UiTask run on the UI thread. onDestroy dismisses the shared loading dialog and drops the
 * binding.
 */
package com.elderex.toolbox.functions.duilian;

import app.binding.DuiLianGenerateBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import app.task3.UiTask;

import couplet.CoupletClickListener;

import app.callbacks3.CallbackDispatcher;

import app.task.AppBarOffsetListener;

import app.theme2.CommonUtils;
import android.content.Context;

public class DuiLianGenerateActivity extends ThemedActivity {
    public static final int TYPE_NONE = 0;
    public DuiLianGenerateBinding binding;
    /**
     * Text fields that start empty and are held on the activity for use by the handlers wired in
     * onCreate.
     */
    public String currentText = "";
    public String resultText = "";

    @Override
    public final boolean shouldApplyTheme() {
        // Returns false for this screen, which sets its own status and navigation bar colours in
        // onCreate.
        return false;
    }

    /**
     * Can be called from any thread: runOnUiThread runs the UiTask at once when already on the UI
     * thread and otherwise posts it there, so the task can touch views.
     */
    public final void showResult(String parts) {
        runOnUiThread(new UiTask(1, this, parts));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so root is the layout's own top view, later cast to
        // CoordinatorLayout.
        View root = getLayoutInflater().inflate(2131558510, null, false);
        // Id of the view being checked, reported if it is missing
        int missingId = 2131361955;
        // Lookups go through ViewFinderHolder.find. missingId is set before each lookup so the
        // exception below names the first absent view.
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinderHolder.find(root, 2131361955);
        if (appBarLayout != null) {
            missingId = 2131362510;
            MaterialButton actionButton = (MaterialButton) ViewFinderHolder.find(root, 2131362510);
            if (actionButton != null) {
                missingId = 2131362917;
                MaterialButton submitButton = (MaterialButton) ViewFinderHolder.find(root, 2131362917);
                if (submitButton != null) {
                    missingId = 2131363111;
                    // The card, progress bar and text input layout are only checked for presence
                    // and are not stored in the binding.
                    if ((CardView) ViewFinderHolder.find(root, 2131363111) != null) {
                        missingId = 2131363119;
                        TextInputEditText inputText = (TextInputEditText) ViewFinderHolder.find(root, 2131363119);
                        if (inputText != null) {
                            missingId = 2131363694;
                            if ((ProgressBar) ViewFinderHolder.find(root, 2131363694) != null) {
                                missingId = 2131363984;
                                CardView resultCard = (CardView) ViewFinderHolder.find(root, 2131363984);
                                if (resultCard != null) {
                                    missingId = 2131364143;
                                    MaterialButton optionButton = (MaterialButton) ViewFinderHolder.find(root, 2131364143);
                                    if (optionButton != null) {
                                        missingId = 2131364324;
                                        if ((TextInputLayout) ViewFinderHolder.find(root, 2131364324) != null) {
                                            missingId = 2131364469;
                                            Toolbar toolbar = (Toolbar) ViewFinderHolder.find(root, 2131364469);
                                            if (toolbar != null) {
                                                missingId = 2131364798;
                                                TextView upperLineText = (TextView) ViewFinderHolder.find(root, 2131364798);
                                                if (upperLineText != null) {
                                                    missingId = 2131364810;
                                                    TextView lowerLineText = (TextView) ViewFinderHolder.find(root, 2131364810);
                                                    if (lowerLineText != null) {
                                                        CoordinatorLayout layout = (CoordinatorLayout) root;
                                                        // Built only once all ten kept views have been
                                                        // found.
                                                        binding = new DuiLianGenerateBinding(layout, appBarLayout, actionButton, submitButton,
                                                                inputText, resultCard, optionButton, toolbar, upperLineText, lowerLineText);
                                                        setContentView(layout);
                                                        // Both bar colours come from the same theme
                                                        // attribute, with -1 as the fallback when it does
                                                        // not resolve.
                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
                                                        // Dark status bar text and dark navigation icons are
                                                        // requested only when darkMode is false, so they
                                                        // stay readable on a light background.
                                                        immersionBar.statusBarDarkFont(!darkMode, 0.2f);
                                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
                                                        immersionBar.navigationBarDarkIcon(!darkMode, 0.2f);
                                                        immersionBar.fitsSystemWindows(true);
                                                        // init applies the settings gathered by the calls
                                                        // above, so it must come after all of them.
                                                        immersionBar.init();
                                                        // The word set the submit check reads, made here as on the
                                                        // poem and dating-reply screens.
                                                        CommonUtils.initSensitiveWords(CommonUtils.createSensitiveWordSet());
                                                        // The integer given to each listener selects which
                                                        // handler it runs for that view.
                                                        binding.toolbar.setNavigationOnClickListener(new CoupletClickListener(this, 0));
                                                        binding.toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this, 28));
                                                        binding.submitButton.setOnClickListener(new CoupletClickListener(this, 1));
                                                        binding.actionButton.setOnClickListener(new CoupletClickListener(this, 2));
                                                        binding.optionButton.setOnClickListener(new CoupletClickListener(this, 3));
                                                        // Reacts to the app bar being scrolled or collapsed.
                                                        binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 12));
                                                        // Focus is requested first because showSoftInput
                                                        // acts on the focused view.
                                                        binding.inputText.requestFocus();
                                                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(binding.inputText, InputMethodManager.SHOW_IMPLICIT);
                                                        // Skips the exception below once setup has
                                                        // succeeded.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The loading dialog is held by the DialogManager singleton, so it is dismissed here so it
        // does not stay on screen after this activity is gone.
        DialogManager.getInstance().dismissLoadingDialog();
        binding = null;
    }

    private static final class ViewFinderHolder {
        /**
         * Thin wrapper over ViewFinder.findChildViewById that returns null when the id is not
         * found in root's tree.
         */
        static View find(View root, int id) {
            return views.ViewFinder.findChildViewById(root, id);
        }
    }
}
