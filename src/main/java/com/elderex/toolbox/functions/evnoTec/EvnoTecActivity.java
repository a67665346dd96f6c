/*
 * Lets the user pick or photograph an image, checks its type and size, shows a preview and records
 * the image's Uri, byte size and file path in fields. onCreate binds the layout and wires the
 * toolbar, cards, image and button to EvnoTecClickListener and EvnoTecResultCallback objects, each
 * given this activity and an int selector. checkStoragePermission either shows a permission dialog
 * or goes straight to takePhoto. takePhoto creates a temp file and hands its content Uri to
 * cameraLauncher. loadImage rejects unsupported or oversized images before updating any shown
 * state.
 */
package com.elderex.toolbox.functions.evnoTec;

import app.format.CountFormatter;
import app.text.UrlBuilder;

import views.ViewFinder;

import app.report.ErrorReporter;

import app.ThemedActivity;

import app.binding.HomeScreenBinding;

import app.evnotec.EvnoTecClickListener;
import app.evnotec.EvnoTecResultCallback;

import app.toolbox.upload.ToolboxCallbackHolder;

import app.ui3.DialogManager;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import actions.ActionRunnable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elderex.toolbox.R;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Fields are public, and every listener and callback object receives this activity, so state set
 * here is visible to them.
 */
public class EvnoTecActivity extends ThemedActivity {
    public HomeScreenBinding binding;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActivityResultLauncher saveLauncher;
    public static final int defaultFlags = 0;
    /**
     * Set back to false by loadImage each time an image passes both checks.
     */
    public boolean uploading = false;

    /**
     * Replaced on every takePhoto call; the camera writes into the file behind the Uri made from
     * it.
     */
    public File tempFile;
    public Uri imageUri;
    public String resultUrl = "";
    public ActivityResultLauncher pickLauncher;
    public final String title = "图片转链接";
    public final String description = "将图片上传至图床，获取在线链接";
    /**
     * Size in bytes of the last image loadImage fully read; it is updated even when that image is
     * then rejected for size.
     */
    public long fileSize = 0;
    public DialogManager permissionHelper;
    public ToolboxCallbackHolder singleton;
    /**
     * Final, so it must be assigned in the constructor.
     */
    public final ActivityResultLauncher cameraLauncher;

    public EvnoTecActivity() {
        // Registering here satisfies the rule that registerForActivityResult runs before the
        // activity reaches STARTED; the TakePicture result goes to the callback built with
        // selector 2.
        this.cameraLauncher = this.registerForActivityResult(new ActivityResultContracts.TakePicture(), new EvnoTecResultCallback(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the returned view is itself the root later cast to
        // ConstraintLayout.
        View view = getLayoutInflater().inflate(2131558570, null, false);
        // missingId always holds the ID about to be looked up, so the throw at the end names the
        // first view not found; if both cards are found but the upload button is not, it holds
        // 2131362804 there.
        int missingId = 2131362290;
        CardView firstCard = (CardView) ViewFinder.findChildView(view, 2131362290);
        if (firstCard != null) {
            missingId = 2131362296;
            CardView secondCard = (CardView) ViewFinder.findChildView(view, 2131362296);
            if (secondCard != null) {
                missingId = 2131362804;
                ExtendedFloatingActionButton uploadButton = (ExtendedFloatingActionButton) ViewFinder.findChildView(view, 2131362804);
                if (uploadButton != null) {
                    missingId = 2131363018;
                    ImageView imageView = (ImageView) ViewFinder.findChildView(view, 2131363018);
                    if (imageView != null) {
                        missingId = 2131363131;
                        TextView firstText = (TextView) ViewFinder.findChildView(view, 2131363131);
                        if (firstText != null) {
                            missingId = 2131363284;
                            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildView(view, 2131363284);
                            if (contentLayout != null) {
                                missingId = 2131364447;
                                TextView secondText = (TextView) ViewFinder.findChildView(view, 2131364447);
                                if (secondText != null) {
                                    missingId = 2131364469;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view, 2131364469);
                                    if (toolbar != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        // From here on, views are reached only through binding
                                        // fields cast back to their concrete types.
                                        binding = new HomeScreenBinding(root, firstCard, secondCard, uploadButton, imageView, firstText, contentLayout, secondText, toolbar);
                                        setContentView(root);
                                        ((MaterialToolbar) binding.tagChip).setTitle("");
                                        ((MaterialToolbar) binding.tagChip).setNavigationOnClickListener(new EvnoTecClickListener(this, 2));
                                        ((TextView) binding.emailInput).setText(title);
                                        ((TextView) binding.avatarImage).setText(description);
                                        ((MaterialToolbar) binding.tagChip).setOnMenuItemClickListener(new EvnoTecResultCallback(this, 0));

                                        registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                                                new EvnoTecResultCallback(this, 1));

                                        // Registered in onCreate, still before STARTED; the
                                        // granted or denied boolean is passed to the callback
                                        // built with selector 3.
                                        pickLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                                                new EvnoTecResultCallback(this, 3));

                                        // Same contract as pickLauncher, but its result goes to
                                        // the callback built with selector 4.
                                        saveLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                                                new EvnoTecResultCallback(this, 4));
                                        ((CardView) binding.switchToggle).setOnClickListener(new EvnoTecClickListener(this, 3));
                                        ((ImageView) binding.nameInput).setOnClickListener(new EvnoTecClickListener(this, 4));
                                        ((CardView) binding.rootView).setOnClickListener(new EvnoTecClickListener(this, 0));
                                        ((ExtendedFloatingActionButton) binding.actionButton).setOnClickListener(new EvnoTecClickListener(this, 1));
                                        // Kept so onDestroy can dismiss any progress dialog it
                                        // shows.
                                        permissionHelper = DialogManager.getInstance();
                                        // 获取回调管理器单例
                                        if (ToolboxCallbackHolder.instance == null) {
                                            synchronized (ToolboxCallbackHolder.class) {
                                                if (ToolboxCallbackHolder.instance == null) {
                                                    ToolboxCallbackHolder.instance = new ToolboxCallbackHolder(0);
                                                }
                                            }
                                        }
                                        // Every activity that runs this code ends up with the same
                                        // process-wide instance.
                                        singleton = ToolboxCallbackHolder.instance;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its
        // "package:type/name" form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    // 检查存储权限

    public final void checkStoragePermission() {
        // Up to API 29 the write permission is checked, and the dialog is shown only when it is
        // not yet granted; on newer versions no check is made before taking the photo.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) { // Android 10及以下
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                DialogManager.showAlertOnMainThread(new ActionRunnable(this, 11), this, "权限申请", "保存照片需要使用存储权限", "授予", "取消", "", true);
            } else {
                takePhoto();
            }
        } else { // Android 11及以上
            takePhoto();
        }
    }

    // 加载并校验图片
    public final void loadImage(Uri uri) {
        try {
            // 检查文件类型
            ContentResolver contentResolver = getContentResolver();
            // This first stream is read only for the header: with inJustDecodeBounds set,
            // decodeStream fills outMimeType without allocating pixels. The stream is used up, so
            // the byte count below opens a new one.
            InputStream inputStream = contentResolver.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            String imageType = options.outMimeType;

            // For example, "image/jpeg" and "image/png" pass, while "image/gif" or a null type
            // from an undecodable stream shows the toast and returns, leaving imageUri and the
            // preview unchanged.
            if (imageType == null || !(imageType.contains("jpeg") || imageType.contains("png") || imageType.contains("bmp"))) {
                AppUtils.showFadingToast(self, "仅支持JPG/PNG/BMP格式的图片");
                return;
            }

            // 检查文件大小（限制为10MB）
            inputStream = contentResolver.openInputStream(uri);
            // Copies the whole image into memory in 4096-byte chunks only to learn its length.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead;
            byte[] data = new byte[4096];
            while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, nRead);
            }
            inputStream.close();
            fileSize = buffer.toByteArray().length;

            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that size
            // passes; one byte more is rejected.
            if (fileSize > 10 * 1024 * 1024) {
                AppUtils.showFadingToast(self, "图片大小不能超过10MB");
                return;
            }

            // 保存原始URI引用
            imageUri = uri;
            // The file the upload reads; null when the Uri maps to no file.
            resultUrl = CountFormatter.getPath(this, uri);

            // 显示图片
            ((LinearLayout) binding.toolbar).setVisibility(View.GONE);
            ViewFinder.loadImage(
                    self,
                    (ImageView) binding.nameInput,
                    uri,
                    R.drawable.ic_app
            );

            // 显示上传按钮
            ((ExtendedFloatingActionButton) binding.actionButton).setVisibility(View.VISIBLE);
            ((MaterialToolbar) binding.tagChip).setTitle(title);
            ((ExtendedFloatingActionButton) binding.actionButton).setIconResource(R.drawable.ic_upload_photo);
            // Cleared only after the new image is shown, so it describes the image now on screen.
            uploading = false;

        } catch (Exception e) {
            // Catches every failure in this method, including a Uri that cannot be opened, and
            // reports it with the prefix message.
            e.printStackTrace();
            ErrorReporter.showErrorToast(e, new StringBuilder("图片加载失败："), self);
        }
    }

    // 拍照
    public final void takePhoto() {
        try {
            // The file name prefix becomes "JPEG_" followed by the local time in yyyyMMdd_HHmmss
            // form and "_". createTempFile then appends its own unique digits and ".jpg".
            String timeStamp = UrlBuilder.formatNow(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()));
            String imageFileName = UrlBuilder.concat("JPEG_", timeStamp, "_");
            // This is the app-specific external Pictures directory, which needs no storage
            // permission. The FileProvider authority built below must match a registered provider,
            // or getUriForFile throws.
            File storageDir = getExternalFilesDir("Pictures");

            // 创建临时文件
            tempFile = File.createTempFile(imageFileName, ".jpg", storageDir);

            // 获取Uri
            Uri photoUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".fileProvider",
                    tempFile);

            // 启动相机
            cameraLauncher.launch(photoUri);
        } catch (IOException e) {
            // Only the IOException from creating the temp file lands here.
            AppUtils.showFadingToast(self, "无法创建图片文件");
        }
    }

    @Override
    public final void onDestroy() {
        // 确保清理资源
        permissionHelper.dismissProgressDialog();
        // The progress dialog is dismissed before the activity is torn down by super.
        super.onDestroy();
    }

}
