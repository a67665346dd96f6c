/*
 * Plays a video from the "path" extra with ExoPlayer in a PlayerView, with an optional cover image
 * that Glide loads from the "cover" extra. onCreate sets a transparent fullscreen bar style and
 * builds the player. It attaches a MultiActionHandler that holds the cover view and loading
 * spinner, then prepares a single MediaItem built from the path with playWhenReady already set.
 * The player is stopped in onStop, prepared again in onRestart and released in onDestroy. The view
 * is resized when the orientation changes.
 */
package com.elderex.toolbox.browse;

import androidx.appcompat.app.AppCompatActivity;
import app.browse.MultiActionHandler;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class videoBrowseActivity extends AppCompatActivity {

    public String path;
    public ExoPlayer player;
    public PlayerView playerView;


    public void back(View view) {
        finishAfterTransition();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        // 检查是否切换到横屏模式
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏模式，播放器铺满
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
            // -1 is MATCH_PARENT, so in landscape the player fills the parent in both directions.
            params.width = -1;
            params.height = -1;
            playerView.setLayoutParams(params);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏模式，高度交给约束决定
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
            params.width = -1;
            // In ConstraintLayout a height of 0 means match constraints, so in portrait the
            // layout's constraints decide the player's height.
            params.height = 0;
            playerView.setLayoutParams(params);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_browse);

        ProgressBar loading = findViewById(R.id.spin_kit);
        ImageView coverView = findViewById(R.id.image);

        // 获取封面地址和视频路径
        String cover = getIntent().getStringExtra("cover");
        path = getIntent().getStringExtra("path");

        // 设置沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        BarParams barParams = immersionBar.getBarParams();
        barParams.navigationBarColor = 0;
        barParams.fullScreen = true;
        immersionBar.navigationBarDarkIcon(true, 0.2F);
        immersionBar.init();

        playerView = findViewById(R.id.player_view);

        // 创建播放器，构建器只能使用一次
        final ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        // build() fails if the builder was already built, so this builder can't be reused.
        final ExoPlayer localInstance = builder.build();
        player = localInstance;

        // 设置播放器到PlayerView
        playerView.setPlayer(player);

        // 添加监听器
        player.addListener(new MultiActionHandler(1, coverView, loading, false));



       // A null or empty cover hides the image view. Otherwise the same drawable is used both as
       // the placeholder and on load error.
       if (cover != null && !cover.isEmpty()) {
           Glide.with(this)
                    .load(cover)
                    .placeholder(2131231892)
                    .error(2131231892)
                    .into(coverView);
        }else {
            coverView.setVisibility(View.GONE);
        }

        // 准备播放器并开始播放
        player.setPlayWhenReady(true);

        // 构建媒体项
        String videoPath = path;
        Collections.emptyList();
        Collections.emptyMap();
        // Stream keys and subtitle configurations are passed as empty lists, so the item has
        // neither.
        List streamKeys = Collections.emptyList();
        List subtitles = Collections.emptyList();
        Uri uri;
        // A missing path extra leaves both uri and mediaId null.
        if (videoPath == null) {
            uri = null;
        } else {
            uri = Uri.parse(videoPath);
        }
        String mediaId;
        if (uri != null) {
            mediaId = uri.toString();
        } else {
            mediaId = null;
        }
        // requireNonNull throws NullPointerException when the path extra is absent. For a path
        // such as "/sdcard/a.mp4", Uri.parse and toString give back the same string, which then
        // serves as both the URI and the media id.
        MediaItem mediaItem = new MediaItem.Builder().setMediaId(Objects.requireNonNull(mediaId)).setUri(uri)
                .setStreamKeys(streamKeys).setSubtitleConfigurations(subtitles).build();

        // 播放视频
        player.setMediaItems(Collections.singletonList(mediaItem));

        // setPlayWhenReady(true) was called earlier, so playback starts as soon as preparation
        // finishes.
        player.prepare();

    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is stopped and released before both fields are cleared.
        player.stop();
        player.release();
        playerView = null;
        player = null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Playback is stopped, not paused, and onRestart prepares it again on return; stop keeps
        // playWhenReady, so a video that was playing resumes and a paused one stays paused.
        player.stop();
    }

    @Override
    protected final void onRestart() {
        super.onRestart();
        // stop keeps the media items set in onCreate on the player, so prepare alone reloads the
        // same video.
        player.prepare();
    }
}
