/*
 * Sets up a screen titled for URL encoding. It inflates its binding and shows the root layout. The
 * toolbar navigation, text changes in the input field and each button are handed to listeners
 * built with this activity and an integer selector.
 */
package com.elderex.toolbox.functions.urlencode;

import app.ThemedActivity;

import app.binding.LoginFormBinding2;

import app.brateno.FunctionTextWatcher;

import android.os.Bundle;

import encoding.UrlEncodeClickListener;

public class UrlEncodeActivity extends ThemedActivity {
    public LoginFormBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginFormBinding2.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);

        binding.toolbar.setTitle("URL编码转换");
        // One listener class serves the toolbar and all four buttons. The only thing that tells
        // the five views apart is the selector, 0 to 4, passed with each listener.
        binding.toolbar.setNavigationOnClickListener(new UrlEncodeClickListener(this, 0));
        binding.usernameInput.addTextChangedListener(new FunctionTextWatcher(this, 14));
        binding.loginButton.setOnClickListener(new UrlEncodeClickListener(this, 1));
        binding.forgotButton.setOnClickListener(new UrlEncodeClickListener(this, 2));
        binding.registerButton.setOnClickListener(new UrlEncodeClickListener(this, 3));
        binding.backButton.setOnClickListener(new UrlEncodeClickListener(this, 4));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases the view tree once the activity is gone, and any code that
        // reads binding after this point sees null.
        binding = null;
    }
}
