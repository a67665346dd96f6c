/*
 * Builds a QR code generator screen. PatternUtils.encode turns the text in contentInput into a
 * qrSize by qrSize matrix with high error correction. toBitmap paints that matrix pixel by pixel
 * in foregroundColor and backgroundColor, and overlayLogo can add a centred logo. updatePreview
 * shows the result and saveToGallery writes it to the system image store. onCreate checks and
 * binds the views, registers two result launchers and wires the controls to listener objects that
 * take this activity. onActivityResult handles a scan result under request code 100 and offers its
 * text in a dialog.
 */
package com.elderex.toolbox.functions.QR;

import app.screen.ExecutorProvider;

import app.toolbox.colormaker.QRSliderListener;

import screens.ActivityImageToBase64Binding;

import views.ViewFinder;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.qrgen.QrActivityHolder;

import app.qrgen.QrGeneratorCallback;

import app.qrgen.QrGeneratorClickListener;

import app.brateno.FunctionTextWatcher;

import app.cache2.SelectorHolder;

import app.util.AppUtils;

import app.util.PatternUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;

import androidx.activity.result.ActivityResultLauncher;

import java.util.HashMap;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.common.BitMatrix;

/* Section：Activity区 */
public class QRGeneratorActivity extends ThemedActivity {
    public static final int defaultFlags = 0;
    public ActivityImageToBase64Binding binding;
    /**
     * toBitmap reads both colours on every generation, and onCreate shows them as swatches on the
     * two preview views.
     */
    public int foregroundColor = Color.BLACK;  // 默认前景色为黑色
    public int backgroundColor = Color.WHITE;  // 默认背景色为白色
    /**
     * Null means no overlay: updatePreview and saveToGallery draw the logo only when this is set.
     */
    public Bitmap logo = null;
    /**
     * Passed as both width and height to PatternUtils.encode, so the generated bitmaps are square.
     */
    public int qrSize = 500;  // 二维码大小
    /**
     * Both launchers are registered in onCreate with the RequestPermission contract and different
     * QrGeneratorCallback arguments.
     */
    public ActivityResultLauncher logoPicker;
    public ActivityResultLauncher backgroundPicker;

    /**
     * Scales the logo to a square one fifth of the QR bitmap's width, ignoring the logo's own
     * aspect ratio. It draws the logo centred on a mutable ARGB_8888 copy, so the input bitmap is
     * left unchanged. For a 500 px code the logo is 100 px at (200, 200) and covers 4% of the
     * area, well within what level H error correction can recover.
     */
    public static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logo) {
        int width = qrBitmap.getWidth();
        int height = qrBitmap.getHeight();

        // 计算logo的大小（二维码大小的1/5）
        int logoSize = width / 5;

        // 缩放logo
        Bitmap scaledLogo = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);

        // 复制二维码位图
        Bitmap combinedBitmap = qrBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // 创建画布以在二维码上叠加logo
        Canvas canvas = new Canvas(combinedBitmap);

        // 计算logo位置（居中）
        int logoX = (width - logoSize) / 2;
        // logoY uses the height, so the logo is still centred vertically on a bitmap that is not
        // square.
        int logoY = (height - logoSize) / 2;

        // 绘制logo到画布上
        canvas.drawBitmap(scaledLogo, logoX, logoY, null);

        return combinedBitmap;
    }

    /**
     * Empty input clears the preview and skips encoding. On a WriterException the previous
     * image stays and only the stack trace is printed.
     */
    public final void updatePreview() {
        String content = binding.contentInput.getText().toString();
        if (content.isEmpty()) {
            binding.qrImageView.setImageDrawable(null);
            binding.qrImageView.setBackgroundResource(android.R.color.transparent);
            return;
        }

        try {
            // The hints ask for level H, UTF-8 text and a quiet zone of one module. saveToGallery
            // uses the same hints with a margin of 0, so the saved image has no quiet zone.
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix bitMatrix = PatternUtils.encode(content, qrSize, qrSize, hints);

            // The bitmap is built with the colours current at this moment, so a colour change
            // shows only after the next call.
            Bitmap qrBitmap = toBitmap(bitMatrix);

            // 如果有logo，则叠加logo
            if (logo != null) {
                qrBitmap = overlayLogo(qrBitmap, logo);
            }

            // 一次性设置所有属性
            binding.qrImageView.setBackgroundResource(android.R.color.transparent);
            // FIT_CENTER with zero padding scales the square bitmap to fit inside the view without
            // cropping.
            binding.qrImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            binding.qrImageView.setPadding(0, 0, 0, 0);
            binding.qrImageView.setImageBitmap(qrBitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Regenerates the code from the current text rather than reusing the preview bitmap. The file
     * name carries the current time in milliseconds. Any exception from encoding or saving,
     * WriterException included, ends in the failure toast.
     */
    public final void saveToGallery() {
        try {
            String content = binding.contentInput.getText().toString();
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = PatternUtils.encode(content, qrSize, qrSize, hints);

            Bitmap qrBitmap = toBitmap(bitMatrix);

            // 如果有logo，则叠加logo
            if (logo != null) {
                qrBitmap = overlayLogo(qrBitmap, logo);
            }

            // 生成文件名
            String fileName = "QR_" + System.currentTimeMillis() + ".png";

            // 保存到系统相册
            String savedUri = MediaStore.Images.Media.insertImage(
                getContentResolver(),
                qrBitmap,
                fileName,
                "QR Code"
            );
            // insertImage returns null when the image store does not accept the image. This case
            // shows the same toast as an exception.
            if (savedUri == null) {
                AppUtils.showFadingToast(this, "保存失败");
                return;
            }

            AppUtils.showFadingToast(this, "二维码已保存到相册");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showFadingToast(this, "保存失败");
        }
    }

    /**
     * Each matrix cell becomes one pixel: set cells get foregroundColor and unset cells get
     * backgroundColor. A 500 by 500 matrix means 250,000 setPixel calls.
     */
    public final Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? foregroundColor : backgroundColor);
            }
        }

        return bmp;
    }

    /* Section：生命周期方法 */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(
                /* Section：布局文件 */
                R.layout.activity_qr_generator, null, false);
        // missingId tracks the id being looked up, so the exception at the end names whichever
        // view was absent.
        int missingId = 2131361984;
        ConstraintLayout actionLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131361984);
        if (actionLayout != null) {
            missingId = 2131361985;
            ShapeableImageView backgroundPreview = (ShapeableImageView) ViewFinder.findChildViewById(view, 2131361985);
            if (backgroundPreview != null) {
                missingId = 2131362886;
                ConstraintLayout pickLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131362886);
                if (pickLayout != null) {
                    missingId = 2131362887;
                    ShapeableImageView foregroundPreview = (ShapeableImageView) ViewFinder.findChildViewById(view, 2131362887);
                    if (foregroundPreview != null) {
                        missingId = 2131363732;
                        ImageView qrImageView = (ImageView) ViewFinder.findChildViewById(view, 2131363732);
                        if (qrImageView != null) {
                            missingId = 2131363733;
                            TextInputEditText contentInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131363733);
                            if (contentInput != null) {
                                missingId = 2131364129;
                                MaterialButton generateButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364129);
                                if (generateButton != null) {
                                    missingId = 2131364175;
                                    Slider sizeSlider = (Slider) ViewFinder.findChildViewById(view, 2131364175);
                                    if (sizeSlider != null) {
                                        missingId = 2131364469;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                        if (toolbar != null) {
                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                            // The binding keeps every view found above, the
                                            // layouts and both preview swatches included, and
                                            // later code reaches them through it.
                                            binding = new ActivityImageToBase64Binding(rootView, actionLayout,
                                                    backgroundPreview, pickLayout, foregroundPreview, qrImageView,
                                                    contentInput, generateButton, sizeSlider, toolbar);
                                            setContentView(rootView);

                                            // When self is non-null, the display width in pixels
                                            // is stored in the static
                                            // ExecutorProvider.screenWidth.
                                            if (self != null) {
                                                DisplayMetrics dm = self.getResources().getDisplayMetrics();
                                                float density = dm.density;
                                                ExecutorProvider.screenWidth = dm.widthPixels;

                                                float screenDensity = self.getResources().getDisplayMetrics().density;
                                                float fontDensity = self.getResources().getDisplayMetrics().density;
                                            }

                                            /* Section：视图控件根据Id设置效果 */


                                            logoPicker = registerForActivityResult(
                                                new ActivityResultContracts.RequestPermission(),
                                                new QrGeneratorCallback(this, 2)
                                            );

                                            // The Activity Result API requires registration before
                                            // the activity is started, so both launchers are
                                            // created in onCreate rather than on demand.
                                            backgroundPicker = registerForActivityResult(
                                                new ActivityResultContracts.RequestPermission(),
                                                new QrGeneratorCallback(this, 3)
                                            );
                                            /* Section：视图控件根据Id绑定 */
                                            (binding.toolbar).setNavigationOnClickListener(
                                                    new QrGeneratorClickListener(this, 0)
                                            );
                                            (binding.toolbar).setOnMenuItemClickListener(new QrGeneratorCallback(this, 4));
                                            (binding.pickLayout).setOnClickListener(
                                                    new QrGeneratorClickListener(this, 1)
                                            );
                                            (binding.actionLayout).setOnClickListener(
                                                    new QrGeneratorClickListener(this, 2)
                                            );
                                            /* Section：视图控件根据Id绑定 */

                                            // 初始化预览视图
                                            (binding.foregroundPreview).setBackgroundColor(foregroundColor);
                                            (binding.backgroundPreview).setBackgroundColor(backgroundColor);

                                            // 设置滑块变化监听器
                                            binding.sizeSlider.addOnChangeListener(new QRSliderListener(this, 2));
                                            // The slider gets a value-change listener and, through
                                            // QrActivityHolder, a touch listener.
                                            binding.sizeSlider.addOnSliderTouchListener(new QrActivityHolder(this));

                                            // 绑定生成按钮点击事件
                                            binding.generateButton.setOnClickListener(
                                                    new QrGeneratorClickListener(this, 3));

                                            // 绑定内容输入框文本变化事件（实时预览）
                                            binding.contentInput.addTextChangedListener(new FunctionTextWatcher(this, 21));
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
        // Reached only when a lookup above returned null; the message carries the resource name of
        // that id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /* Section：申请结果回调区 */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. A null intent or missing extras end the method without
        // any message.
        if (requestCode == 100) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                // result_type 1 carries the scanned text in result_string and result_type 2
                // signals a scan error. Any other value does nothing.
                if (extras.getInt("result_type") == 1) {
                    // 处理扫描成功的结果
                    String result = extras.getString("result_string");
                    if (result != null) {
                        // A null string is ignored, while an empty string shows the scan-failure
                        // toast.
                        if (result.isEmpty()) {
                            // 扫描结果为空，显示失败消息
                            AppUtils.showFadingToast(this, "扫描失败");
                        } else {
                            // 检查是否为URL
                            boolean isUrl = result.startsWith("http://") || result.startsWith("https://");

                            // 根据是否为URL设置不同的选项
                            String[] options;
                            if (isUrl) {
                                options = new String[]{"复制", "打开网页", "取消"};
                            } else {
                                options = new String[]{"复制", "取消"};
                            }

                            // 从字符串数组中获取正面、中性和负面按钮文本
                            String positive = options[0];
                            // Buttons map by position: the first option is positive, the last is
                            // negative and the middle one is neutral when present. A non-URL
                            // result has an empty neutral string. For a URL, positive is copy,
                            // neutral is open page and negative is cancel.
                            String negative = options[options.length - 1];
                            String neutral = options.length > 2 ? options[1] : "";

                            // 显示对话框，根据用户选择执行相应操作
                            DialogManager.getInstance().showAlertOnMainThread(
                                    new SelectorHolder(this, result, isUrl, 7), this, "扫描结果", result
                                    , positive, negative, neutral, true
                            );
                        }
                    }
                } else if (extras.getInt("result_type") == 2) {
                    // 扫描过程中出错，显示扫描失败消息
                    AppUtils.showFadingToast(this, "二维码扫描失败");
                }
            }
        }
    }
}
