/*
 * Lets the user compress a chosen video into the public Downloads folder. onCreate inflates the
 * layout and throws a NullPointerException naming the first required view it cannot find. It then
 * registers the storage-permission launcher and wires the toolbar's navigation and the container's
 * clicks to listener codes 0 and 1. compressVideo needs videoUri set beforehand: it checks the
 * permission, creates the output folder and fixes outputPath. It then shows a loading dialog,
 * resolves the input to a file path and hands both paths to a Request, together with
 * progressCallback and a code chosen from mode.
 */
package com.elderex.toolbox.functions.videocompressor;

import app.ThemedActivity;

import app.binding.ToolbarContainerBinding;

import render.Request;

import app.toolbox.callbacks.MultiCallback;

import app.ui3.DialogManager;

import app.util.AppUtils;

import app.text.UrlBuilder;

import app.videocompressor.VideoCompressorClickListener;

import views.ViewFinder;

import app.format.CountFormatter;

import results.ActivityResultHandler;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 视频压缩页
 */
public class VideoCompressorActivity extends ThemedActivity {
    public static final int DEFAULT_RESULT = 0;
    public static final int NONE;
    public ToolbarContainerBinding binding;
    public Uri videoUri;
    /**
     * compressVideo maps 2, the default, to Request code 2, and 1 or any other value to code 3.
     */
    public int mode = 2;
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Absolute path of the output file picked by the latest compressVideo call; it is set before
     * the loading dialog appears and before any Request starts.
     */
    public String outputPath;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_video_compressor, null, false);
        // missingId holds the id currently being looked up, so the exception below names whichever
        // required view is missing.
        int missingId = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(rootView, R.id.container);
        if (linearLayout != null) {
            missingId = R.id.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) ViewFinder.findView(rootView, R.id.toolbar);
            if (materialToolbar != null) {
                binding = new ToolbarContainerBinding((ConstraintLayout) rootView, linearLayout, materialToolbar);
                setContentView((ConstraintLayout) rootView);

                // Registration happens in onCreate because AndroidX only accepts it before the
                // activity is started; compressVideo later launches this launcher without a null
                // check.
                permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 12));
                binding.toolbar.setNavigationOnClickListener(new VideoCompressorClickListener(this, 0));
                binding.container.setOnClickListener(new VideoCompressorClickListener(this, 1));


                return;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void compressVideo() {
        if (videoUri == null) return;

        // Up to Android 10, writing to the public Downloads folder needs WRITE_EXTERNAL_STORAGE;
        // when it is missing the method only requests it and returns, so the work starts only if
        // compressVideo is entered again.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "奇妙工具箱/压缩的视频");
        if (!downloadDir.exists()) {
            // mkdirs also creates the missing parent folder; if it fails the run stops before any
            // dialog is shown.
            if (!downloadDir.mkdirs()) {
                AppUtils.showFadingToast(self, "无法创建输出目录");
                return;
            }
        }

        String timeStamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
        String fileName = UrlBuilder.buildName("VID_", timeStamp, ".mp4");
        File outputFile = new File(downloadDir, fileName);
        outputPath = outputFile.getAbsolutePath();


        // The dialog is dismissed here only when the input path cannot be resolved; otherwise it
        // stays up after this method returns.
        DialogManager.getInstance().showLoadingDialog(self, "正在压缩视频...");

        String inputPath = CountFormatter.resolvePath(self, videoUri);
        if (inputPath == null) {
            AppUtils.showFadingToast(self, "无法获取视频文件路径");
            DialogManager.getInstance().dismissLoadingDialog();
            return;
        }

        if (mode == 2) {
            new Request(progressCallback, 2).execute(inputPath, outputPath);
        } else if (mode == 1) {
            new Request(progressCallback, 3).execute(inputPath, outputPath);
        } else {
            new Request(progressCallback, 3).execute(inputPath, outputPath);
        }
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so the same
     * callback object is passed to every Request this activity starts.
     */
    public final MultiCallback progressCallback = new MultiCallback(this, 14);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding lets the inflated views be collected once the activity is gone.
        binding = null;
    }
}
