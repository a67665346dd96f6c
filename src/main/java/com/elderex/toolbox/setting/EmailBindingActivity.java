/*
 * Builds the email-binding form. onCreate inflates the layout, checks that every expected view
 * exists, and keeps the bind button, three text inputs, the send-code button and the toolbar in
 * emailBinding. It wires the back, send-code and bind clicks to EmailBindingClickListener with
 * indices 0, 1 and 2. The countdown fields are public state on the activity, and onDestroy cancels
 * countdownTimer when one is set.
 */
package com.elderex.toolbox.setting;

import app.ThemedActivity;

import app.callback2.EmailBindingClickListener;

import app.util.ActivityBrowserBinding;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EmailBindingActivity extends ThemedActivity {

    public static final int DEFAULT_STATE = 0;
    public ActivityBrowserBinding emailBinding;
    /**
     * Bound explicitly to the main Looper, so anything posted to it from a timer or network thread
     * runs on the UI thread.
     */
    public final android.os.Handler uiHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    public java.util.Timer countdownTimer;
    /**
     * Each new activity instance starts with 30 here and with codeRequested set to false.
     */
    public int countdownSeconds = 30;
    public boolean codeRequested = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // As in the other screens, missingId is set just before each lookup, so the throw at the
        // end names the first view that could not be found.
        View view = getLayoutInflater().inflate(2131558514, null, false);
        int missingId = 2131362008;
        MaterialButton bindButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362008);
        if (bindButton != null) {
            missingId = 2131362417;
            TextInputEditText firstInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362417);
            if (firstInput != null) {
                missingId = 2131362418;
                // The TextInputLayout wrappers are only checked for presence and are not stored. A
                // layout that lacks one still fails with the missing-view message.
                if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131362418) != null) {
                    missingId = 2131362685;
                    TextInputEditText secondInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131362685);
                    if (secondInput != null) {
                        missingId = 2131362686;
                        if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131362686) != null) {
                            missingId = 2131362919;
                            MaterialButton sendCodeButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362919);
                            if (sendCodeButton != null) {
                                missingId = 2131363597;
                                TextInputEditText thirdInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131363597);
                                if (thirdInput != null) {
                                    missingId = 2131363600;
                                    if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131363600) != null) {
                                        missingId = 2131364469;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                        if (toolbar != null) {
                                            // Casting the root means a layout whose root is not a
                                            // CoordinatorLayout fails with ClassCastException
                                            // instead.
                                            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                            emailBinding = new ActivityBrowserBinding(rootLayout, bindButton, firstInput,
                                                    secondInput, sendCodeButton, thirdInput, toolbar);
                                            setContentView(rootLayout);

                                            // 设置返回按钮点击
                                            ((Toolbar) emailBinding.toolbar).setNavigationOnClickListener(new EmailBindingClickListener(this, 0));

                                            // 设置发送验证码按钮点击
                                            ((MaterialButton) emailBinding.sendCodeButton).setOnClickListener(new EmailBindingClickListener(this, 1));

                                            // 设置绑定按钮点击
                                            ((MaterialButton) emailBinding.bindButton).setOnClickListener(new EmailBindingClickListener(this, 2));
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
        // For example, if the send-code button is missing, missingId still holds that button's ID
        // and its resource name ends up in the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 清理定时器
        if (countdownTimer != null) {
            // Timer.cancel discards any tasks still scheduled on the timer. Setting the field to
            // null afterwards means a later null check sees no timer.
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
