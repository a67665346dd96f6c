/*
 * Builds a screen with a URL input, a result text view and three buttons. It checks every required
 * view in the inflated layout and throws a NullPointerException naming the first one missing. The
 * found views are packed into a TypeDeserializer used as a view holder. Its listing, primary,
 * secondary and loader fields are read back to attach ShortUrlClickListeners with indexes 3, 0, 1
 * and 2. Both system bars take the theme's background colour, with dark icons only outside dark
 * mode.
 */
package com.elderex.toolbox.functions.shorturl;

import app.report.ErrorReporter;

import views.ViewFinder;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import app.typeloader.TypeDeserializer;

import app.theme2.CommonUtils;
import app.shorturl.ShortUrlClickListener;

public class ShortUrlActivity extends ThemedActivity {
    public static final int INITIAL_VALUE = 0;
    public TypeDeserializer binding;
    public String urlText = "";

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558654, null, false);
        // Every lookup first stores its ID in missingId, so the throw at the end names the view
        // that was absent. For example, a layout without the toolbar ends with missingId
        // 2131364469.
        int missingId = 2131362503;
        MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362503);
        if (firstButton != null) {
            missingId = 2131362510;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362510);
            if (secondButton != null) {
                missingId = 2131363989;
                LinearLayout buttonRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131363989);
                if (buttonRow != null) {
                    missingId = 2131364143;
                    MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364143);
                    if (thirdButton != null) {
                        missingId = 2131364153;
                        TextView resultText = (TextView) ViewFinder.findChildViewById(view, 2131364153);
                        if (resultText != null) {
                            missingId = 2131364469;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                            if (toolbar != null) {
                                missingId = 2131364819;
                                TextInputEditText urlInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364819);
                                if (urlInput != null) {
                                    missingId = 2131364821;
                                    // The TextInputLayout is only checked for presence; it is not
                                    // handed to the holder.
                                    if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364821) != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        // The later casts assume the toolbar ends up in listing
                                        // and the buttons in primary, secondary and loader; the
                                        // trailing 18 is passed through unchanged.
                                        this.binding = new TypeDeserializer((ViewGroup) root, (View) firstButton,
                                                (Object) secondButton, (View) buttonRow, (View) thirdButton,
                                                resultText, (View) toolbar, (TextView) urlInput, 18);
                                        setContentView(root);
                                        //状态栏
                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                        // -1 is the ARGB int for opaque white, used for both bars
                                        // whenever the theme attribute does not resolve.
                                        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(context, R.attr.backgroundColor, -1);
                                        // The dark status-bar font is chosen only when darkMode is
                                        // false, and the navigation bar gets the same setting with
                                        // the same 0.2 value.
                                        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, R.attr.backgroundColor, -1);
                                        ErrorReporter.applyNavigationBar(immersionBar, !darkMode, 0.2F);

                                        ((Toolbar) this.binding.listing).setNavigationOnClickListener(new ShortUrlClickListener(this, 3));
                                        ((MaterialButton) this.binding.primary).setOnClickListener(new ShortUrlClickListener(this, 0));
                                        ((MaterialButton) this.binding.secondary).setOnClickListener(new ShortUrlClickListener(this, 1));
                                        ((MaterialButton) this.binding.loader).setOnClickListener(new ShortUrlClickListener(this, 2));
                                        // Returning here skips the throw, which is reached only
                                        // when a lookup came back null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing ID into its full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
