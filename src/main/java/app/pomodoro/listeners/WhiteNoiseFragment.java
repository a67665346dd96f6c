/*
 * Bottom sheet that shows eight built-in white-noise tracks in a three-column grid and lets one of
 * them play at a time. onAttach requires the host to implement OnWhiteNoiseSelectedListener, and
 * the code later casts it to PomodoroActivity to drive the player, save settings and refresh the
 * menu. onViewCreated rebuilds the track list, maps each URL to a cache file to detect earlier
 * downloads, copies the playing state from the activity's MediaPlayer, and then creates the
 * adapter and the download manager. toggleSound and deselectSound keep the playing flags, the
 * activity's player and the grid in step.
 */
package app.pomodoro.listeners;

import app.ui3.DismissClearListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;
import app.callback4.MultiCallback;
import app.download2.DownloadSession;
import app.list.ToolboxAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.ixuea.android.downloader.DownloadService;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;

import java.io.File;
import java.util.ArrayList;

import whitenoise.NoiseTrack;

/**
 * 白噪音DialogFragment
 *
 * <p>采用RecyclerView展示白噪音列表，支持单选切换。</p>
 *
 * <p>跨组件通讯通过 {@link OnWhiteNoiseSelectedListener} 接口解耦。</p>
 */
public class WhiteNoiseFragment extends BottomSheetDialogFragment {

    /** 本地列表，包含全部内置的白噪音 */
    public final ArrayList<NoiseTrack> sounds = new ArrayList<>();
    /** 下载会话 */
    public DownloadSession downloadHandle;
    /** 回调 Activity 用于在播放/暂停选中白噪音时同步播放逻辑 */
    public OnWhiteNoiseSelectedListener listener;

    /**
     * Built in onCreateView from the root layout and the RecyclerView, and read in onViewCreated
     * through binding.target.
     */
    public MultiCallback binding;
    /**
     * Created in onViewCreated. deselectSound and toggleSound call notifyDataSetChanged on it, so
     * they need the view to exist first.
     */
    public ToolboxAdapter adapter;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 取消选中指定白噪音项
     *
     * <p>将选中状态置为 false，通知回调停止播放，刷新列表。</p>
     *
     * @param item 目标白噪音数据项
     */
    public final void deselectSound(NoiseTrack item) {
        item.playing = false;
        if (listener != null) {
            // Any listener that is not a PomodoroActivity makes this cast throw a
            // ClassCastException.
            PomodoroActivity activity = (PomodoroActivity) listener;
            // The player is released before the item is cleared and the settings are saved, so the
            // disabled state is what gets persisted.
            activity.releasePlayer();
            activity.whiteNoiseItem = null;
            activity.whiteNoiseEnabled = false;
            activity.saveSettings();
            activity.updateMenu();
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * 切换指定白噪音项的选中状态
     *
     * <p>若当前已选中则取消选中，否则选中并自动取消其他项。</p>
     *
     * @param fragment 当前 Fragment 实例
     * @param item  目标白噪音数据项
     */
    public static void toggleSound(WhiteNoiseFragment fragment, NoiseTrack item) {
        if (item.playing) {
            fragment.deselectSound(item);
        } else {
            // 选中指定项，取消其他项
            for (NoiseTrack other : fragment.sounds) {
                // Every other playing track is stopped first. Each call to deselectSound releases
                // the player and refreshes the list, so this loop runs before the new track
                // starts.
                if (other.playing && !other.equals(item)) {
                    fragment.deselectSound(other);
                }
            }
            item.playing = true;
            //播放选中的白噪音
            if (fragment.listener != null) {
                PomodoroActivity activity = (PomodoroActivity) fragment.listener;
                // Releasing first means a track that was playing is stopped before startWhiteNoise
                // creates playback for the new item.
                activity.releasePlayer();
                activity.whiteNoiseItem = item;
                activity.whiteNoiseEnabled = true;
                activity.startWhiteNoise(item);
                activity.saveSettings();
                activity.updateMenu();
            }
            // Only the select branch refreshes here, because deselectSound already refreshes the
            // list itself.
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails at attach time with a message
            // naming the context.
            listener = (OnWhiteNoiseSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnWhiteNoiseSelectedListener");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Uses DismissClearListener(4) as the dismiss listener, which replaces the listener of the
        // base Dialog.
        dialog.setOnDismissListener(new DismissClearListener(4));

        Window window = dialog.getWindow();
        window.setNavigationBarColor(Color.BLACK);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558801, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131363945);
        // Fails fast with the resource name if the inflated layout has no list view.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(2131363945);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a LinearLayout, or this cast throws.
        LinearLayout root = (LinearLayout) view;
        this.binding = new MultiCallback(root, recyclerView);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化默认白噪音列表
        sounds.clear();
        sounds.add(new NoiseTrack("雨声", "https://cdn.media-files.example/WhiteNoise/夏雨.mp3", 2131231556));
        sounds.add(new NoiseTrack("海浪", "https://cdn.media-files.example/WhiteNoise/近海.mp3", 2131231743));
        sounds.add(new NoiseTrack("溪流", "https://cdn.media-files.example/WhiteNoise/溪流.mp3", 2131231578));
        sounds.add(new NoiseTrack("时钟", "https://cdn.media-files.example/WhiteNoise/时钟.mp3", 2131231212));
        sounds.add(new NoiseTrack("钢琴", "https://cdn.media-files.example/WhiteNoise/钢琴.mp3", 2131231536));
        sounds.add(new NoiseTrack("篝火", "https://cdn.media-files.example/WhiteNoise/炉火.mp3", 2131231327));
        sounds.add(new NoiseTrack("雷声", "https://cdn.media-files.example/WhiteNoise/雷.mp3", 2131231668));
        sounds.add(new NoiseTrack("鸟鸣", "https://cdn.media-files.example/WhiteNoise/鸟鸣.mp3", 2131231139));

        //需要传入本地的地址
        for (NoiseTrack wn : sounds) {
            // The cache file name is the last path segment of the URL, for example "溪流.mp3", so
            // the file path becomes the cache directory plus "/溪流.mp3".
            String name = wn.url.substring(wn.url.lastIndexOf("/") + 1);
            wn.filePath = requireContext().getCacheDir().getAbsolutePath() + "/" + name;
            // A file left over in the cache counts as downloaded. Nothing here checks that the
            // file is complete.
            if (new File(wn.filePath).exists()) {
                wn.downloaded = true;
            }
            if (listener != null) {
                // 直接检查 Activity 状态，同步选中状态为播放引擎中的实际绑定值
                PomodoroActivity activity = (PomodoroActivity) listener;
                // A track is marked playing only when the activity's current item has the same
                // name and its MediaPlayer is actually playing, so a paused player leaves every
                // track unmarked.
                boolean isPlaying = activity.whiteNoiseItem != null
                        && activity.whiteNoiseItem.name.equals(wn.name)
                        && activity.mediaPlayer != null
                        && activity.mediaPlayer.isPlaying();
                wn.playing = isPlaying;
            }
        }
        // Setup RecyclerView with GridLayoutManager
        adapter = new ToolboxAdapter(this, 28);


        RecyclerView recyclerView = (RecyclerView) binding.target;

        // Three columns, so the eight tracks fill three rows, the last one holding two.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(adapter);
        // The download manager is obtained with the application context rather than the fragment's
        // own context.
        downloadHandle = DownloadService.getDownloadManager(requireContext().getApplicationContext());

    }
}
