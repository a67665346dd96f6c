/*
 * Gathers a shortcut's label, icon and target intent, and shows them for editing before the
 * shortcut is created. onCreate reads string extras from the launching intent into public fields
 * and copies every unrecognised extra into extraBundle. It then resets the known string fields
 * from null to empty, picks an icon and fills the intent summary. ShortcutClickListener and
 * ShortcutResultHandler instances receive this activity, so they can read and change these fields
 * and views once onCreate has bound them. A cropped icon returns through onActivityResult, which
 * stores its path in iconPath and displays it.
 */
package com.elderex.toolbox.functions.universalshortcut;

import app.ThemedActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.shortcut.ShortcutClickListener;
import app.shortcut.ShortcutResultHandler;

import com.bumptech.glide.Glide;
import com.elderex.toolbox.R;
import com.yalantis.ucrop.UCrop;

import app.report.ErrorReporter;

import java.io.File;
import java.util.Arrays;

public class CreateShortcutActivity extends ThemedActivity {
    public static final int NONE = 0;

    /**
     * These views are bound in onCreate and stay null until then, so updateIntentSummary and the
     * listeners depend on onCreate having run.
     */
    public EditText nameEdit;
    public ConstraintLayout iconLayout, intentLayout;
    public ImageView iconView;
    public TextView intentSummary;

    /**
     * These start as empty strings, but onCreate may set them to null from absent extras before it
     * resets them a few steps later.
     */
    public String packageName = "";
    public String appName = "";
    public String className = "";
    public String action = "";
    public String iconPath = "";
    public String shortcutId = ""; // 快捷方式ID
    /**
     * Receives each incoming extra whose key is not one of the ten read directly. String, Integer,
     * Boolean, Long, Float, Double and String[] values keep their type, and any other non-null
     * value is stored as its toString text.
     */
    public final Bundle extraBundle = new Bundle();
    public String data = ""; // 数据URI（如content://URI）
    public String mimeType = ""; // MIME类型
    public int versionCode = 0; // 版本号
    public String[] categories = new String[0]; // Categories数组
    /**
     * Field initialisers and the instance block run in textual order during construction. The
     * handlers with indices 0, 1 and 2 therefore register in that order, before the activity
     * starts, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher pickIconLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        new ShortcutResultHandler(this, 0));

    {
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ShortcutResultHandler(this, 1));
    }

    public final ActivityResultLauncher outputCropLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        new ShortcutResultHandler(this, 2));

    /**
     * Builds a multi-line text from the non-empty parts in the order package, action, class, one
     * per line. For example, package "com.a", an empty action and class "com.a.Main" give
     * "com.a\ncom.a.Main".
     */
    public final void updateIntentSummary() {
        StringBuilder summary = new StringBuilder();

        // The fields are public and may hold null when other code sets them, so they are reset to
        // empty before isEmpty is called.
        if (packageName == null)
            packageName = "";
        if (action == null)
            action = "";
        if (className == null)
            className = "";

        if (!packageName.isEmpty()) {
            summary.append(packageName);
        }
        if (!action.isEmpty()) {
            // A newline goes in only when some text precedes this part, so the summary never has a
            // blank line.
            if (summary.length() > 0)
                summary.append("\n");
            summary.append(action);
        }
        if (!className.isEmpty()) {
            if (summary.length() > 0)
                summary.append("\n");
            summary.append(className);
        }

        // When all three parts are empty, the summary becomes a prompt asking the user to tap and
        // set the intent.
        if (summary.length() == 0) {
            summary.append("点击设置Intent信息");

        }

        intentSummary.setText(summary.toString());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only uCrop's request code is handled. On success, the path of the cropped image's URI
        // replaces iconPath, and Glide shows the image.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            // A null output URI leaves both the previous icon and iconPath unchanged.
            if (resultUri != null) {
                iconPath = resultUri.getPath();
                Glide.with(this).load(resultUri).into(iconView);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            // On a crop error, uCrop's error message is appended to a "crop failed" prefix and
            // shown through ErrorReporter. If uCrop gives no error, an "unknown error" text is
            // used instead.
            Throwable cropError = UCrop.getError(data);
            ErrorReporter.appendAndShow(new StringBuilder("裁剪失败: "),
                    cropError != null ? cropError.getMessage() : "未知错误", this.context);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_shortcut);

        // 设置Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Each listener gets this activity and an index: 0 for toolbar navigation, 1 for the icon
        // row, 2 for the intent row and 3 for the create button. The create button is wired at the
        // end, outside the launching-intent check.
        toolbar.setNavigationOnClickListener(new ShortcutClickListener(this, 0));

        // 初始化视图
        this.nameEdit = findViewById(R.id.nameEdit);
        this.iconLayout = findViewById(R.id.icon_layout);
        this.iconView = findViewById(R.id.iconView);
        this.intentLayout = findViewById(R.id.intent_layout);
        this.intentSummary = findViewById(R.id.intentSummary);

        // 设置点击监听器
        this.iconLayout.setOnClickListener(new ShortcutClickListener(this, 1));

        this.intentLayout.setOnClickListener(new ShortcutClickListener(this, 2));

        // 获取传入的参数
        if (getIntent() != null) {
            // getStringExtra returns null for an absent key, so these fields may be null until
            // they are reset further down.
            this.packageName = getIntent().getStringExtra("packageName");
            this.appName = getIntent().getStringExtra("appName");
            this.className = getIntent().getStringExtra("className");
            this.action = getIntent().getStringExtra("action");
            this.iconPath = getIntent().getStringExtra("iconPath");
            this.data = getIntent().getStringExtra("data");
            String iconUrl = getIntent().getStringExtra("iconUrl");
            this.mimeType = getIntent().getStringExtra("mimeType");
            getIntent().getIntExtra("versionCode", 0);
            this.shortcutId = getIntent().getStringExtra("shortcutId");

            // 获取并列出所有传入的extra数据
            Bundle extras = getIntent().getExtras();
            // Each extra is logged with its key, value and class name. It is then added to
            // extraBundle unless its key is one of the ten read above.
            if (extras != null) {
                System.out.println("=== CreateShortcutActivity: 接收到的所有Extra数据 ===");
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    System.out
                            .println("Extra Key: " + key + ", Value: " + value + ", Type: "
                                    + (value != null ? value.getClass().getSimpleName()
                                            : "null"));

                    // 将未知的extra数据添加到extraBundle中
                    if (!key.equals("packageName") && !key.equals("appName") &&
                            !key.equals("className") && !key.equals("action") &&
                            !key.equals("iconPath") && !key.equals("data") &&
                            !key.equals("iconUrl") && !key.equals("mimeType") &&
                            !key.equals("versionCode") && !key.equals("shortcutId")) {
                        // 根据数据类型正确处理
                        if (value instanceof String) {
                            extraBundle.putString(key, (String) value);
                            System.out.println("添加到extraBundle - String: " + key + " = " + value);
                        } else if (value instanceof Integer) {
                            extraBundle.putInt(key, (Integer) value);
                            System.out.println("添加到extraBundle - Integer: " + key + " = " + value);
                        } else if (value instanceof Boolean) {
                            extraBundle.putBoolean(key, (Boolean) value);
                            System.out.println("添加到extraBundle - Boolean: " + key + " = " + value);
                        } else if (value instanceof Long) {
                            extraBundle.putLong(key, (Long) value);
                            System.out.println("添加到extraBundle - Long: " + key + " = " + value);
                        } else if (value instanceof Float) {
                            extraBundle.putFloat(key, (Float) value);
                            System.out.println("添加到extraBundle - Float: " + key + " = " + value);
                        } else if (value instanceof Double) {
                            extraBundle.putDouble(key, (Double) value);
                            System.out.println("添加到extraBundle - Double: " + key + " = " + value);
                        } else if (value instanceof String[]) {
                            extraBundle.putStringArray(key, (String[]) value);
                            System.out.println("添加到extraBundle - String[]: " + key + " = " + Arrays.toString((String[]) value));
                        } else {
                            // 其他类型转换为字符串
                            if (value != null) {
                                // A null value under an unknown key is skipped, so that key never
                                // reaches extraBundle.
                                extraBundle.putString(key, value.toString());
                                System.out.println("添加到extraBundle - Other as String: " + key + " = " + value.toString());
                            }
                        }
                    }
                }
                System.out.println("=== Extra数据处理完成 ===");
            }

            // 确保基础字段不为null
            if (this.packageName == null)
                this.packageName = "";
            if (this.appName == null)
                this.appName = "";
            if (this.className == null)
                this.className = "";
            if (this.action == null)
                this.action = "";
            if (this.iconPath == null)
                this.iconPath = "";
            if (this.data == null)
                this.data = "";
            if (this.mimeType == null)
                this.mimeType = "";
            if (this.shortcutId == null)
                this.shortcutId = "";

            // 初始化界面数据
            if (!this.appName.isEmpty()) {
                // An empty appName leaves the name box with its layout default.
                this.nameEdit.setText(this.appName);
            }

            // 设置图标
            if (iconUrl != null && !iconUrl.isEmpty()) {
                // Icon sources are tried in order: a remote iconUrl, then iconPath, then the
                // installed app's icon for packageName, then a generic icon chosen from data.
                // Glide shows the link drawable while the remote icon loads and if it fails.
                Glide.with(this)
                        .load(iconUrl)
                        .placeholder(R.drawable.link)
                        .error(R.drawable.link)
                        .into(this.iconView);
            } else if (this.iconPath != null && !this.iconPath.isEmpty()) {
                // 检查是否是drawable资源的特殊标识
                if (this.iconPath.startsWith("drawable://")) {
                    try {
                        String resIdStr = this.iconPath.substring("drawable://".length());
                        int resId = Integer.parseInt(resIdStr);
                        Drawable drawable = getResources().getDrawable(resId);
                        this.iconView.setImageDrawable(drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.iconView.setImageResource(R.drawable.link);
                    }
                } else {
                    // 普通文件路径
                    Glide.with(this)
                            .load(new File(this.iconPath))
                            .into(this.iconView);
                }
            } else if (this.packageName != null && !this.packageName.isEmpty()) {
                // 尝试获取应用图标
                try {
                    // getApplicationIcon throws when no installed package has this name, and the
                    // catch shows the link drawable instead.
                    Drawable icon = getPackageManager().getApplicationIcon(this.packageName);
                    this.iconView.setImageDrawable(icon);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.iconView.setImageResource(R.drawable.link);
                }
            } else if (this.data != null && !this.data.isEmpty()) {
                // 根据数据类型设置图标
                if (this.data.startsWith("http://") || this.data.startsWith("https://")) {
                    // Web URLs get the link icon and content URIs get an icon chosen by MIME type.
                    // Any other scheme leaves the icon as it is.
                    this.iconView.setImageResource(R.drawable.link);
                } else if (this.data.startsWith("content://")) {
                    // For example, "video/mp4" gives the mp4 icon, "image/png" the docx icon, and
                    // "application/pdf" or an empty type the doc icon.
                    if (this.mimeType != null) {
                        if (this.mimeType.startsWith("image/")) {
                            this.iconView.setImageResource(R.drawable.docx);
                        } else if (this.mimeType.startsWith("video/")) {
                            this.iconView.setImageResource(R.drawable.mp4);
                        } else if (this.mimeType.startsWith("audio/")) {
                            this.iconView.setImageResource(R.drawable.mp3);
                        } else if (this.mimeType.startsWith("text/")) {
                            this.iconView.setImageResource(R.drawable.doc);
                        } else if (this.mimeType.contains("pdf")) {
                            this.iconView.setImageResource(R.drawable.doc);
                        } else if (this.mimeType.contains("application/")) {
                            this.iconView.setImageResource(R.drawable.doc);
                        } else {
                            this.iconView.setImageResource(R.drawable.doc);
                        }
                    } else {
                        this.iconView.setImageResource(R.drawable.file);
                    }
                }
            }

            // This runs only when a launching intent exists; otherwise intentSummary keeps its
            // layout text.
            updateIntentSummary();
        }

        // 设置创建按钮
        findViewById(R.id.createButton).setOnClickListener(new ShortcutClickListener(this, 3));
    }

}
