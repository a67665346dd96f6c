/*
 * Builds a screen of looping ambient sound tracks that play from files in the app cache. onCreate
 * checks that every required view is present, wires the toolbar, a three-column grid and the play
 * button, then fills the fixed track list and marks a track downloaded only when its cache file
 * already exists. togglePlayback stops and releases a track's MediaPlayer, or starts a new looping
 * one, with at most three at once. It keeps the players map, playingCount and the track's playing
 * flag in step, then refreshes the status line and the adapter through updateStatus. onDestroy
 * releases every player still held.
 */
package com.elderex.toolbox.functions.whitenoise;

import app.ThemedActivity;

import app.list.ToolboxAdapter;

import whitenoise.NoiseTrack;

import whitenoise.WhiteNoiseClickListener;

import app.report.ErrorReporter;

import views.ViewFinder;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.gyf.immersionbar.ImmersionBar;
import com.ixuea.android.downloader.DownloadService;
import com.elderex.toolbox.R;

import app.util.AppUtils;

import app.download2.DownloadSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class WhiteNoiseActivity extends ThemedActivity {
    @Override
    public final boolean shouldApplyTheme() {
        // Returns false to the ThemedActivity hook; the bar colours are instead set by hand with
        // ImmersionBar in onCreate.
        return false;
    }

    public DownloadSession binding;
    public ToolboxAdapter adapter;
    public static final int DEFAULT_VALUE = 0;
    public final Handler handler = new Handler();
    public DownloadSession downloader;
    /**
     * Maps a track name to its live player, so a present key means that track is playing.
     * togglePlayback adds and removes entries together with playingCount, which keeps the two
     * equal.
     */
    public final HashMap<String, MediaPlayer> players = new HashMap<>();
    /**
     * List order matters: updateStatus walks this list, so the status text follows it rather than
     * the map's order.
     */
    public final ArrayList<NoiseTrack> sounds = new ArrayList<>();
    /**
     * Count of live players, compared against the cap of 3 before another track may start.
     */
    public int playingCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because the result becomes the content view itself.
        View view = getLayoutInflater().inflate(2131558723, null, false);
        // each lookup records its ID so that a missing view can be reported below
        int missingId = 2131362080;
        ImageButton playButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362080);
        if (playButton != null) {
            missingId = 2131363647;
            CardView statusCard = (CardView) ViewFinder.findChildViewById(view, 2131363647);
            if (statusCard != null) {
                missingId = 2131363694;
                if ((ProgressBar) ViewFinder.findChildViewById(view, 2131363694) != null) {
                    missingId = 2131363945;
                    RecyclerView soundList = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
                    if (soundList != null) {
                        missingId = 2131364469;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                        if (toolbar != null) {
                            missingId = 2131364543;
                            TextView statusText = (TextView) ViewFinder.findChildViewById(view, 2131364543);
                            if (statusText != null) {
                                missingId = 2131364577;
                                if ((TextView) ViewFinder.findChildViewById(view, 2131364577) != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    // The found views are wrapped in DownloadSession, whose fields
                                    // are then used by cast: holder as the toolbar, list as the
                                    // grid, owner as the play button, view as the status text and
                                    // state as the status card.
                                    binding = new DownloadSession(root, playButton, statusCard, soundList, toolbar, statusText);
                                    setContentView(root);
                                    ImmersionBar immersionBar = ImmersionBar.with(this);
                                    immersionBar.getBarParams().navigationBarColor = Color.BLACK;
                                    // Both bars are forced black, and dark status-bar icons are
                                    // requested only when darkMode is off.
                                    immersionBar.statusBarDarkFont(!darkMode, 0.2f);
                                    immersionBar.getBarParams().statusBarColor = Color.BLACK;
                                    ErrorReporter.applyNavigationBarStyle(immersionBar, !darkMode, 0.2f);
                                    ((MaterialToolbar) binding.holder).setNavigationOnClickListener(new WhiteNoiseClickListener(this, 1));

                                    // Each track takes a display name, a remote URL and an icon.
                                    // The URL's last path segment becomes the track's cache file
                                    // name in the loop below.
                                    sounds.add(new NoiseTrack("雨声", "https://cdn.noise-assets.example/WhiteNoise/夏雨.mp3", R.drawable.noise_rain));
                                    sounds.add(new NoiseTrack("海浪", "https://cdn.noise-assets.example/WhiteNoise/近海.mp3", R.drawable.noise_wave));
                                    sounds.add(new NoiseTrack("溪流", "https://cdn.noise-assets.example/WhiteNoise/溪流.mp3", R.drawable.noise_stream));
                                    sounds.add(new NoiseTrack("时钟", "https://cdn.noise-assets.example/WhiteNoise/时钟.mp3", R.drawable.noise_clock));
                                    sounds.add(new NoiseTrack("钢琴", "https://cdn.noise-assets.example/WhiteNoise/钢琴.mp3", R.drawable.noise_piano));
                                    sounds.add(new NoiseTrack("篝火", "https://cdn.noise-assets.example/WhiteNoise/炉火.mp3", R.drawable.noise_fire));
                                    sounds.add(new NoiseTrack("雷声", "https://cdn.noise-assets.example/WhiteNoise/雷.mp3", R.drawable.noise_thunder));
                                    sounds.add(new NoiseTrack("鸟鸣", "https://cdn.noise-assets.example/WhiteNoise/鸟鸣.mp3", R.drawable.noise_bird));
                                    sounds.add(new NoiseTrack("雨滴", "https://cdn.noise-assets.example/WhiteNoise/雨滴.mp3", R.drawable.noise_rain_drop));
                                    sounds.add(new NoiseTrack("青蛙", "https://cdn.noise-assets.example/WhiteNoise/青蛙.mp3", R.drawable.noise_frog));
                                    sounds.add(new NoiseTrack("风吹", "https://cdn.noise-assets.example/WhiteNoise/窗外的风.mp3", R.drawable.noise_fan));
                                    sounds.add(new NoiseTrack("树叶", "https://cdn.noise-assets.example/WhiteNoise/雨打树叶.mp3", R.drawable.noise_leaf));
                                    sounds.add(new NoiseTrack("翻书", "https://cdn.noise-assets.example/WhiteNoise/翻书.mp3", R.drawable.noise_book));

                                    for (NoiseTrack noiseTrack : sounds) {
                                        // Example: a URL ending in "/雨滴.mp3" gives fileName
                                        // "雨滴.mp3" and filePath "<cacheDir>/雨滴.mp3". If the URL
                                        // had no slash, lastIndexOf returns -1, so the whole URL
                                        // would be used.
                                        String fileName = noiseTrack.url.substring(noiseTrack.url.lastIndexOf("/") + 1);
                                        String filePath = getCacheDir().getAbsolutePath() + "/" + fileName;
                                        noiseTrack.filePath = filePath;
                                        // Only a file that already exists marks the track
                                        // downloaded. Otherwise togglePlayback just shows a toast
                                        // for it.
                                        if (new File(filePath).exists()) {
                                            noiseTrack.downloaded = true;
                                        }
                                    }
                                    adapter = new ToolboxAdapter(this, 2);
                                    ((RecyclerView) binding.list).setLayoutManager(new GridLayoutManager(this, 3));
                                    ((RecyclerView) binding.list).setAdapter(adapter);

                                    ((ImageButton) binding.owner).setOnClickListener(new WhiteNoiseClickListener(this, 0));
                                    downloader = DownloadService.getDownloadManager(getApplicationContext());
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId holds the ID of the first view that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Static with an explicit activity so that listeners can call it; the track's playing flag
     * decides whether to stop or start.
     */
    public static void togglePlayback(WhiteNoiseActivity activity, NoiseTrack item) {
        boolean wasPlaying = item.playing;
        String currentPlayingTrack = item.name;
        if (wasPlaying) {
            // 停止播放
            MediaPlayer player = activity.players.get(currentPlayingTrack);
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.release();
                } finally {
                    activity.players.remove(currentPlayingTrack);
                    activity.playingCount--;
                    item.playing = false;
                    activity.updateStatus();
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // The cap is checked before the download state. With three already playing, a fourth
            // track is refused even when it is not cached.
            if (activity.playingCount >= 3) {
                AppUtils.showFadingToast(activity.self, "最多同时播放3个白噪音");
                return;
            }
            // 开始播放
            if (item.downloaded) {
                // prepare runs synchronously on a local file, so start can follow at once.
                // setLooping keeps the sound repeating until togglePlayback stops it.
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(item.filePath);
                    player.setLooping(true);
                    player.prepare();
                    player.start();
                    // The map entry, flag and count are updated only after start succeeds.
                    activity.players.put(currentPlayingTrack, player);
                    item.playing = true;
                    activity.playingCount++;
                    activity.updateStatus();
                    activity.adapter.notifyDataSetChanged();
                } catch (IOException e) {
                    // On an IOException from setDataSource or prepare, the player is released and
                    // nothing is recorded, so the map and count stay unchanged.
                    player.release();
                    AppUtils.showFadingToast(activity, "播放失败，文件可能损坏");
                }
            } else {
                // An uncached track only gets a toast naming it; no player is created.
                AppUtils.showFadingToast(activity, "正在下载" + currentPlayingTrack);
            }
        }
    }

    /**
     * Rebuilds the status card from the players map and the track order in sounds.
     */
    public final void updateStatus() {
        ArrayList<String> playingTracks = new ArrayList<>();
        for (NoiseTrack track : sounds) {
            if (players.containsKey(track.name)) {
                playingTracks.add(track.name);
            }
        }

        // Example: if 时钟 and 雨声 are both playing, the text reads "雨声, 时钟" because sounds lists 雨声
        // first. The button shows the stop icon when any player is actually playing. With no
        // players, the text falls back to a placeholder, the card turns grey and the play icon
        // returns.
        if (!playingTracks.isEmpty()) {
            ((TextView) binding.view).setText(String.join(", ", playingTracks));
            boolean anyPlaying = false;
            for (MediaPlayer player : players.values()) {
                if (player.isPlaying()) {
                    anyPlaying = true;
                    break;
                }
            }
            ((ImageButton) binding.owner).setImageResource(anyPlaying ? R.drawable.icon_stop : R.drawable.icon_play_arrow);
        } else {
            ((TextView) binding.view).setText("未选择白噪音");
            ((CardView) binding.state).setCardBackgroundColor(Color.parseColor("#333333"));
            ((ImageButton) binding.owner).setImageResource(R.drawable.icon_play_arrow);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放所有播放器
        for (MediaPlayer player : players.values()) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        }
        players.clear();
    }
}
