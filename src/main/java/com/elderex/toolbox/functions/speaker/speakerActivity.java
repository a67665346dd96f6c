/*
 * Plays a looping audio file from the app cache while showing an animated progress view. onCreate
 * builds the cache path, checks each required view, and creates a looping MediaPlayer. If the file
 * is not already cached, it sets the downloading flag and queues a download task with a
 * MultiCallback listener. start refuses to play while the downloading or downloadFailed flag is
 * set. Otherwise it prepares the player from the cached file on first use, swaps the visible
 * views, resets the percentage to zero and starts an ActivityRef. onDestroy marks the activity
 * released and frees the player.
 */
package com.elderex.toolbox.functions.speaker;

import app.binding.SpreadHeaderBinding;

import app.ThemedActivity;

import app.download2.DownloadSession;

import app.exception.AppException;

import app.callback4.MultiCallback;

import app.nav.ClickHandler;

import views.ViewFinder;

import app.ref.ActivityRef;

import v6.StoredItem;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.ixuea.android.downloader.DownloadService;
import com.elderex.toolbox.myViews.SpreadView;

import java.io.File;
import java.io.IOException;

/**
 * 扬声器除脏活动界面
 */
public class speakerActivity extends ThemedActivity {

    public SpreadHeaderBinding binding;

    /**
     * Used both as the download source and as the download task identifier.
     */
    public final String audioUrl = "https://cdn.appresources.example/AppResource/cleardust.mp3";
    /**
     * Filled in onCreate before any view lookup, so it is set even when a missing view makes
     * onCreate throw.
     */
    public String localPath;
    /**
     * The no-argument constructor binds to the looper of the constructing thread, which for an
     * activity is the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Set to true in onDestroy before the player is stopped; it is never reset in this class.
     */
    public boolean released = false;
    public MediaPlayer mediaPlayer;
    /**
     * False until setDataSource and prepare both succeed; after that, start only resumes playback
     * without loading the file again.
     */
    public boolean prepared = false;
    /**
     * Reset to 0 each time playback starts, matching the "0%" written to the title.
     */
    public int progress = 0;

    /**
     * Set only when a download is queued, and cleared here only when the file already exists;
     * start refuses to play while it is true.
     */
    public boolean downloading = false;
    public boolean downloadFailed = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化本地路径
        localPath = getCacheDir().getAbsolutePath() + "/cleandust.mp3";

        View view = getLayoutInflater().inflate(2131558661, null, false);
        int missingId = 2131362261;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(view, 2131362261);
        if (button != null) {
            missingId = 2131363054;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(view, 2131363054);
            if (icon != null) {
                missingId = 2131363694;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                if (progressBar != null) {
                    // The root is cast before the remaining lookups, so a root that is not a
                    // ConstraintLayout throws ClassCastException rather than the missing-view
                    // exception.
                    ConstraintLayout layout = (ConstraintLayout) view;
                    missingId = 2131364220;
                    SpreadView spreadView = (SpreadView) ViewFinder.findChildViewById(view, 2131364220);
                    if (spreadView != null) {
                        missingId = 2131364391;
                        TextView title = (TextView) ViewFinder.findChildViewById(view, 2131364391);
                        if (title != null) {
                            missingId = 2131364468;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364468);
                            if (toolbar != null) {
                                binding = new SpreadHeaderBinding(layout, button, icon, progressBar, spreadView, title, toolbar);
                                setContentView(layout);

                                mediaPlayer = new MediaPlayer();
                                // Looping is enabled while the player is still idle; start sets it
                                // again after preparing.
                                mediaPlayer.setLooping(true);

                                // 确保目录存在
                                if (!new File(localPath).getParentFile().exists()) {
                                    new File(localPath).getParentFile().mkdirs();
                                }

                                // 检查文件是否存在，如果不存在则初始化下载任务
                                if (!new File(localPath).exists()) {
                                    downloadFailed = false;
                                    // Both flags are set before the task is queued, so a tap on
                                    // start during the download hits the guard at once.
                                    downloading = true;
                                    binding.toolbar.setTitle("正在下载音频");
                                    DownloadSession downloadSession = DownloadService.getDownloadManager(getApplicationContext());
                                    StoredItem item = new StoredItem();
                                    // audioUrl is a non-empty constant, so this check passes
                                    // unless the field's value is changed.
                                    if (TextUtils.isEmpty(audioUrl)) {
                                        throw new AppException("uri cannot be null.");
                                    }
                                    item.uri = audioUrl;
                                    if (TextUtils.isEmpty(localPath)) {
                                        throw new AppException("path cannot be null.");
                                    }
                                    item.path = localPath;
                                    System.currentTimeMillis();
                                    // 任务标识默认使用下载地址
                                    if (TextUtils.isEmpty(null)) {
                                        item.id = audioUrl;
                                    } else {
                                        item.id = null;
                                    }
                                    // The listener receives this activity, so it is what can
                                    // update the download flags once the task finishes.
                                    item.listener = new MultiCallback(this, 2);
                                    downloadSession.addTask(item);
                                } else {
                                    // 文件已存在，不需要下载
                                    downloading = false;
                                }

                                // Reached on both branches, so the toolbar navigation listener is
                                // attached whether or not a download was queued.
                                initToolbar();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    private void initToolbar() {
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 5));
    }


    /**
     * After release the player cannot be used again, so nothing may call start once the activity
     * is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        released = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * The View argument is not read; the method acts only on the activity's own fields and
     * binding.
     */
    @SuppressLint("SetTextI18n")
    public void start(View view) {
        // downloading is checked before downloadFailed, so while both are set the user sees the
        // in-progress message.
        if (downloading) {
            AppUtils.showFadingToast(this, "资源正在下载中");
            return;
        } else if (downloadFailed) {
            AppUtils.showFadingToast(this, "资源下载失败，请退出软件重试");
            return;
        }

        if (prepared) {
            mediaPlayer.start();
        } else {
            // prepare runs synchronously on the calling thread, so the file is fully ready before
            // prepared is set.
            try {
                mediaPlayer.setDataSource(localPath);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // reset returns the player to its idle state so a later tap can call setDataSource
                // again; prepared stays false, so that tap retries the full load.
                mediaPlayer.reset();
                AppUtils.showFadingToast(this, "音频文件无法播放");
                return;
            }
            prepared = true;

            mediaPlayer.setLooping(true);

            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
        }

        // INVISIBLE rather than GONE keeps the button's and icon's layout space, so the layout
        // does not shift when the spread view and percentage appear.
        binding.button.setVisibility(View.INVISIBLE);
        binding.icon.setVisibility(View.INVISIBLE);
        binding.spreadView.setVisibility(View.VISIBLE);
        binding.title.setVisibility(View.VISIBLE);
        binding.title.setText("0%");
        progress = 0;
        binding.toolbar.setSubtitle("正在除尘，请把音量调到最大");
        // Started only after the views are swapped and progress is reset to 0, so it begins from
        // the "0%" state.
        new ActivityRef(this, 1).start();

    }
}
