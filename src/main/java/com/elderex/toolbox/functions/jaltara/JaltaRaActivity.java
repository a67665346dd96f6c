/*
 * Builds a text-conversion form (the toolbar title names simplified/traditional Chinese
 * conversion), wires its input and buttons to listener objects, and sends text plus a numeric mode
 * to a remote endpoint over HTTP. onCreate has to finish before setLoading or requestConversion
 * are useful, because both depend on fields it fills. requestConversion enqueues an asynchronous
 * OkHttp call whose response goes to an AutoClickCallbackHandler holding this activity. setLoading
 * toggles the shared loading dialog and the enabled state of three buttons. onDestroy shuts the
 * executor down, dismisses the dialog and clears the binding.
 */
package com.elderex.toolbox.functions.jaltara;

import app.binding.LoginFormBinding2;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.textwatch.TextChangeListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.autoclick.AutoClickCallbackHandler;

import views.ViewFinder;

import app.jaltara.JaltaRaClickListener;

public class JaltaRaActivity extends ThemedActivity {
    public static final int INITIAL_VALUE = 0;
    public LoginFormBinding2 binding;
    /**
     * Single worker thread, shut down in onDestroy; once shut down, the ExecutorService contract
     * rejects any further submitted task.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so Runnables posted to it run on the UI thread whichever thread
     * posts them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One client per activity, so every request made through it shares the same OkHttp connection
     * pool and dispatcher.
     */
    public final OkHttpClient apiClient = new OkHttpClient();

    public final void setLoading(boolean loading) {

        // A null binding, either before onCreate has set it or after onDestroy has cleared it,
        // makes the whole method a no-op. Otherwise true disables the register, forgot and back
        // buttons together, and false re-enables all three.
        if (binding != null) {
            if (loading){
                // The dialog lives in the DialogManager singleton, so it has to be dismissed
                // explicitly, as onDestroy does.
                DialogManager.getInstance().showLoadingDialog(this, "正在转换...");
            }else {
                DialogManager.getInstance().dismissLoadingDialog();
            }
            View registerButton = binding.registerButton;
            registerButton.setEnabled(!loading);
            binding.forgotButton.setEnabled(!loading);
            binding.backButton.setEnabled(!loading);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and not attached; the root is later cast to ConstraintLayout,
        // so the layout's top-level element must be one.
        View view = getLayoutInflater().inflate(2131558656, null, false);
        // missingId always holds the ID being looked up, so a null result falls through the nested
        // ifs to the throw with that ID. For example, an absent back button leaves missingId at
        // 2131362168.
        int missingId = 2131362166;
        MaterialButton loginButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362166);
        if (loginButton != null) {
            missingId = 2131362167;
            // This LinearLayout, and the two FrameLayouts checked further down, are only tested
            // for presence and are not kept in the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362167) != null) {
                missingId = 2131362168;
                ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362168);
                if (backButton != null) {
                    missingId = 2131362209;
                    MaterialButton registerButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362209);
                    if (registerButton != null) {
                        missingId = 2131362219;
                        MaterialButton forgotButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362219);
                        if (forgotButton != null) {
                            missingId = 2131363114;
                            EditText passwordInput = (EditText) ViewFinder.findChildViewById(view, 2131363114);
                            if (passwordInput != null) {
                                missingId = 2131363117;
                                if ((FrameLayout) ViewFinder.findChildViewById(view, 2131363117) != null) {
                                    missingId = 2131363581;
                                    EditText resultInput = (EditText) ViewFinder.findChildViewById(view, 2131363581);
                                    if (resultInput != null) {
                                        missingId = 2131363582;
                                        if ((FrameLayout) ViewFinder.findChildViewById(view, 2131363582) != null) {
                                            missingId = 2131364469;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                            if (toolbar != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                // Only eight views go into the binding: the
                                                // LinearLayout and both FrameLayouts found above are
                                                // left out.
                                                binding = new LoginFormBinding2(root, loginButton, backButton,
                                                        registerButton, forgotButton, passwordInput, resultInput,
                                                        toolbar);
                                                setContentView(root);
                                                binding.toolbar.setTitle("简繁互转");
                                                // Every JaltaRaClickListener gets this activity and
                                                // a different integer, 0 through 4, so one listener
                                                // class serves the navigation icon and all four
                                                // buttons.
                                                binding.toolbar.setNavigationOnClickListener(new JaltaRaClickListener(this, 0));
                                                // 设置输入框文本变化监听
                                                binding.usernameInput.addTextChangedListener(new TextChangeListener(this, 8));
                                                // 设置按钮点击监听
                                                binding.loginButton.setOnClickListener(new JaltaRaClickListener(this, 1));
                                                binding.registerButton.setOnClickListener(new JaltaRaClickListener(this, 2));
                                                binding.forgotButton.setOnClickListener(new JaltaRaClickListener(this, 3));
                                                binding.backButton.setOnClickListener(new JaltaRaClickListener(this, 4));
                                                // Returning here skips the throw below, which is
                                                // reached only when some lookup returned null.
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
        // getResourceName turns the failing ID into its full resource name, so the exception
        // message names the view rather than a bare number.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown lets tasks already submitted finish but accepts no new ones; calls already
        // enqueued on apiClient are not cancelled here.
        executor.shutdown();
        DialogManager.getInstance().dismissLoadingDialog();
        // Clearing the binding turns any later setLoading call into a no-op.
        binding = null;
    }

    public final void requestConversion(final int mode, final String text) {
        // mode is written with %d and text is URL-encoded and placed after words=; e.g. mode 1 and
        // text "a&b" end the URL with "&type=1&words=a%26b".
        String url = String.format(
                "%s?id=%s&key=%s&type=%d&words=%s",
                "https://cn.apihz.cn/api/zici/jfzh.php",
                "YOUR_API_ID",
                "YOUR_API_KEY",
                mode,
               Uri.encode(text)
        );
        // No method is set on the builder, so OkHttp sends a GET.
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns at once and runs the call on OkHttp's own dispatcher threads, not on the
        // executor above.
        apiClient.newCall(request).enqueue(new AutoClickCallbackHandler(this));
    }

}
