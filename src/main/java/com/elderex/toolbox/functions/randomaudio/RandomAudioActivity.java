/*
 * Lets the user pick a voice type with radio buttons, fetch a random audio clip over HTTP and play
 * it. onCreate checks that each required view exists, builds the binding, creates the player and
 * attaches the click listeners. loadRandomAudio picks the request URL from the checked radio
 * button and hands the HTTP response to a chain of callback dispatchers, and playAudio prepares
 * the player from a given URL. The player is kept in the static AppHelper.mediaPlayer and mirrored
 * in the mediaPlayer field; it is created in onCreate and released in onDestroy.
 */
package com.elderex.toolbox.functions.randomaudio;

import app.ThemedActivity;

import app.callback2.CallbackDispatcher;

import app.dispatch.AppHelper;

import app.dispatch6.CallbackDispatcher2;

import app.ui3.DialogManager;

import app.util.ActivityBrowserBinding;

import app.util.AppUtils;

import app.randomaudio.listeners.RandomAudioClickListener;

import app.randomaudio.listeners.RandomAudioPreparedListener;

import app.voice.PlaybackCompletionListener;

import app.browse.PlaybackErrorListener;


import http.HttpClient;

import app.pomodoro.listeners.LoopCompletionListener;

import views.ViewFinder;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import java.io.IOException;

public class RandomAudioActivity extends ThemedActivity {

    public static final int IDLE_STATE = 0;
    /**
     * Filled once in onCreate with the looked-up views and cleared in onDestroy; every method here
     * that touches the UI reads its views through it.
     */
    public ActivityBrowserBinding binding;

    // 媒体播放器
    public MediaPlayer mediaPlayer;

    public String currentUrl = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is not attached to a parent; setContentView attaches it only after
        // every lookup has succeeded.
        View view = getLayoutInflater().inflate(2131558634, null, false);
        // 记录当前查找的视图ID，查找失败时用于报错
        int missingId = 2131362305;
        // Each lookup first stores its ID in missingId, so when a lookup returns null the
        // exception names exactly that view; e.g. if the play button is absent, missingId holds
        // the play button's ID when control falls out of the nesting. The card, the first radio
        // button and the radio group are only checked for presence and are not kept in the
        // binding.
        if ((CardView) ViewFinder.findChildViewById(view, 2131362305) != null) {
            missingId = 2131363642;
            MaterialButton fetchButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131363642);
            if (fetchButton != null) {
                missingId = 2131363694;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                if (progressBar != null) {
                    missingId = 2131363753;
                    if ((RadioButton) ViewFinder.findChildViewById(view, 2131363753) != null) {
                        missingId = 2131363756;
                        RadioButton greenTeaRadio = (RadioButton) ViewFinder.findChildViewById(view, 2131363756);
                        if (greenTeaRadio != null) {
                            missingId = 2131363757;
                            if ((RadioGroup) ViewFinder.findChildViewById(view, 2131363757) != null) {
                                missingId = 2131363762;
                                RadioButton yujieRadio = (RadioButton) ViewFinder.findChildViewById(view, 2131363762);
                                if (yujieRadio != null) {
                                    missingId = 2131364263;
                                    MaterialButton playButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364263);
                                    if (playButton != null) {
                                        missingId = 2131364469;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                        if (toolbar != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top-level element must be one.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new ActivityBrowserBinding(root, fetchButton, progressBar, greenTeaRadio, yujieRadio, playButton, toolbar);
                                            setContentView(root);

                                            // 初始化媒体播放器
                                            initMediaPlayer();

                                            // 设置监听器
                                            setupListeners();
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
        // getResourceName turns the stored numeric ID into its resource name so the message is
        // readable.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Replaces the shared player: an existing instance is stopped if playing and released before
     * the static field is overwritten, so its native resources are freed rather than left behind.
     */
    private void initMediaPlayer() {
        LoopCompletionListener completionListener = new LoopCompletionListener(1);
        // 如果已有媒体播放器实例，先释放
        if (AppHelper.mediaPlayer != null) {
            if (AppHelper.mediaPlayer.isPlaying()) {
                AppHelper.mediaPlayer.stop();
            }
            AppHelper.mediaPlayer.release();
        }

        // 创建新的媒体播放器
        AppHelper.mediaPlayer = new MediaPlayer();
        AppHelper.mediaPlayer.setOnCompletionListener(completionListener);

        // The field and AppHelper.mediaPlayer now refer to the same object; playAudio uses the
        // field while onDestroy releases through the static one.
        mediaPlayer = AppHelper.mediaPlayer;
    }

    /**
     * Each listener gets this activity and an integer selector (0 for toolbar navigation, 2 for
     * fetch, 1 for play); the selector is what tells the three actions apart.
     */
    private void setupListeners() {
        // 返回按钮
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new RandomAudioClickListener(this, 0));

        // 抓取按钮
        ((MaterialButton) binding.fetchButton).setOnClickListener(new RandomAudioClickListener(this, 2));

        // 播放按钮
        ((MaterialButton) binding.playButton).setOnClickListener(new RandomAudioClickListener(this, 1));

    }




    /**
     * Starts a fetch: it halts current playback, shows the progress bar, disables both buttons so
     * no second fetch or play can be started mid-request, picks the URL and issues the GET with a
     * dispatcher chain as its callback.
     */
    public final void loadRandomAudio() {
        //停止可能正在播放的音频
        if (AppHelper.mediaPlayer != null && AppHelper.mediaPlayer.isPlaying()) {
            AppHelper.mediaPlayer.stop();
        }
        //加载圈
        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        //更改按钮为不能点击
        ((MaterialButton) binding.fetchButton).setEnabled(false);
        ((MaterialButton) binding.playButton).setEnabled(false);

        // 构建请求URL
        String url = "https://api.audiohub.example/api9/audio/random?type=duiren";
        // The first URL is the default; the yujie radio is tested before the green tea one, and
        // when neither is checked the default type stays.
        if (((RadioButton) binding.yujieRadio).isChecked()) {
            url = "https://api.audiohub.example/api9/audio/random?type=yujie";
        } else if (((RadioButton) binding.greenTeaRadio).isChecked()) {
            url = "https://api.audiohub.example/api9/audio/random?type=greentea";
        }

        // 保存this的引用，用于回调中
        final RandomAudioActivity activity = this;
        // This dispatcher (code 18) is wrapped in a second dispatcher with the same code before
        // being handed to HttpClient, so the response reaches the activity through both.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(activity, 18);

        ThemedActivity self = this.self;
        // The loading dialog is shown in addition to the progress bar; onDestroy dismisses it
        // through the same DialogManager singleton.
        DialogManager.getInstance().showLoadingDialog(self, "获取语音中...");

        // 获取HttpClient单例
        HttpClient.getInstance().get(url, (app.net.HttpCallback) new dispatch.CallbackDispatcher(callbackDispatcher, 18));
    }




    /**
     * 播放音频
     * 
     * @param audioUrl 音频地址
     */
    public final void playAudio(String audioUrl) {
        // Reads the field, not AppHelper.mediaPlayer, so initMediaPlayer must have run. uiCallback
        // is given to all three player listeners and to both failure paths, so every outcome can
        // restore the play button.
        ThemedActivity self = this.self;
        MediaPlayer player = this.mediaPlayer;
        // 播放状态变化时更新界面
        CallbackDispatcher2 uiCallback = new CallbackDispatcher2(this, 15);
        // Null and empty URLs are rejected up front with a toast, leaving the player untouched.
        if (audioUrl != null && !audioUrl.isEmpty()) {
            try {
                // reset returns the player to the idle state, the only state in which
                // setDataSource is allowed, so a player that already played a clip can be reused.
                player.reset();
                player.setDataSource(audioUrl);
                // prepareAsync returns at once; preparation finishes in the background and is
                // reported through the prepared listener.
                player.prepareAsync();
                player.setOnPreparedListener(new RandomAudioPreparedListener(uiCallback));
                player.setOnCompletionListener(new PlaybackCompletionListener(uiCallback, 4));
                player.setOnErrorListener(new PlaybackErrorListener(self, uiCallback, 1));
            } catch (IOException e) {
                e.printStackTrace();
                AppUtils.showToast(self, "音频播放失败: " + e.getMessage());
                e.getMessage();
                uiCallback.resetPlayButton();
            }
        } else {
            AppUtils.showToast(self, "没有有效的音频地址");
            uiCallback.resetPlayButton();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放媒体播放器资源
        if (AppHelper.mediaPlayer != null) {
            if (AppHelper.mediaPlayer.isPlaying()) {
                AppHelper.mediaPlayer.stop();
            }
            AppHelper.mediaPlayer.release();
            AppHelper.mediaPlayer = null;
        }
        DialogManager.getInstance().dismissLoadingDialog();
        // 解绑视图，防止内存泄漏
        binding = null;
    }

}
