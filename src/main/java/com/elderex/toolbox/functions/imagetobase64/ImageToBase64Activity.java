/*
 * Previews a chosen image and converts it to Base64 text on a background thread, with clear, copy
 * and share actions. onCreate checks each required view, builds the binding, colours the system
 * bars through ImmersionBar, and attaches seven ButtonClickListeners numbered 0 to 6 plus one
 * TextChangeListener, each holding this activity. convertToBase64 needs selectedBitmap, and on
 * Android 10 or lower also storage write permission. It then disables the select and convert
 * buttons, shows a loading dialog and queues an ImageTask on the single-thread executor. onDestroy
 * shuts the executor down, dismisses both shared dialogs and recycles the bitmap.
 */
package com.elderex.toolbox.functions.imagetobase64;

import android.content.pm.PackageManager;
import databinding.ActivityImageToBase64Binding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.ImmersionBar;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import app.callbacks3.CallbackDispatcher;

import app.theme2.CommonUtils;

import app.textwatch.ButtonClickListener;

import app.textwatch.ImageTask;

import app.textwatch.TextChangeListener;

import views.ViewFinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageToBase64Activity extends ThemedActivity {

    public static final int DEFAULT_VALUE = 0;

    public ActivityImageToBase64Binding binding;
    public ActivityResultLauncher pickImageLauncher;
    /**
     * One worker thread means queued conversions run one at a time in the order they were
     * submitted. It is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so Runnables posted to it run on the UI thread, where views may be
     * touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * convertToBase64 does nothing while this is null. Nothing in this class assigns it, and
     * onDestroy recycles it.
     */
    public Bitmap selectedBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558569, null, false);
        // 逐个查找必需的视图，缺失时抛出异常
        int missingId = 2131362153;
        MaterialButton convertButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362153);
        if (convertButton != null) {
            missingId = 2131362166;
            ImageButton clearButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362166);
            if (clearButton != null) {
                missingId = 2131362167;
                if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362167) != null) {
                    missingId = 2131362169;
                    ImageButton copyButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362169);
                    if (copyButton != null) {
                        missingId = 2131362188;
                        MaterialButton selectButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362188);
                        if (selectButton != null) {
                            missingId = 2131362206;
                            ImageButton shareButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362206);
                            if (shareButton != null) {
                                missingId = 2131362694;
                                TextView placeholderText = (TextView) ViewFinder.findChildViewById(view, 2131362694);
                                if (placeholderText != null) {
                                    missingId = 2131363023;
                                    if ((FrameLayout) ViewFinder.findChildViewById(view, 2131363023) != null) {
                                        missingId = 2131363114;
                                        EditText inputText = (EditText) ViewFinder.findChildViewById(view, 2131363114);
                                        if (inputText != null) {
                                            missingId = 2131363117;
                                            if ((FrameLayout) ViewFinder.findChildViewById(view, 2131363117) != null) {
                                                missingId = 2131363668;
                                                ImageView previewImage = (ImageView) ViewFinder.findChildViewById(view,
                                                        2131363668);
                                                if (previewImage != null) {
                                                    missingId = 2131364469;
                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view,
                                                            2131364469);
                                                    if (toolbar != null) {
                                                        // Reached only after all twelve lookups have
                                                        // returned views.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new ActivityImageToBase64Binding(root, convertButton,
                                                                clearButton, copyButton, selectButton, shareButton,
                                                                placeholderText, inputText, previewImage, toolbar);
                                                        setContentView(root);
                                                        // Bar colours come from two theme attributes
                                                        // resolved through CommonUtils. Status and
                                                        // navigation icons are set dark only when darkMode
                                                        // is false, with 0.2f passed as the second argument.
                                                        // fitsSystemWindows(true) keeps content out from
                                                        // under the bars, and none of these settings take
                                                        // effect until init().
                                                        ImmersionBar immersionBar = ImmersionBar.with(this);
                                                        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, 2130969679, -1);
                                                        immersionBar.statusBarDarkFont(!darkMode, 0.2f);
                                                        immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(self, 2130968659, -1);
                                                        immersionBar.navigationBarDarkIcon(!darkMode, 0.2f);
                                                        immersionBar.fitsSystemWindows(true);
                                                        immersionBar.init();
                                                        // The launcher asks for one runtime permission, and
                                                        // the grant result goes to a CallbackDispatcher
                                                        // built with this activity and the number 29.
                                                        this.pickImageLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                                                                new CallbackDispatcher(this, 29));
                                                        ((Toolbar) this.binding.toolbar).setTitle("图片转Base64");
                                                        // 设置复制按钮可见
                                                        this.binding.copyButton
                                                                .setVisibility(View.VISIBLE);
                                                        ((Toolbar) this.binding.toolbar).setNavigationOnClickListener(
                                                                new ButtonClickListener(this, 0));
                                                        // As with the toolbar's listener (number 0), each
                                                        // listener below gets this activity and its own
                                                        // number: 1 clear, 2 select, 3 convert, 4 image tap,
                                                        // 5 share, 6 copy. The text watcher gets 0.
                                                        this.binding.inputText
                                                                .addTextChangedListener(new TextChangeListener(this, 0));
                                                        this.binding.clearButton
                                                                .setOnClickListener(new ButtonClickListener(this, 1));
                                                        this.binding.selectButton
                                                                .setOnClickListener(new ButtonClickListener(this, 2));
                                                        this.binding.convertButton
                                                                .setOnClickListener(new ButtonClickListener(this, 3));
                                                        this.binding.previewImage
                                                                .setOnClickListener(new ButtonClickListener(this, 4));
                                                        this.binding.shareButton
                                                                .setOnClickListener(new ButtonClickListener(this, 5));
                                                        this.binding.copyButton
                                                                .setOnClickListener(new ButtonClickListener(this, 6));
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
        // getResourceName gives a readable name for the missing view, and the exception stops
        // onCreate.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Returns 1 when both bounds fit within 1024, otherwise the smaller of the two rounded side
     * ratios, so the longer side can still exceed 1024 after sampling. Example: 3000 x 2000 gives
     * round(2.93)=3 and round(1.95)=2, so 2. An image of 1500 x 800 gives round(1.46)=1 and
     * round(0.78)=1, so 1. Only outWidth and outHeight are read.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options) {
        int inSampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        float reqHeight = 1024;
        float reqWidth = 1024;
        if (height <= reqHeight && width <= reqWidth) {
            inSampleSize = 1;
        } else {
            // Dividing by a float keeps the fraction, so Math.round rounds to the nearest whole
            // number instead of truncating.
            int heightRatio = Math.round(height / reqHeight);
            int widthRatio = Math.round(width / reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    public final void convertToBase64() {
        if (this.selectedBitmap == null) {
            return;
        }
        // Android 10 及以下需要先获得写入存储权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // This call stops here whatever the answer is. The grant is handled by the dispatcher
            // callback, and no conversion is queued from this path.
            this.pickImageLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            return;
        }
        // Both buttons are disabled before the task is queued, so neither a new selection nor a
        // second conversion can be started from them while the dialog is up.
        this.binding.selectButton.setEnabled(false);
        this.binding.convertButton.setEnabled(false);
        DialogManager.getInstance().showLoadingDialog(this, "正在转换图片为Base64编码...");
        // ImageTask number 0 runs on the executor's worker thread, off the UI thread.
        this.executor.execute(new ImageTask(this, 0));
    }

    /**
     * A null bitmap clears the image and shows the placeholder text. A non-null one hides the
     * placeholder with GONE, so it takes no layout space.
     */
    public final void showPreview(Bitmap bitmap) {
        if (bitmap != null) {
            this.binding.previewImage.setImageBitmap(bitmap);
            this.binding.placeholderText.setVisibility(View.GONE);
        } else {
            this.binding.previewImage.setImageBitmap(null);
            this.binding.placeholderText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown rejects new tasks but lets an already queued or running ImageTask finish
        // without interrupting it.
        this.executor.shutdown();
        // The dialogs are shown through the shared DialogManager instance, so they are dismissed
        // here to keep them from outliving this activity.
        DialogManager.getInstance().dismissLoadingDialog();
        DialogManager.getInstance().dismissProgressDialog();
        System.gc();
        // Clearing binding drops this activity's references to the view tree.
        this.binding = null;
        Bitmap bitmap = this.selectedBitmap;
        // The bitmap is recycled only if that has not been done already, and then the field is
        // cleared.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.selectedBitmap.recycle();
            this.selectedBitmap = null;
        }
    }

    /**
     * Returns false for this ThemedActivity hook. This activity sets its bar colours itself
     * through ImmersionBar in onCreate.
     */
    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }
}
