/*
 * Shows hot lists from several platforms as swipeable tabs and reads the current tab's top entries
 * aloud. onCreate builds the view binding, toolbar, pager adapter and tab mediator, then creates
 * the TextToSpeech engine with its init listener. The speak menu item either stops speech, when
 * the speaking flag is set, or builds a sentence from the fragment in pages at the pager's current
 * position and speaks it. The speaking flag is shared with updateSpeakIcon, and onDestroy stops
 * and shuts down the engine.
 */
package com.elderex.toolbox.functions.hotlist;

import app.ThemedActivity;
import app.adapter.MultiTypeAdapter;
import app.binding.TabPagerBinding;
import app.dialog.DialogClickListener;
import app.download.ui.ClickDispatcher;
import app.hotlist.HotListFragment;
import app.hotlist.HotListItem;
import app.menstrual.ui.PagerFragmentAdapter;
import app.news.TtsInitListener;
import app.util.AppUtils;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.tabs.TabLayoutMediator;
import com.elderex.toolbox.R;

import java.util.ArrayList;

/**
 * 热榜主界面，可左右滑动切换平台，并朗读当前平台的热榜。
 */
public class HotListActivity extends ThemedActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Tab order for the five platforms; the spoken labels in onOptionsItemSelected use the same
     * order, so index 0 to 4 means the same platform in both.
     */
    public final String[] platformNames = {"百度", "微博", "抖音", "全网", "头条"};

    public TabPagerBinding binding;
    public TextToSpeech tts;
    /**
     * When true, the next tap on the speak item stops playback instead of starting it;
     * updateSpeakIcon reads it to pick the icon.
     */
    public boolean speaking = false;

    /** 缓存的 Fragment 实例 */
    public final ArrayList<HotListFragment> pages = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 8));

        binding.viewPager.setAdapter(new PagerFragmentAdapter(this, this, 10));

        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                new DialogClickListener(this, 27)).attach();

        // TextToSpeech initializes asynchronously, so the engine may not be ready yet when the
        // first speak tap arrives.
        tts = new TextToSpeech(this, new TtsInitListener(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hotlist_menu, menu);
        return true;
    }

    /** 刷新朗读图标状态 */
    public final void updateSpeakIcon() {
        MenuItem speakItem = binding.toolbar.getMenu().findItem(R.id.action_speak);
        if (speakItem != null) {
            // Shows a stop icon while speaking and a volume icon otherwise; the null check covers
            // a menu that does not contain the item.
            speakItem.setIcon(speaking ? R.drawable.ic_stop_28dp : R.drawable.ic_volume_up_black);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_speak) {
            if (speaking) {
                // The flag and icon are reset only if the engine is really still talking;
                // otherwise the tap just returns true and nothing changes.
                if (tts != null && tts.isSpeaking()) {
                    tts.stop();
                    speaking = false;
                    updateSpeakIcon();
                }
                return true;
            }
            if (tts == null) {
                AppUtils.showFadingToast(this.self, "TTS未初始化");
                return true;
            }
            int position = binding.viewPager.getCurrentItem();
            // pages can hold fewer fragments than the pager has positions, so this guard avoids an
            // IndexOutOfBoundsException on get.
            if (position >= pages.size()) {
                return true;
            }
            HotListFragment page = pages.get(position);
            MultiTypeAdapter adapter = page.adapter;
            String text;
            if (adapter != null && !((ArrayList) adapter.items).isEmpty()) {
                // 朗读当前平台热榜的前十条
                StringBuilder builder = new StringBuilder();
                // type must be 0 to 4. These labels follow the same order as
                // platformNames.
                builder.append((new String[]{"百度热榜", "微博热榜", "抖音热榜", "全网热榜", "头条热榜"})[page.type]);
                builder.append("，");
                // Caps the readout at ten entries, for example 25 items gives 10 and 3 items gives
                // 3.
                int count = Math.min(((ArrayList) page.adapter.items).size(), 10);
                for (int i = 0; i < count; i++) {
                    HotListItem hotItem = (HotListItem) ((ArrayList) page.adapter.items).get(i);
                    builder.append("第");
                    // The item's type value is read out as its rank, giving text such as
                    // "第1名，keyword，".
                    builder.append(hotItem.type);
                    builder.append("名，");
                    builder.append(hotItem.keyword);
                    builder.append("，");
                }
                text = builder.toString();
            } else {
                text = null;
            }
            // text is null when the adapter is missing or has no items, and that case falls
            // through to the toast.
            if (text != null && !text.isEmpty()) {
                Bundle params = new Bundle();
                params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "hotlist");
                // QUEUE_FLUSH drops any queued or playing utterance, so each tap restarts the
                // readout from the top.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, "hotlist");
            } else {
                AppUtils.showFadingToast(this.self, "没有可朗读的内容");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stop comes before shutdown so playback ends before the engine is released.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        binding = null;
    }
}
