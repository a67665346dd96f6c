/*
 * Lets the user pick an audio source, either through the system document picker or through a
 * separate browser screen, and sends it off on a background thread. onCreate inflates the binding,
 * fills in the two source cards, hides the delete control and registers both result launchers. It
 * routes every click and result to VoiceToTextClickListener or VoiceToTextCallback, telling them
 * apart by an integer code. processAudio reads audioFile or audioUri, logs the size and starts
 * UploadTask on a new thread with this activity. formatSize and isAudioFile are static helpers.
 */
package com.elderex.toolbox.functions.voicetotext;

import bindings.ActivityImageToBase64Binding;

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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.activity.result.ActivityResultLauncher;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import app.voicetotext.VoiceToTextCallback;
import app.voicetotext.VoiceToTextClickListener;
import app.voicetotext.UploadTask;

import okhttp3.OkHttpClient;

public class VoiceToTextActivity extends ThemedActivity {

    public static final int DEFAULT_MODE = 0;

    // 变量
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActivityImageToBase64Binding binding;
    public DialogManager viewStateHolder;

    // 资源管理器
    public ActivityResultLauncher storageLauncher;

    // 文件浏览器
    public ActivityResultLauncher browserLauncher;

    /**
     * processAudio does nothing unless at least one of audioUri and audioFile is set. When both
     * are set, audioFile is used.
     */
    public Uri audioUri; // 音频Uri（从存储选择）
    public File audioFile; // 音频文件

    public final String voiceTitle = "语音转文本";
    public final String voiceDescription = "将音频文件转换为文字文本";
    // 网络请求客户端
    public final OkHttpClient httpClient;

    /**
     * Builds this activity's client once, with 30-second connect, read and write timeouts.
     */
    public VoiceToTextActivity() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        httpClient = new OkHttpClient(builder);
    }

    // 格式化文件大小方法
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            double kb = size / 1024.0;
            return String.format("%.2f KB", kb);
        } else if (size < 1024 * 1024 * 1024) {
            double mb = size / (1024.0 * 1024.0);
            return String.format("%.2f MB", mb);
        } else {
            double gb = size / (1024.0 * 1024.0 * 1024.0);
            return String.format("%.2f GB", gb);
        }
    }

    // 检查是否是音频文件的方法
    public static boolean isAudioFile(String fileName) {
        System.out.println("fileName = " + fileName);
        if (fileName == null) return false;

        // 如果没有扩展名，也认为是可能的音频文件
        if (!fileName.contains(".")) {
            return true;
        }

        // A dot anywhere counts as an extension, so a name like "my.recording" is rejected here.
        String lowerCaseName = fileName.toLowerCase();
        return lowerCaseName.endsWith(".mp3") || lowerCaseName.endsWith(".m4a") ||
                lowerCaseName.endsWith(".wav") || lowerCaseName.endsWith(".aac") ||
                lowerCaseName.endsWith(".ogg") || lowerCaseName.endsWith(".flac") ||
                lowerCaseName.endsWith(".amr") || lowerCaseName.endsWith(".wma");
    }
    /**
     * Starts the upload thread whenever a source is set, even when the size could not be read.
     */
    public final void processAudio() {
        if (audioUri != null || audioFile != null) {

            if (audioFile != null) {
                long fileSize = audioFile.length();
                System.out.println("开始处理音频文件: " + audioFile.getAbsolutePath());
                System.out.println("文件大小: " + formatSize(fileSize) + " (" + fileSize + " bytes)");
            } else {
                try {
                    // 获取文件大小
                    InputStream inputStream = getContentResolver().openInputStream(audioUri);
                    if (inputStream != null) {
                        // available() counts the bytes readable without blocking. For a content
                        // stream this is an estimate and can be smaller than the whole file.
                        long fileSize = inputStream.available();
                        inputStream.close();
                        System.out.println("开始处理音频文件: " + audioUri);
                        System.out.println("文件大小: " + formatSize(fileSize) + " (" + fileSize + " bytes)");
                    }
                } catch (Exception e) {
                    // Failing to open the stream or read its size only loses the size log; the
                    // upload below still starts.
                    System.out.println("开始处理音频文件: " + audioUri);
                    System.out.println("无法获取文件大小: " + e.getMessage());
                }
            }
            // 在新线程中处理音频
            new Thread(new UploadTask(this, 0)).start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 初始化
        super.onCreate(savedInstanceState);
        binding = ActivityImageToBase64Binding.inflate(getLayoutInflater());
        setContentView(binding.root);
        viewStateHolder = DialogManager.getInstance();

        // APP BAR
        binding.toolbar.setTitle("");
        // Every control shares the same listener class with its own code: 0 for navigation, 1 for
        // the storage card, 2 for the browser card, 3 for delete and 4 for start. Each code must
        // stay matched to what the listener does for it.
        binding.toolbar.setNavigationOnClickListener(new VoiceToTextClickListener(this, 0));
        binding.functionName.setText(voiceTitle);
        binding.biaoshiText.setText(voiceDescription);

        // APP BAR 菜单
        binding.toolbar.setOnMenuItemClickListener(new VoiceToTextCallback(this, 0));

        // 从存储选择 和 文档浏览器
        ImageView cardBackground1 = (ImageView) ((ViewGroup) binding.imageStorage.getChildAt(0)).getChildAt(0);
        // Card parts are found by position. The card's first child must be a ViewGroup with the
        // image at child 0 and the title at child 1, or these casts fail.
        TextView cardTitle1 = (TextView) ((ViewGroup) binding.imageStorage.getChildAt(0)).getChildAt(1);
        cardBackground1.setImageResource(2131231520);
        cardTitle1.setText("从存储选择");

        ImageView cardBackground2 = (ImageView) ((ViewGroup) binding.imageBrowser.getChildAt(0)).getChildAt(0);
        TextView cardTitle2 = (TextView) ((ViewGroup) binding.imageBrowser.getChildAt(0)).getChildAt(1);
        cardBackground2.setImageResource(2131231343);
        cardTitle2.setText("文件浏览器");

        binding.imageDelete.setVisibility(View.GONE);
        binding.imageStorage.setOnClickListener(new VoiceToTextClickListener(this, 1));
        binding.imageBrowser.setOnClickListener(new VoiceToTextClickListener(this, 2));
        binding.imageDelete.setOnClickListener(new VoiceToTextClickListener(this, 3));

        // 处理按钮
        binding.start.setOnClickListener(new VoiceToTextClickListener(this, 4));

        // 资源管理器
        storageLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new VoiceToTextCallback(this, 1));

        // 文档结果
        browserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VoiceToTextCallback(this, 2));
    }

}
