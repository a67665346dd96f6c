/*
 * Sets up a PDF-to-document screen. onCreate inflates a binding, relabels its title, description
 * and two selection cards, and registers a document picker and a start-activity launcher whose
 * results go to PdfToDocCallbacks. The chosen source is held in either fileUri or selectedFile.
 * startConversion logs that source and its size, then starts PdfConvertTask on a new thread each
 * time it is called. The HTTP client and the main-looper Handler are created once per activity and
 * kept in public fields next to the selected file.
 */
package com.elderex.toolbox.functions.pdf;

import layout.ActivityImageToBase64Binding;

import app.pdfconvert.PdfToDocClickListener;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import app.pdfconvert.PdfToDocCallbacks;

import app.pdfconvert.PdfConvertTask;

public class PdfToDocActivity extends ThemedActivity {
    public ActivityImageToBase64Binding binding;
    public Uri fileUri;
    public DialogManager settings;
    public final String title = "PDF转文档";
    public final String description = "将PDF文件转换为Word文档";
    public ActivityResultLauncher pickFileLauncher;
    public ActivityResultLauncher saveFileLauncher;

    public static final int STATE_IDLE = 0;

    /**
     * Bound to the main looper, so Runnables posted to it run on the UI thread even when they are
     * posted from a background thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // HTTP客户端，各项超时均为30秒
    public final OkHttpClient httpClient;

    // 临时存储选中的文件
    public java.io.File selectedFile;

    /**
     * The timeouts are set on the builder before the client is built from it, and the client is
     * created once per activity.
     */
    public PdfToDocActivity() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        httpClient = new OkHttpClient(builder);
    }

    // 工具方法：格式化文件大小
    public static String formatFileSize(long size) {
        // The thresholds step by 1024, and every unit above bytes prints two decimals in the
        // default locale. For example, 1536 is not below 1024 but is below 1048576, so it gives
        // 1536 / 1024.0 = 1.5, printed as "1.50 KB". A value of 1023 gives "1023 B".
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2f KB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.2f MB", size / (1024.0 * 1024));
        } else {
            return String.format("%.2f GB", size / (1024.0 * 1024 * 1024));
        }
    }

    /**
     * 开始转换PDF文件
     */
    public final void startConversion() {
        // With no source the method returns without logging or starting a thread. When both are
        // set, selectedFile takes priority over fileUri.
        if (fileUri == null && selectedFile == null) {
            return;
        }

        // 获取文件大小并输出到控制台
        if (selectedFile != null) {
            // 从selectedFile获取文件大小（文件存储方式）
            long fileSize = selectedFile.length();
            System.out.println("开始处理PDF文件: " + selectedFile.getAbsolutePath());
            System.out.println("文件大小: " + formatFileSize(fileSize) + " (" + fileSize + " bytes)");
        } else {
            try {
                // 从fileUri获取文件大小（URI方式）
                java.io.InputStream inputStream = getContentResolver().openInputStream(fileUri);
                if (inputStream != null) {
                    // The logged size is whatever available() reports for the freshly opened
                    // stream. The stream is closed right away and is not used for the conversion.
                    long fileSize = inputStream.available();
                    inputStream.close();
                    System.out.println("开始处理PDF文件: " + fileUri);
                    System.out.println("文件大小: " + formatFileSize(fileSize) + " (" + fileSize + " bytes)");
                }
            } catch (Exception exception) {
                // 如果无法获取文件大小，只输出文件URI
                System.out.println("开始处理PDF文件: " + fileUri);
                // A failure to open or measure the stream only changes the log output; the
                // conversion thread is still started after this.
                System.out.println("无法获取文件大小: " + exception.getMessage());
            }
        }

        // 在后台线程中处理
        new Thread(new PdfConvertTask(this, 0)).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen inflates ActivityImageToBase64Binding and relabels its toolbar, text, card
        // and action views below.
        binding = ActivityImageToBase64Binding.inflate(getLayoutInflater());
        setContentView(binding.root);

        settings = DialogManager.getInstance();

        // The toolbar title is blanked, and the heading is shown through titleText instead.
        binding.toolbar.setTitle("");
        binding.toolbar.setNavigationOnClickListener(new PdfToDocClickListener(this, 0));

        binding.titleText.setText(title);
        binding.descriptionText.setText(description);

        binding.toolbar.setOnMenuItemClickListener(new PdfToDocCallbacks(this, 2));
        // This relies on each card's first child being a ViewGroup whose children 0 and 1 are an
        // ImageView and a TextView. Any other layout order fails here with ClassCastException or a
        // null child.
        ViewGroup linearLayout = (ViewGroup) binding.storageCard.getChildAt(0);
        ImageView iconImageView = (ImageView) linearLayout.getChildAt(0);
        TextView textView = (TextView) linearLayout.getChildAt(1);
        iconImageView.setImageResource(2131231520);
        textView.setText("从存储选择");

        ViewGroup linearLayout2 = (ViewGroup) binding.browserCard.getChildAt(0);
        ImageView iconImageView2 = (ImageView) linearLayout2.getChildAt(0);
        TextView textView2 = (TextView) linearLayout2.getChildAt(1);
        iconImageView2.setImageResource(2131231343);
        textView2.setText("文件浏览器");

        // The action icon is hidden, yet it still gets a click listener below, which can only fire
        // if the icon is made visible again.
        binding.actionIcon.setVisibility(View.GONE);

        // PdfToDocClickListener picks its action by the integer: 0 for toolbar navigation, 1 for
        // the storage card, 2 for the browser card, 3 for the action icon and 4 for the action
        // button.
        binding.storageCard.setOnClickListener(new PdfToDocClickListener(this, 1));

        binding.browserCard.setOnClickListener(new PdfToDocClickListener(this, 2));

        binding.actionIcon.setOnClickListener(new PdfToDocClickListener(this, 3));

        binding.actionButton.setOnClickListener(new PdfToDocClickListener(this, 4));

        // Both launchers are registered in onCreate because androidx requires registration before
        // the activity reaches STARTED. The OpenDocument result, a Uri or null, goes to
        // PdfToDocCallbacks mode 0, and the StartActivityForResult result goes to mode 1. Mode 2
        // of the same class handles toolbar menu clicks.
        pickFileLauncher = registerForActivityResult(
                new ActivityResultContracts.OpenDocument(),
                new PdfToDocCallbacks(this, 0));

        saveFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PdfToDocCallbacks(this, 1));

    }
}
