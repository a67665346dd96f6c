/*
 * Plays a looping audio file with a repeating vibration once the file is present in the app's
 * cache directory. onCreate binds the views, creates a looping MediaPlayer and gets the vibrator.
 * If red.mp3 is absent from the cache, it queues a download of audioUrl to that path with a
 * CallbackDispatcher as listener and sets downloading. start refuses to run while downloading or
 * downloadFailed is set; otherwise it swaps the visible views, prepares the player on first use,
 * starts vibrating and launches a TimerTask. onDestroy marks the activity destroyed, stops and
 * releases the player and cancels the vibration.
 */
package com.elderex.toolbox.functions.water;

import app.binding.SpreadHeaderBinding;

import app.ThemedActivity;

import app.callback2.CallbackDispatcher;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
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

import click.ClickHandler;

import app.util.AppUtils;

import media.PreparedListener;

import app.download2.DownloadSession;

import v6.StoredItem;

import timing.TimerTask;

import views.ViewFinder;

import app.exception.AppException;

import java.io.File;
import java.io.IOException;

public class waterActivity extends ThemedActivity {
    public static final int STATE_DEFAULT;

    public SpreadHeaderBinding binding;
    public MediaPlayer mediaPlayer;
    public String audioPath;
    public Vibrator vibrator;
    public DownloadSession downloadRequester;
    public final String audioUrl = "https://cdn.resources.example/AppResource/red.mp3";
    /**
     * Set while the audio download is pending; start() shows a toast and returns for as long as it
     * is true.
     */
    public boolean downloading = false;
    /**
     * Once true, start() refuses to play; onPlaybackFailed also sets it when the cached file
     * cannot be opened or prepared.
     */
    public boolean downloadFailed = false;
    public final Handler handler = new Handler();
    /**
     * Becomes true on the first start() call, before the data source is set; later calls only call
     * start() on the player.
     */
    public boolean prepared = false;
    public boolean destroyed = false;
    public int progress = 0;

    static {
        STATE_DEFAULT = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558711, null, false);
        // 依次查找必需的视图，缺失时抛出异常
        int missingId = 2131362261;
        // The first three lookups set missingId beforehand, the last three set it in the else
        // branch after a failed lookup; either way it ends up naming the absent view.
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(view, 2131362261);
        if (button != null) {
            missingId = 2131363054;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(view, 2131363054);
            if (icon != null) {
                missingId = 2131363694;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                if (progressBar != null) {
                    // The root is cast before the remaining lookups, so the inflated view itself
                    // must be a ConstraintLayout or this cast throws ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    SpreadView spreadView = (SpreadView) ViewFinder.findChildViewById(view, 2131364220);
                    if (spreadView != null) {
                        TextView title = (TextView) ViewFinder.findChildViewById(view, 2131364391);
                        if (title != null) {
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364468);
                            if (toolbar != null) {
                                binding = new SpreadHeaderBinding(root, button, icon, progressBar, spreadView, title, toolbar);
                                setContentView(root);

                                // The file lives in the cache directory, so clearing the cache
                                // makes onCreate download it again.
                                audioPath = getCacheDir().getAbsolutePath() + "/red.mp3";

                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setLooping(true);
                                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                                // 初始化下载器
                                downloadRequester = DownloadService.getDownloadManager(getApplicationContext());

                                // 创建父文件夹（如果不存在）
                                if (!new File(audioPath).getParentFile().exists()) {
                                    // mkdirs also creates any missing ancestors of the folder.
                                    new File(audioPath).getParentFile().mkdirs();
                                }

                                // 检查音频文件是否存在，如果不存在则下载
                                if (!new File(audioPath).exists()) {
                                    // downloading is set before the task is queued, so a tap on
                                    // start during the download gets the toast instead of
                                    // playback.
                                    downloading = true;
                                    downloadFailed = false;
                                    // 显示下载进度条
                                    binding.progressBar.setVisibility(View.VISIBLE);
                                    binding.progressBar.setProgress(0);
                                    binding.toolbar.setTitle("正在下载音频");
                                    // 启动下载
                                    String path = this.audioPath;
                                    StoredItem request = new StoredItem();
                                    String url = this.audioUrl;
                                    // Both checks throw AppException on a null or empty value
                                    // before anything is queued; the constant URL and the
                                    // concatenated cache path are never empty here.
                                    if (TextUtils.isEmpty(url)) {
                                        throw new AppException("uri cannot be null.");
                                    }
                                    request.uri = url;
                                    if (TextUtils.isEmpty(path)) {
                                        throw new AppException("path cannot be null.");
                                    }
                                    request.path = path;
                                    System.currentTimeMillis();
                                    // 未指定 ID 时使用下载地址作为 ID
                                    if (TextUtils.isEmpty(null)) {
                                        request.id = url;
                                    } else {
                                        request.id = null;
                                    }
                                    request.listener = new CallbackDispatcher(this, 25);
                                    // The request's listener is the CallbackDispatcher built
                                    // above, which receives the download's events.
                                    downloadRequester.addTask(request);
                                } else {
                                    // The file is already cached, so start() can play immediately.
                                    downloading = false;
                                }
                                // Registered on both branches, after the download decision.
                                binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 22));
                                return;
                            }
                            missingId = 2131364468;
                        } else {
                            missingId = 2131364391;
                        }
                    } else {
                        missingId = 2131364220;
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns the id in missingId into its name
        // for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Click handler for the start button. It hides the button and icon, shows the spread view and
     * title, starts or resumes the looping audio with the vibration, and starts a TimerTask bound to
     * this activity.
     */
    public void start(View view) {
        // 如果音频正在下载
        if (downloading) {
            AppUtils.showFadingToast(this, "资源正在下载中");
            return;
        }
        if (downloadFailed) {
            AppUtils.showFadingToast(this, "资源下载失败，请退出软件重试");
            return;
        }

        // 显示SpreadView和进度文字，隐藏按钮和图标
        binding.button.setVisibility(View.INVISIBLE);
        // These swaps are reversed by onPlaybackFailed if the file cannot be played.
        binding.icon.setVisibility(View.INVISIBLE);
        binding.spreadView.setVisibility(View.VISIBLE);
        binding.title.setVisibility(View.VISIBLE);

        // The first call opens and prepares the file synchronously on the UI thread; later calls
        // skip straight to start() on the already prepared player.
        if (prepared) {
            mediaPlayer.start();
        } else {
            // Set before opening the file, so setDataSource is never repeated; after a failure,
            // downloadFailed makes every later call return early.
            prepared = true;
            try {
                // Throws IOException if the cached file cannot be read; the failure path restores
                // the idle layout.
                mediaPlayer.setDataSource(audioPath);
            } catch (IOException e) {
                onPlaybackFailed(e);
                return;
            }

            /*
             * {@link MediaPlayer#prepare} method should be called.
             */
            try {
                // prepare() blocks the calling thread until the player is ready.
                mediaPlayer.prepare();
            } catch (IOException e) {
                onPlaybackFailed(e);
                return;
            }

            /*
             * Set {@link setLooping} method to play the audio in loop.
             */
            mediaPlayer.setLooping(true);

            mediaPlayer.setOnPreparedListener(new PreparedListener(1));
        }
        // The phone vibrates with the tone until TimerTask or onDestroy cancels it.
        vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 1000, 500}, 0));
        // The waveform above waits 0 ms, vibrates 1000 ms and pauses 500 ms; repeat index 0
        // restarts it from the beginning, so the phone buzzes once every 1.5 s. Progress then
        // restarts at 0%.
        progress = 0;
        binding.title.setText("0%");
        binding.toolbar.setSubtitle("正在退水，请把音量调到最大");
        // Started last, after the views, vibration and counter have been set up.
        new TimerTask(this, 12).start();
    }

    /**
     * Undoes the view changes made in start() and sets downloadFailed, so every later start() call
     * stops at the failure toast instead of retrying.
     */
    private void onPlaybackFailed(IOException e) {
        e.printStackTrace();
        downloadFailed = true;
        binding.button.setVisibility(View.VISIBLE);
        binding.icon.setVisibility(View.VISIBLE);
        binding.spreadView.setVisibility(View.INVISIBLE);
        binding.title.setVisibility(View.INVISIBLE);
        AppUtils.showFadingToast(this, "资源下载失败，请退出软件重试");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // mediaPlayer and vibrator stay null if onCreate threw before creating them, for example
        // on a missing view.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
