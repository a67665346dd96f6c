/*
 * Plays a local audio file named by the "path" extra with a MediaPlayer, showing the file name,
 * total duration, a seek bar and a play/pause button. onCreate prepares the player synchronously
 * and sets the seek bar range to the duration in milliseconds. It then starts a TaskThread that
 * drives a ProgressHandler holding the current-time label, seek bar and button. Listeners built
 * with this activity handle seeking, play/pause and toolbar menu actions. deleteDownload
 * broadcasts the path to two download list screens and deletes the matching database rows.
 */
package com.elderex.toolbox.browse;

import app.ThemedActivity;
import app.adapter.ClickHandler;
import app.browse.PlaybackErrorListener;
import app.browse.ProgressHandler;
import app.date.DateUtils;
import app.dialog.DialogClickListener;
import app.download.ui.ClickDispatcher;
import app.imagesearch.TaskThread;
import app.toolbox.listeners.SeekBarProgressListener;
import app.util.AppUtils;
import app.voice.PlaybackCompletionListener;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.downloadTask;

import java.io.File;
import java.io.IOException;

import org.litepal.LitePal;

public class musicBrowseActivity extends ThemedActivity {

    public static final int defaultInt = 0;
    /**
     * Used both as the player's data source and as the url key that deleteDownload matches against
     * download records.
     */
    public String path;
    public MediaPlayer player;
    /**
     * Null until playback setup succeeds; onDestroy checks for that.
     */
    public TaskThread progressThread;
    public Toolbar toolbar;

    /**
     * 通知下载列表移除当前文件对应的任务，删除任务记录（可选删除文件）并关闭页面
     */
    public static void deleteDownload(musicBrowseActivity activity, boolean deleteFile) {
        // 通知下载队列页面
        Intent intent = new Intent();
        // Both broadcasts carry the same action code and this file's path as "url"; they differ
        // only in the action string that picks the receiving screen.
        intent.putExtra("action", 11);
        intent.putExtra("url", activity.path);
        intent.setAction("queueFragment");
        activity.sendBroadcast(intent);
        // 通知已完成页面
        Intent finishedIntent = new Intent();
        finishedIntent.putExtra("action", 11);
        finishedIntent.putExtra("url", activity.path);
        finishedIntent.setAction("finishedFragment");
        activity.sendBroadcast(finishedIntent);
        // Deletes every downloadTask row whose url equals this path. When deleteFile is true, each
        // row's own stored path is deleted, which may differ from activity.path.
        for (downloadTask task : LitePal.where("url = ?", activity.path).find(downloadTask.class)) {
            task.delete();
            if (deleteFile) {
                new File(task.getPath()).delete();
            }
        }
        // The page closes whether or not any rows matched.
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_browse);

        // 初始化控件
        TextView textView = findViewById(R.id.progress_right);
        TextView finalTimetext = findViewById(R.id.progress);
        ImageView imageView = findViewById(R.id.start);
        TextView title = findViewById(R.id.title);
        toolbar = findViewById(R.id.toolbar);

        // 获取path
        path = getIntent().getStringExtra("path");

        // 将文件名设置到TextView中显示，path为空时使用外部存储目录
        File file = new File(path == null ? Environment.getExternalStorageDirectory().getPath() : path);
        // With no path extra, the title shows the last segment of the external storage directory
        // instead.
        String fileName = file.getName();
        // 设置TextView的文本
        title.setText(fileName);

        // 设置沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        BarParams barParams = immersionBar.getBarParams();
        // The bar colors are zeroed and fullscreen is set, then the status bar color is overridden
        // with a fixed purple. init applies all of these settings, so it is called after them.
        barParams.statusBarColor = 0;
        barParams.navigationBarColor = 0;
        barParams.fullScreen = true;
        immersionBar.getBarParams().statusBarColor = Color.parseColor("#7D33BE");
        immersionBar.statusBarDarkFont(false, 0.2F);
        immersionBar.navigationBarDarkIcon(false, 0.2F);
        immersionBar.init();

        SeekBar seekBar = findViewById(R.id.seek_bar);

        // 设置Toolbar的返回按钮
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 2));

        // 设置Toolbar的菜单项点击监听器
        toolbar.setOnMenuItemClickListener(new DialogClickListener(this, 19));

        // 创建MediaPlayer对象
        player = new MediaPlayer();
        // 设置音频文件路径
        String audioFilePath = path;
        try {
            // If the file cannot be opened, the page closes before any listener or the progress
            // thread is created, so progressThread stays null.
            player.setDataSource(audioFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showFadingToast(self, "音乐文件读取失败");
            finish();
            return;
        }

        try {
            // prepare() is synchronous and blocks the main thread until the file is ready. Its
            // failure closes the page.
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showFadingToast(self, "音乐文件读取失败");
            finish();
            return;
        }

        // 更新 finalTime
        int finalTime = player.getDuration();
        // The seek bar range and the player position both use milliseconds, while formatDuration
        // is given whole seconds. For example, a 185400 ms track gives a max of 185400 and the
        // call formatDuration(185).
        seekBar.setMax(finalTime);

        // 格式化 finalTime
        textView.setText(DateUtils.formatDuration(finalTime / 1000));

        // 设置播放完成的监听器
        player.setOnCompletionListener(new PlaybackCompletionListener(imageView, 2));

        // 设置 SeekBar 的监听器
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 5));

        // 设置开始暂停按钮的监听器
        imageView.setOnClickListener(new ClickHandler(26, this, imageView));

        // 创建自定义Handler对象
        ProgressHandler myHandler = new ProgressHandler(finalTimetext, seekBar, imageView);

        // 设置错误监听器
        player.setOnErrorListener(new PlaybackErrorListener(title, textView, defaultInt));

        // 启动线程定时更新播放进度
        progressThread = new TaskThread(2, this, myHandler);
        // The progress thread starts last, after the player is prepared and every listener is
        // attached.
        progressThread.start();

    }



    public void back(View view) {
        // Back navigation uses the transition exit, the same as the hardware back key below.
        finishAfterTransition();
    }


    public void SeektoStart(View view) {
        // Moves playback to the start without changing whether it is playing or paused.
        player.seekTo(0);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release returns true, so all of them are consumed here; only Back closes the
        // page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition();
        }
        return true;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The progress thread is interrupted before the player is stopped and released.
        if (progressThread != null) {
            progressThread.interrupt();
        }
        player.stop();
        player.release();
    }
}
