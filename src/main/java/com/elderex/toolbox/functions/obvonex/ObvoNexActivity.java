/*
 * Builds a screen whose layout is inflated and checked view by view in onCreate. Only when every
 * required view is present does it wrap the root and eleven of those views in a HeartRateBinding,
 * colour the system bars through ImmersionBar, build and load a sensitive-word set, and attach
 * click, menu and app-bar offset listeners that each receive this activity. If any view is absent,
 * onCreate throws, so binding is never half-built. showPoem hands a poem string to an ActionTask
 * run on the UI thread, and onDestroy dismisses the shared loading dialog and drops the binding.
 */
package com.elderex.toolbox.functions.obvonex;

import app.binding.HeartRateBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.dispatch8.ActionTask;

import app.obvonex.ObvoNexClickListener;

import app.callbacks3.CallbackDispatcher;

import app.task.AppBarOffsetListener;

import app.theme2.CommonUtils;

import views.ViewFinder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class ObvoNexActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned in onCreate only after all lookups succeed and set back to null in onDestroy, so it
     * is non-null only between those two points; anything reading it after destruction sees null.
     */
    public HeartRateBinding binding;
    /**
     * Starts as an empty string rather than null, so a read before any poem is stored needs no
     * null check.
     */
    public String poemText = "";
    /**
     * Declared as a raw List, so its elements come back as Object and need a cast when read.
     */
    public List poemList;

    /**
     * Overrides the ThemedActivity hook with a constant false for this screen.
     */
    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    /**
     * Callable from any thread: runOnUiThread runs the ActionTask at once when already on the main
     * thread and otherwise posts it to the main queue.
     */
    public final void showPoem(final String poem) {
        runOnUiThread(new ActionTask(15, this, poem));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root, which is later cast to CoordinatorLayout and set as the content view.
        View root = getLayoutInflater().inflate(2131558625, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131361955;
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(root, 2131361955);
        if (appBar != null) {
            missingId = 2131362189;
            // Some views, such as this LinearLayout, the CardView at the next check, the
            // ProgressBar, the first RadioButton, the TextInputLayout and the RadioGroup, are only
            // tested for presence and are not passed to the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362189) != null) {
                missingId = 2131362510;
                MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362510);
                if (firstButton != null) {
                    missingId = 2131362917;
                    MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362917);
                    if (secondButton != null) {
                        missingId = 2131362943;
                        TextView firstText = (TextView) ViewFinder.findChildViewById(root, 2131362943);
                        if (firstText != null) {
                            missingId = 2131363111;
                            if ((CardView) ViewFinder.findChildViewById(root, 2131363111) != null) {
                                missingId = 2131363119;
                                TextInputEditText input = (TextInputEditText) ViewFinder.findChildViewById(root, 2131363119);
                                if (input != null) {
                                    missingId = 2131363634;
                                    TextView secondText = (TextView) ViewFinder.findChildViewById(root, 2131363634);
                                    if (secondText != null) {
                                        missingId = 2131363649;
                                        TextView thirdText = (TextView) ViewFinder.findChildViewById(root, 2131363649);
                                        if (thirdText != null) {
                                            missingId = 2131363694;
                                            if ((ProgressBar) ViewFinder.findChildViewById(root, 2131363694) != null) {
                                                missingId = 2131363748;
                                                if ((RadioButton) ViewFinder.findChildViewById(root, 2131363748) != null) {
                                                    missingId = 2131363750;
                                                    // This second RadioButton, unlike the one checked
                                                    // just before it, is kept and passed to the binding.
                                                    RadioButton radioButton = (RadioButton) ViewFinder.findChildViewById(root, 2131363750);
                                                    if (radioButton != null) {
                                                        missingId = 2131363984;
                                                        CardView resultCard = (CardView) ViewFinder.findChildViewById(root, 2131363984);
                                                        if (resultCard != null) {
                                                            missingId = 2131364143;
                                                            MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(root,
                                                                    2131364143);
                                                            if (thirdButton != null) {
                                                                missingId = 2131364324;
                                                                if ((TextInputLayout) ViewFinder.findChildViewById(root, 2131364324) != null) {
                                                                    missingId = 2131364469;
                                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root,
                                                                            2131364469);
                                                                    if (toolbar != null) {
                                                                        missingId = 2131364790;
                                                                        if ((RadioGroup) ViewFinder.findChildViewById(root, 2131364790)
                                                                                != null) {
                                                                            // Reached only when all seventeen lookups returned
                                                                            // non-null; the cast assumes the inflated root is a
                                                                            // CoordinatorLayout and throws ClassCastException
                                                                            // otherwise.
                                                                            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                                            // The binding takes the root and eleven found views
                                                                            // in a fixed positional order, so several arguments
                                                                            // share a type and must stay in this order.
                                                                            this.binding = new HeartRateBinding(rootLayout, appBar, firstButton,
                                                                                    secondButton, firstText, input, secondText, thirdText,
                                                                                    radioButton, resultCard, thirdButton, toolbar);
                                                                            setContentView(rootLayout);
                                                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                            // Both fields take the colour from the same
                                                                            // attribute, with opaque white as the third argument.
                                                                            // The flag passed with 0.2f is true only when
                                                                            // darkMode is false.
                                                                            immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(this.self, 2130969679, Color.WHITE);
                                                                            immersionBar.statusBarDarkFont(!this.darkMode, 0.2f);
                                                                            immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(this.self, 2130969679, Color.WHITE);
                                                                            immersionBar.navigationBarDarkIcon(!this.darkMode, 0.2f);
                                                                            immersionBar.fitsSystemWindows(true);
                                                                            // init applies every bar parameter set above, so a
                                                                            // bar change made after this call needs another
                                                                            // init.
                                                                            immersionBar.init();
                                                                            // A new sensitive-word set is built and loaded on
                                                                            // every onCreate, including each recreation of the
                                                                            // activity after a configuration change.
                                                                            CommonUtils.initSensitiveWords(CommonUtils.createSensitiveWordSet());
                                                                            ((Toolbar) this.binding.dateText).setNavigationOnClickListener(new ObvoNexClickListener(this, 3));
                                                                            ((Toolbar) this.binding.dateText).setOnMenuItemClickListener(new CallbackDispatcher(this, 2));
                                                                            ((MaterialButton) this.binding.previewView).setOnClickListener(new ObvoNexClickListener(this, 0));
                                                                            ((MaterialButton) this.binding.collapsingToolbar).setOnClickListener(new ObvoNexClickListener(this, 1));
                                                                            ((MaterialButton) this.binding.statusText).setOnClickListener(new ObvoNexClickListener(this, 2));
                                                                            ((AppBarLayout) this.binding.appBar).addOnOffsetChangedListener(new AppBarOffsetListener(this, 9));
                                                                            // Returning here is the only way to skip the throw
                                                                            // below.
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
                        }
                    }
                }
            }
        }
        // missingId still holds the id assigned just before the failed lookup, and getResourceName
        // turns it into its package:type/entry name for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        // Failing here stops the activity from running with an incomplete binding.
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // DialogManager is a shared singleton, so a loading dialog it is still showing is
        // dismissed here before the binding is dropped.
        DialogManager.getInstance().dismissLoadingDialog();
        this.binding = null;
    }
}
