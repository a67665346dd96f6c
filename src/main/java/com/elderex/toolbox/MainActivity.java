package com.elderex.toolbox;

import app.list.ActionReceiver;

import alipay.BindingHolder;

import app.favor.ui.FavoritesTabsFragment;

import app.membership.MembershipFragment;

import app.report.ErrorReporter;

import app.home.HomepageFragment;

import app.ThemedActivity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.layout.LayoutSelectorActivity;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import app.util.AppUtils;
import app.util.UserSession;

import androidx.appcompat.app.AlertDialog;

import app.library.LibraryFragment;

import views.ViewFinder;

import app.update.StartupTask;
import main.NavigationHandler;

import app.menstrual.ui.PagerFragmentAdapter;

import app.notify.NotificationHelper;

import app.theme2.CommonUtils;

import app.text.StringUtils;

import java.util.ArrayList;

public class MainActivity extends ThemedActivity {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;
    public final Handler handler = new Handler();
    public AlertDialog menu = null;
    public ActionReceiver receiver;

    public boolean agreed = false;
    public boolean navigating = false;
    /** Set by ActionReceiver while the permission screen it opened is showing. */
    public boolean permissionRequestShown = false;
    /** Set by ActionReceiver once a download-finished notice has been shown. */
    public boolean downloadTipShown = false;

    public BindingHolder binding;

    /**
     * Only ACTION_SEND with type text/plain is handled. Other actions, other types and blank text
     * are ignored without any toast.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                // 处理分享的文本
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (sharedText != null && !sharedText.trim().isEmpty()) {
                    System.out.println("收到分享文本: " + sharedText);

                    // 检查是否包含URL
                    String url = extractUrl(sharedText);
                    if (url != null) {
                        System.out.println("提取到URL: " + url);

                        // 检查URL是否为视频源
                        String[] videoDomains = {
                                "acfun.cn",           // AcFun
                                "bilibili.com", "b23.tv",  // 哔哩哔哩
                                "douyin.com", "iesdouyin.com",  // 抖音
                                "m.okjike.com",       // 即刻
                                "kuaishou.com", "chenzhongtech.com",  // 快手
                                "eyepetizer.net",     // 开眼
                                "m.oasis.weibo.cn",   // 绿洲
                                "xsj.qq.com",
                                "kg.qq.com", "kg3.qq.com",  // 全民K歌
                                "tv.sohu.com",        // 搜狐视频
                                "toutiao.com",        // 今日头条
                                "weibo.com", "m.weibo.cn",  // 微博
                                "weishi.qq.com",      // 微视
                                "music.163.com",      // 网易云音乐
                                "mp.weixin.qq.com",   // 微信公众号
                                "www.xiaohongshu.com", "xhslink.com",  // 小红书
                                "ixigua.com",         // 西瓜视频
                                "share.xiaochuankeji.cn"  // 最右
                        };

                        boolean isVideoUrl = false;
                        String lowerCaseUrl = url.toLowerCase();
                        for (String domain : videoDomains) {
                            if (lowerCaseUrl.contains(domain)) {
                                isVideoUrl = true;
                                break;
                            }
                        }

                        if (isVideoUrl) {
                            // 如果是视频源URL，跳转到万能解析页面
                            System.out.println("检测到视频源URL，跳转到万能解析页面: " + url);
                            try {
                                Intent parserIntent = new Intent(MainActivity.this, ParserResource.class);
                                parserIntent.putExtra("shared_url", url);
                                startActivity(parserIntent);
                                AppUtils.showFadingToast(self, "正在使用万能解析处理: " + url);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorReporter.reportError(e, new StringBuilder("打开万能解析失败: "), self);
                            }
                        } else {
                            // 如果不是视频源URL，使用资源嗅探处理
                            System.out.println("检测到普通URL，跳转到资源嗅探页面: " + url);
                            try {
                                Intent snifferIntent = new Intent(MainActivity.this, urlBrowseActivity.class);
                                snifferIntent.putExtra("sniffer_mode", true);
                                snifferIntent.putExtra("title", "资源嗅探");
                                snifferIntent.putExtra("url", url);
                                snifferIntent.putExtra("shared_url", url);
                                startActivity(snifferIntent);
                                AppUtils.showFadingToast(self, "正在使用资源嗅探处理: " + url);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorReporter.reportError(e, new StringBuilder("打开资源嗅探失败: "), self);
                            }
                        }
                    } else {
                        // 显示淡出提示
                        AppUtils.showFadingToast(self, "未检测到有效链接");
                    }
                }
            }
        }
    }

    // 提取URL的方法
    private String extractUrl(String text) {
        if (text == null) return null;

        // 匹配URL的正则表达式
        String urlPattern = "https?://[^\\s<>\"{}|\\\\^`\\[\\]]+";
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(urlPattern, java.util.regex.Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher matcher = pattern.matcher(text);

        if (matcher.find()) {
            return matcher.group();
        }

        return null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A share delivered to an already running instance goes through the same handler as a
        // launch intent.
        super.onNewIntent(intent);
        handleIntent(intent);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检查隐私政策状态
        int PolicyStatus = MMKV.defaultMMKV().decodeInt("policy", DEFAULT_VALUE);

        // Only the default 0 redirects to the policy screen. A stored -1 gets past this check,
        // although initUM treats -1 as no consent.
        if (PolicyStatus == DEFAULT_VALUE) {
            // 尚未同意隐私政策，跳转到政策页面
            Intent intent = new Intent(self, policyActivity.class);
            startActivity(intent);

            // Returning here leaves binding and receiver null. onDestroy relies on that null
            // check, and a launch share intent is dropped.
            finish(); // 防止返回到这个页面
            return;
        }
        // The key defaults to true, so the layout selector is shown until it is stored as false.
        if (MMKV.defaultMMKV().decodeBool("showLayouSelect", true)) {
            Intent intent = new Intent(self, LayoutSelectorActivity.class);
            startActivity(intent);
            finish(); // 防止返回到这个页面
            return;
        }

        // 带有同意标记时，延迟2秒执行启动任务
        Intent intent = getIntent();
        boolean agreeExtra = intent.getBooleanExtra("agree", false);

        // The agree extra schedules task 0 after 2 s. Task 1 is always scheduled after 1 s once
        // the UI is built.
        if (agreeExtra) {
            handler.postDelayed(new StartupTask(this, 0), 2000);
        }

        // 加载UI
        View view = getLayoutInflater().inflate(2131558587, null, false);
        // missingId follows the lookup that is running, so the exception below names the first
        // view that could not be found.
        int missingId = 2131362027;
        BottomNavigationView navigationView = (BottomNavigationView) ViewFinder.findChildViewById(view, 2131362027);
        if (navigationView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = 2131364854;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, 2131364854);
            if (viewPager != null) {
                binding = new BindingHolder(root, navigationView, viewPager, 17, false);
                getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(self, R.attr.backgroundColor, 0));
                setContentView((ConstraintLayout) binding.primary);

                PagerFragmentAdapter adapter = new PagerFragmentAdapter(this, getSupportFragmentManager(), getLifecycle(), 4);


                fragments.add(new HomepageFragment());        // 首页
                fragments.add(new FavoritesTabsFragment());   // 收藏合集
                fragments.add(new MembershipFragment());      // 开会员
                // The fragment list is filled in this order before the adapter is attached. The
                // index order matches the bottom navigation tabs.
                fragments.add(new LibraryFragment());         // 我的资料库


                // 配置ViewPager2
                ((ViewPager2) binding.tertiary).setOffscreenPageLimit(5);
                ((ViewPager2) binding.tertiary).setAdapter(adapter);

                // 禁用滑动，改为点击才切换页面
                ((ViewPager2) binding.tertiary).setUserInputEnabled(false);

                // 设置底部导航点击事件
                ((BottomNavigationView) binding.secondary).setOnItemSelectedListener(new NavigationHandler(this));

                // The token is masked, so only whether it exists reaches the log.
                System.out.println("userController.getToken() = " + (UserSession.getToken() != null ? "***" : "null"));

                handler.postDelayed(new StartupTask(this, 1), 1000);

                receiver = new ActionReceiver(this, 9);


                IntentFilter intentFilter = StringUtils.buildIntentFilter("MainActivity");

                // On Android 13 and later registration goes through NotificationHelper. Older
                // versions register directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    NotificationHelper.registerMessageReceiverA(self, receiver, intentFilter);
                } else {
                    self.registerReceiver(receiver, intentFilter);
                }

                // 处理分享的Intent
                handleIntent(getIntent());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }


}
