/*
 * Turns a typed web address into a background fetch. onCreate checks that each required child view
 * exists and stores five of them in a DownloadSession, whose fields are cast back to their view
 * types wherever they are used. It then colours the status bar, wires listeners to the toolbar,
 * both buttons and the input, and focuses the input. Finally it posts an ActionRunnable to run
 * after 100 ms. fetchSourceCode hides the keyboard, rejects empty or invalid addresses with a
 * toast, and otherwise shows a loading dialog and runs a SourceCodeLoader on a new thread.
 */
package com.elderex.toolbox.functions.sourcecode;

import app.ThemedActivity;

import app.adapter.ActionRunnable;

import app.download2.DownloadSession;

import app.sourcecode.SourceCodeClickListener;

import app.sourcecode.SourceCodeLoader;

import app.mivivan.ActivityTextWatcher;

import app.listeners.SearchEditorActionListener;

import app.ui3.DialogManager;

import app.theme2.CommonUtils;

import app.util.AppUtils;

import app.report.ErrorReporter;

import views.ViewFinder;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 网页源码提取器
 */
public class SourceCodeActivity extends ThemedActivity {
    /**
     * Used here only as a holder for the looked-up views; its fields are untyped enough that each
     * use casts to the needed view class.
     */
    public DownloadSession binding;
    /**
     * Bound to the main looper, so the delayed runnable posted in onCreate runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The loading dialog opened in fetchSourceCode can still be showing when the screen
        // closes, so it is dismissed here.
        DialogManager.getInstance().dismissLoadingDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        View view = getLayoutInflater().inflate(2131558659, null, false);
        // Updated before each lookup so the exception at the end names the first view that was not
        // found.
        int missingId = 2131361955;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, 2131361955) != null) {
            missingId = 2131362228;
            ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362228);
            if (firstButton != null) {
                missingId = 2131362255;
                ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362255);
                if (secondButton != null) {
                    missingId = 2131363123;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131363123) != null) {
                        missingId = 2131363945;
                        // The RecyclerView must exist for the screen to load, but it is not kept
                        // in the binding.
                        if ((RecyclerView) ViewFinder.findChildViewById(view, 2131363945) != null) {
                            missingId = 2131364076;
                            TextInputEditText input = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364076);
                            if (input != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    // The root is cast to CoordinatorLayout here, so a layout with
                                    // another root type throws ClassCastException.
                                    binding = new DownloadSession((CoordinatorLayout) view, firstButton, secondButton, input, toolbar);

                                    //UI
                                    //状态栏
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    // The theme attribute supplies the status bar colour, with
                                    // black as the fallback when it cannot be resolved.
                                    immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130969791, Color.BLACK);
                                    immersionBar.init();
                                    setContentView((CoordinatorLayout) binding.owner);
                                    ((MaterialToolbar) binding.view).setNavigationOnClickListener(new SourceCodeClickListener(SourceCodeActivity.this, 2));
                                    ((ImageButton) binding.list).setOnClickListener(new SourceCodeClickListener(this, 0));
                                    ((ImageButton) binding.state).setOnClickListener(new SourceCodeClickListener(this, 1));
                                    ((TextInputEditText) binding.holder).addTextChangedListener(new ActivityTextWatcher(SourceCodeActivity.this, 3));
                                    ((TextInputEditText) binding.holder).setOnEditorActionListener(new SearchEditorActionListener(SourceCodeActivity.this, 1));
                                    ((TextInputEditText) binding.holder).requestFocus();
                                    // Posted with a 100 ms delay, so it runs after onCreate
                                    // returns rather than during it.
                                    handler.postDelayed(new ActionRunnable(this, 4), 100);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; missingId still holds that
        // view's ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The keyboard is hidden first, so it closes even when the input turns out to be empty or
     * invalid.
     */
    public final void fetchSourceCode() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(((TextInputEditText) binding.holder).getWindowToken(), 0);
        }
        String url = ErrorReporter.m((TextInputEditText) binding.holder);
        // Null or zero-length input stops here with a toast and leaves the loader unstarted.
        if (TextUtils.isEmpty(url)) {
            AppUtils.showFadingToast(self, "请输入网址");
            return;
        }
        if (URLUtil.isValidUrl(url)) {
            DialogManager.getInstance().showLoadingDialog(SourceCodeActivity.this, "正在获取源码...");
            // Each valid call starts its own thread; the loading dialog shown just before is
            // dismissed in onDestroy if it is still up.
            new Thread(new SourceCodeLoader(this, url, 0)).start();
        } else {
            AppUtils.showFadingToast(self, "请输入有效的网址");
        }
    }


}
