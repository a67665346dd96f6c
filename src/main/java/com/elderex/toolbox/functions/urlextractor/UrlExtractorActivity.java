/*
 * Shows a screen with an input field, two buttons and a message area whose text can be copied to
 * the clipboard. onCreate inflates the layout and checks that every required view exists. It then
 * builds the binding from the views it keeps and wires the toolbar, both buttons and the message
 * area to one listener class, told apart by a selector. copyUrls reads binding, so it only works
 * after onCreate has finished.
 */
package com.elderex.toolbox.functions.urlextractor;

import app.ThemedActivity;

import app.binding.LoginFormBinding;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.urlextract.UrlExtractClickListener;

import app.util.AppUtils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import views.ViewFinder;

public class UrlExtractorActivity extends ThemedActivity {
    public LoginFormBinding binding;

    /**
     * Copies whatever the message view currently shows, as plain text under the clip label "urls".
     * An empty text only shows a toast and leaves the clipboard unchanged.
     */
    public void copyUrls() {
        String text = binding.messageView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            AppUtils.showFadingToast(self,"没有可复制的内容");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("urls", text);
        clipboard.setPrimaryClip(clip);
        AppUtils.showFadingToast(self,"复制成功");
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, so its root can later be cast to
        // CoordinatorLayout and set as the content view.
        View view = getLayoutInflater().inflate(2131558697, null, false);
        int id;
        // Each required view is looked up in turn; the first missing one ends in the exception below
        missingView:
        {
            id = 2131361955;
            // Some views are only checked for presence and are not kept; the binding receives just
            // the six views it needs.
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131362510;
            MaterialButton primaryButton = (MaterialButton) ViewFinder.findView(view, id);
            if (primaryButton == null) break missingView;
            id = 2131362802;
            MaterialButton secondaryButton = (MaterialButton) ViewFinder.findView(view, id);
            if (secondaryButton == null) break missingView;
            id = 2131363114;
            TextInputEditText inputField = (TextInputEditText) ViewFinder.findView(view, id);
            if (inputField == null) break missingView;
            id = 2131363983;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131363990;
            TextView messageView = (TextView) ViewFinder.findView(view, id);
            if (messageView == null) break missingView;
            id = 2131363991;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131364324;
            if (ViewFinder.findView(view, id) == null) break missingView;
            id = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(view, id);
            if (toolbar == null) break missingView;

            // This point is reached only when every lookup succeeded, so every view passed to the
            // binding is non-null.
            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
            binding = new LoginFormBinding(rootLayout, primaryButton, secondaryButton, inputField, messageView, toolbar);
            setContentView(rootLayout);
            setSupportActionBar(binding.toolbar);



           binding.toolbar.setNavigationOnClickListener(new UrlExtractClickListener(this, 3));
           binding.secondaryButton.setOnClickListener(new UrlExtractClickListener(this, 0));
           binding.primaryButton.setOnClickListener(new UrlExtractClickListener(this, 1));
           binding.messageView.setOnClickListener(new UrlExtractClickListener(this, 2));


            // Focuses the input field and asks the window to keep the soft keyboard visible, so
            // typing can start straight away.
            binding.inputField.requestFocus();
            getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            return;
        }
        // id still holds the value set just before the failing break, so the message names the
        // resource of the view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
