/*
 * Shows one daily English quote on a full-screen page. onCreate checks each required view and
 * wraps them in a TypeDeserializer holder. It then sets up transparent system bars and a toolbar
 * titled with today's date, creates a TextToSpeech engine and calls loadQuote. toggleSpeech and
 * the share action both read the dailyResponse field. The speaking flag decides whether
 * toggleSpeech stops or speaks, and which speak icon onCreateOptionsMenu sets;
 * invalidateOptionsMenu re-runs that method after each toggle. onDestroy stops and shuts down the
 * speech engine.
 */
package com.elderex.toolbox.functions.dailyEnglish;

import app.browse.MultiActionHandler;

import app.ThemedActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.MiscHelpers;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.DailyEnglishResponse;

import app.typeloader.TypeDeserializer;

import app.util.ActivityUtil;
import app.util.AppUtils;

import views.ViewFinder;

import http.HttpClient;

import app.news.TtsInitListener;

import app.dailyenglish.DailyEnglishClickListener;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DailyEnglishActivity extends ThemedActivity {

    /**
     * View holder built in onCreate from the checked views; its holder, secondary, loader and
     * listing fields are cast to a ProgressBar, the retry-container MultiActionHandler, a Toolbar
     * and a TextView where used. It is set to null in onDestroy.
     */
    public TypeDeserializer binding;
    /**
     * Current quote; toggleSpeech and the share action both check it for null before reading it.
     */
    public DailyEnglishResponse dailyResponse;
    /**
     * Created in onCreate with a TtsInitListener; stopped and shut down in onDestroy.
     */
    public TextToSpeech tts;
    /**
     * toggleSpeech reads this to choose between stopping and speaking, and onCreateOptionsMenu
     * reads it to choose the speak icon.
     */
    public boolean speaking = false;

    /**
     * Bound to the main thread's Looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    /**
     * Shows the progress bar and hides the retry container before the request is sent, so a retry
     * always starts from the loading state. The reply goes to a MultiActionHandler bound to this
     * activity.
     */
    public final void loadQuote() {
        // 显示加载状态
        ((ProgressBar) binding.holder).setVisibility(View.VISIBLE);
        ((ConstraintLayout) ((MultiActionHandler) binding.secondary).target).setVisibility(View.GONE);

        // 创建请求
        String url = "https://apiv3.shanbay.com/weapps/dailyquote/quote";

        // 发起异步请求
        HttpClient.getInstance().get(url, new app.dispatch7.MultiActionHandler(this, 6));
    }

    /**
     * Starts or stops reading the quote aloud, then rebuilds the menu so the speak icon follows
     * the speaking flag.
     */
    public final void toggleSpeech() {
        // Nothing happens if the speech engine was never created.
        if (tts == null) return;

        // A missing response or a null or empty quote text gives a toast instead of speech.
        if (dailyResponse == null || TextUtils.isEmpty(dailyResponse.getContent())) {
            AppUtils.showFadingToast(self, "没有可播放的内容");
            return;
        }

        if (speaking) {
            tts.stop();
            speaking = false;
        } else {
            Bundle params = new Bundle();
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "englishContent");
            // QUEUE_FLUSH drops whatever is still queued before this text starts; the same
            // utterance id goes both in the params bundle and as the last argument.
            tts.speak(dailyResponse.getContent(), TextToSpeech.QUEUE_FLUSH, params, "englishContent");
        }
        // 更新菜单图标
        invalidateOptionsMenu();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ViewBinding，缺少必需视图时抛出异常
        View root = getLayoutInflater().inflate(2131558494, null, false);
        // Each lookup stores its ID here first, so when a view is missing the break leaves id
        // naming that view for the exception after the block.
        int id;
        missingId:
        {
            id = 2131361955;
            // The app bar is only checked for presence; the holder is not given it.
            if ((AppBarLayout) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131363211;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(root, id);
            if (imageView == null) break missingId;
            id = 2131363265;
            View holderView = ViewFinder.findChildViewById(root, id);
            if (holderView == null) break missingId;
            // The retry container is bound as a nested MultiActionHandler; its target is later
            // used as the container and its source as the retry button.
            MultiActionHandler holderBinding = MultiActionHandler.bindView(holderView);
            id = 2131363694;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, id);
            if (progressBar == null) break missingId;
            id = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, id);
            if (toolbar == null) break missingId;
            id = 2131364527;
            TextView firstText = (TextView) ViewFinder.findChildViewById(root, id);
            if (firstText == null) break missingId;
            id = 2131364555;
            TextView secondText = (TextView) ViewFinder.findChildViewById(root, id);
            if (secondText == null) break missingId;
            id = 2131364628;
            TextView thirdText = (TextView) ViewFinder.findChildViewById(root, id);
            if (thirdText == null) break missingId;

            // The cast is unchecked, so the inflated root must be a CoordinatorLayout or this
            // throws ClassCastException.
            CoordinatorLayout layout = (CoordinatorLayout) root;
            binding = new TypeDeserializer(layout, imageView, holderBinding, progressBar, toolbar,
                    firstText, secondText, thirdText, 8);
            setContentView(layout);

            // 设置沉浸式状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
            // Lets the window paint the bar backgrounds so the transparent colours set next take
            // effect; the flags above already let the layout extend under the status and
            // navigation bars.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            setSupportActionBar((Toolbar) binding.loader);
            // getSupportActionBar is checked each time because it can return null.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }

            // 动态设置标题为当前日期
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
            // The pattern gives two-digit month and day plus the full weekday name, with the
            // weekday in Chinese because of Locale.CHINA.
            String currentDate = sdf.format(new Date());
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(currentDate);

            }
            ((Toolbar) binding.loader).setNavigationOnClickListener(new DailyEnglishClickListener(this, 0));
            ((ConstraintLayout) ((MultiActionHandler) binding.secondary).target).setVisibility(View.GONE);
            ((MaterialButton) ((MultiActionHandler) binding.secondary).source)
                    .setOnClickListener(new DailyEnglishClickListener(this, 1));


            // 根据状态栏高度设置Toolbar的上边距
            ViewGroup.MarginLayoutParams toolbarParams =
                    (ViewGroup.MarginLayoutParams) ((Toolbar) binding.loader).getLayoutParams();
            // Pushes the toolbar down by the status bar height, because the layout flags above let
            // content draw beneath the status bar.
            int marginTop = MiscHelpers.getStatusBarHeight(self);
            toolbarParams.topMargin = marginTop;
            ((Toolbar) binding.loader).setLayoutParams(toolbarParams);


            // 设置作者点击事件
            ((TextView) binding.listing).setOnClickListener(new DailyEnglishClickListener(this, 2));


            // 初始化TextToSpeech
            TtsInitListener listener = new TtsInitListener(this, 4);
            // TextToSpeech initialises asynchronously; the result goes to the TtsInitListener, not
            // back here.
            tts = new TextToSpeech(this, listener);

            // 加载每日一句
            loadQuote();
            // Success returns here; leaving the block by break means a required view was missing.
            return;
        }
        // getResourceName turns the stored ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Runs when the menu is first built and again after each invalidateOptionsMenu from
     * toggleSpeech, so the icon matches speaking at that moment.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_daily_english, menu);

        // 更新语音图标
        MenuItem speakItem = menu.findItem(R.id.action_speak);
        if (speakItem != null) {
            speakItem.setIcon(speaking ? R.drawable.ic_volume_up_black_24dp : R.drawable.ic_volume_up_white_2_24dp);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // 处理菜单项点击事件
        if (item.getItemId() == R.id.action_share) {
            // 分享功能
            if (dailyResponse != null) {
                // Adds the translation after a blank line and the author on a line starting with
                // "—— ", each only when non-empty. For example, content C, translation T and
                // author A give C, a blank line, T, then "—— A".
                String content = dailyResponse.getContent();
                if (!TextUtils.isEmpty(dailyResponse.getTranslation())) {
                    content += "\n\n" + dailyResponse.getTranslation();
                }
                if (!TextUtils.isEmpty(dailyResponse.getAuthor())) {
                    content += "\n—— " + dailyResponse.getAuthor();
                }
                ActivityUtil.shareText(this, "每日英语", content);
            }
            // The share item is consumed even when no response has arrived yet; nothing is shared
            // in that case.
            return true;
        }
        if (item.getItemId() == R.id.action_speak) {
            toggleSpeech();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stop ends any current speech before shutdown releases the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // 清空ViewBinding引用
        binding = null;
    }
}
