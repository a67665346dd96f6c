/*
 * Shows the about screen. onCreate inflates the layout, checks that every expected view exists,
 * and keeps the button, toolbar and version text in aboutBinding. It fills the version text from
 * the app's own PackageInfo. It then wires the toolbar's navigation click and the button to
 * AboutClickListener with indices 0 and 1, and the toolbar menu to ListenerDispatcher with 6.
 */
package com.elderex.toolbox.setting;

import alipay.BindingHolder;

import app.ThemedActivity;

import app.callback2.AboutClickListener;

import app.dispatch4.ListenerDispatcher;

import views.ViewFinder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public class aboutActivity extends ThemedActivity {
    public static final int initialCode = 0;

    public static final int DEFAULT_STATE = 0;
    public BindingHolder aboutBinding;
    /**
     * Stays null when the package lookup below fails.
     */
    public PackageInfo packageInfo = null;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // missingId is set just before each lookup, so the throw at the end names the first view
        // that was not found.
        View view = getLayoutInflater().inflate(2131558428, null, false);
        int missingId = 2131362265;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(view, 2131362265);
        if (button != null) {
            missingId = 2131362994;
            // These views are only checked for presence. The binding keeps just the button, the
            // toolbar and the version text.
            if (ViewFinder.findChildViewById(view, 2131362994) != null) {
                missingId = 2131363490;
                if (ViewFinder.findChildViewById(view, 2131363490) != null) {
                    missingId = 2131364353;
                    if (ViewFinder.findChildViewById(view, 2131364353) != null) {
                        missingId = 2131364354;
                        if (ViewFinder.findChildViewById(view, 2131364354) != null) {
                            missingId = 2131364356;
                            if (ViewFinder.findChildViewById(view, 2131364356) != null) {
                                missingId = 2131364469;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    missingId = 2131364836;
                                    TextView versionText = (TextView) ViewFinder.findChildViewById(view, 2131364836);
                                    if (versionText != null) {
                                        // A root that is not a ConstraintLayout fails here with
                                        // ClassCastException rather than with the missing-view
                                        // message.
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        aboutBinding = new BindingHolder(rootLayout, button, toolbar, versionText, 14);
                                        setContentView(rootLayout);

                                        PackageManager packageManager = getPackageManager();
                                        try {
                                            // The text is versionName followed by versionCode in
                                            // full-width parentheses. For example, versionName
                                            // "1.2" with versionCode 12 shows "1.2（12）".
                                            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                                            ((TextView) aboutBinding.tertiary).setText(packageInfo.versionName + "（" + packageInfo.versionCode + "）");

                                        } catch (PackageManager.NameNotFoundException e) {
                                            // A failed lookup only prints the stack trace.
                                            // packageInfo stays null, the version text keeps
                                            // whatever the layout set, and setup continues to the
                                            // listeners below.
                                            e.printStackTrace();
                                        }

                                        // 设置返回按钮点击
                                        ((Toolbar) aboutBinding.secondary).setNavigationOnClickListener(new AboutClickListener(this,0));

                                        ((MaterialButton) aboutBinding.primary).setOnClickListener(new AboutClickListener(this,1));

                                        ((Toolbar) aboutBinding.secondary).setOnMenuItemClickListener(new ListenerDispatcher(this,6));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
