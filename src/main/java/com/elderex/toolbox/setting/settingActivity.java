/*
 * Settings screen that shows stored preferences and the user session, and hands each user action
 * off to another screen, dialog, link or background task. onCreate inflates the binding, wires
 * each row and switch to a listener object carrying an integer code, schedules a delayed load task
 * and registers a broadcast receiver. onResume calls refreshUi, which reads the default MMKV store
 * and the session to set switches, labels and row visibility. Choices made in option dialogs,
 * confirmations and the login result come back through CallbackDispatcher or ToolboxCallbackHolder
 * instances, each tagged with its own code. onDestroy unregisters the receiver.
 */
package com.elderex.toolbox.setting;

import app.list.ActionReceiver;

import W6.SettingBinding;

import app.ThemedActivity;

import app.ui3.OptionsScreen;
import app.ui3.DialogManager;

import app.callback2.SettingCheckedListener;
import app.callback2.SettingClickListener;
import app.callback2.HomeRecommendCheckedListener;
import app.callback2.CallbackDispatcher;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.updatelog.UpdateLogActivity;
import com.elderex.toolbox.user.fastLoginActivity;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppUtils;
import app.util.ActivityUtil;
import app.util.CommonUtils2;
import app.util.UserSession;

import java.io.File;
import java.util.ArrayList;

import app.toolbox.upload.ToolboxCallbackHolder;

import app.ref.ActivityRef;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import views.ViewFinder;
import app.notify.NotificationHelper;
import app.download.DownloadListener2;
import tasks.AppLoadTask;
import app.selection.OptionItem;
import http.HttpClient;
import app.date.DateUtils;

public class settingActivity extends ThemedActivity {

    public static final int NO_ACTION = 0;

    /**
     * Inflated in onCreate. Every UI method here dereferences it, so none of them may run before
     * onCreate.
     */
    public SettingBinding binding;
    /**
     * Created in onCreate. login() sets its callback just before launching its inner launcher, so
     * the result of the login screen reaches CallbackDispatcher code 3.
     */
    public DownloadListener2 loginLauncher;

    /**
     * Registered in onCreate and set to null after unregistering in onDestroy, which keeps it from
     * being unregistered twice.
     */
    public ActionReceiver actionReceiver;
    /**
     * Works depth first: each child is deleted before its parent, and the method returns false at
     * the first child that fails, leaving the remaining entries in place. A null file returns
     * false. If list() returns null, the loop is skipped and only the delete of the directory
     * itself is attempted. Example: for directory a holding file b, b is deleted, then a.
     */
    public static boolean deleteRecursive(File file) {
        // 先删除子项，再删除自身
        if (file != null && file.isDirectory()) {

            String[] entries = file.list();
            if (entries != null) {
                for (String entryName : entries) {
                    File entry = new File(file, entryName);
                    if (!deleteRecursive(entry)) {
                        return false;
                    }
                }
            }
        }

        return file != null && file.delete();

    }

    public void account_manage(View view){
        Intent intent =new Intent(self, AccountBindingActivity.class);
        startActivity(intent);
    }

    /**
     * The store keeps the key "black" or "colorful", but the dialog works with display labels.
     * "black" maps to the first label, and anything else, including a missing key, maps to the
     * second label for preselection. The chosen option returns through code 1.
     */
    public void changeListStyle(View view) {
        ArrayList<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem("纯黑风格"));
        options.add(new OptionItem("官方多彩"));
        String currentItem = com.tencent.mmkv.MMKV.defaultMMKV().getString("list_style", "colorful");
        currentItem = "black".equals(currentItem) ? "纯黑风格" : "官方多彩";

        new OptionsScreen(self,
                options,
                currentItem,
                "列表风格",
                new CallbackDispatcher(this, 1)
        ).show();
    }

    /**
     * Unlike list_style, dark_mode stores the display label itself, so the stored value can be
     * passed straight in as the current item. The result returns through code 2.
     */
    public void changeUi(View view){
        ArrayList<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem("跟随系统"));
        options.add(new OptionItem("日间模式"));
        options.add(new OptionItem("深色模式"));


        new OptionsScreen(self,
                options,
                com.tencent.mmkv.MMKV.defaultMMKV().decodeString("dark_mode", "跟随系统"),
                "夜间模式",
                new CallbackDispatcher(this, 2)
        ).show();
    }

    public void checkUpdateLog(View view) {
       Intent intent = new Intent(self, UpdateLogActivity.class);
       startActivity(intent);

    }

    public void deleteCache(View view) {
        AppUtils.showFadingToast(self,"正在清理缓存...");
        // The toast is shown first. The cleanup itself runs in ActivityRef task code 4.
        new ActivityRef(this, 4).start();
    }
    public void deleteUser(View view) {
        // Only shows the confirmation. The account action runs in CallbackDispatcher code 0 if the
        // user confirms.
        DialogManager.getInstance().showAlertOnMainThread(new CallbackDispatcher(this,0),self,"提示","您是否要注销奇妙工具箱账户？\n\n注销后将无法使用该账号登录以及放弃该账号一切权益",
                "取消",  "注销","",true);
    }


    public void desktop(View view) {
        Intent intent = new Intent(self, urlBrowseActivity.class);
        intent.putExtra("title", "官方网站");
        intent.putExtra("url", "https://www.app-home.example/app");
        startActivity(intent);
    }

    public void douyin(View view) {
        HttpClient.openUrl(self, "https://v.douyin.com/PROFILE_ID/ 0@7.com");
    }

    /**
     * 通知页面更新
     */
   public final void notifyUserChanged() {
        // Sends action 2 to receivers for the "MainActivity" and "personFragment" actions.
        // recreate() comes last, so both broadcasts go out while this instance is still live, and
        // the screen is then rebuilt from the new state.
        Intent mainIntent = new Intent();
        mainIntent.putExtra("action", 2);
        mainIntent.setAction("MainActivity");
        self.sendBroadcast(mainIntent);
        Intent personIntent = new Intent();
        personIntent.putExtra("action", 2);
        personIntent.setAction("personFragment");
        self.sendBroadcast(personIntent);
        recreate();
    }

    public void login(View view) {
        // A logged-in user only sees account details, with the expiry time formatted as a date.
        // Otherwise the login screen is launched.
        if (UserSession.isLoggedIn()) {
            DialogManager.getInstance().showOkDialog(self,"我的信息","账号："+UserSession.getAccountName()
                    +"\n会员到期时间:"+ DateUtils.formatDate(UserSession.getExpireTime(), DateUtils.cnDateFormat));
        } else {
            DownloadListener2 launcher = loginLauncher;
            Intent intent = new Intent(self, fastLoginActivity.class);
            // The callback must be set before launch; otherwise the login result would not reach
            // this screen.
            launcher.callback = new CallbackDispatcher(this, 3);
            ((ActivityResultLauncher) launcher.launcher).launch(intent);
        }
    }

    public void logout(View view){
        // After the session is cleared and the navigation broadcasts are sent, refreshUi rereads
        // the session to redraw the account rows.
        UserSession.clear();
        CommonUtils2.sendNavigationBroadcasts(self);
        AppUtils.showFadingToast(self,"已退出登录");
        refreshUi();
    }

    /**
     * Runs on every resume. Each preference is read with its own default: DownloadNotify,
     * show_rank_recommend, ParserPreview2 and show_home_recommend default to true, and
     * show_website defaults to false. setChecked fires the checked listeners from onCreate only
     * when a switch's state actually changes.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshUi() {

        // 判断是否有下载通知
        boolean DownloadNotify = com.tencent.mmkv.MMKV.defaultMMKV().getBoolean("DownloadNotify", true);
        binding.switchDownloadNotify.setChecked(DownloadNotify);
        boolean showWebsite = com.tencent.mmkv.MMKV.defaultMMKV().getBoolean("show_website", false);
        binding.switchShowWebsite.setChecked(showWebsite);
        boolean show_rank_recommend = com.tencent.mmkv.MMKV.defaultMMKV().getBoolean("show_rank_recommend", true);
        binding.switchRankRecommend.setChecked(show_rank_recommend);
        boolean ParserPreview2 = com.tencent.mmkv.MMKV.defaultMMKV().getBoolean("ParserPreview2", true);
        binding.switchParserPreview.setChecked(ParserPreview2);
        // 首页推荐
        boolean showHomeRecommend = com.tencent.mmkv.MMKV.defaultMMKV().getBoolean("show_home_recommend", true);
        binding.switchHomeRecommend.setChecked(showHomeRecommend);
        String ui=com.tencent.mmkv.MMKV.defaultMMKV().decodeString("dark_mode", "跟随系统");
        binding.textDarkMode.setText(ui);
        // 更新列表显示方式
        String viewMode = com.tencent.mmkv.MMKV.defaultMMKV().getString("view_mode", "flow");
        // With no stored view_mode, "flow" is used. Both helpers need the same value so the label
        // and the column row stay consistent.
        updateViewModeLabel(viewMode);
        updateGridColumns(viewMode);
        // 更新列表风格
        String listStyle = com.tencent.mmkv.MMKV.defaultMMKV().getString("list_style", "colorful");
        // A stored style other than the two known keys leaves the label's current text unchanged.
        switch (listStyle) {
            case "black":
                binding.textListStyle.setText("纯黑风格");
                break;
            case "colorful":
                binding.textListStyle.setText("官方多彩");
                break;
        }
        if (UserSession.isLoggedIn()) {
            binding.textUserName.setText(UserSession.getAccountName());

            Glide.with(self).load(ViewFinder.avatarUrl(UserSession.getAvatarUrl()))
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.user_default)
                    .error(R.drawable.user_default)
                    .into(binding.imageAvatar);

            binding.layoutLoggedIn1.setVisibility(View.VISIBLE);
            binding.layoutLoggedIn3.setVisibility(View.VISIBLE);
            binding.layoutLoggedIn2.setVisibility(View.VISIBLE);

        } else {
            binding.layoutLoggedIn3.setVisibility(View.GONE);
            binding.layoutLoggedIn2.setVisibility(View.GONE);
            binding.imageAvatar.setImageResource(R.drawable.logo_gray);
            binding.textUserName.setText("立即登录账号");
            binding.layoutLoggedIn1.setVisibility(View.GONE);

        }

        // Checked separately from login state: any expiry time earlier than now hides the
        // membership row. For example, an expiry of 0 hides it.
        if (UserSession.getExpireTime() < System.currentTimeMillis()) {
            binding.layoutMembership.setVisibility(View.GONE);
        } else {
            binding.layoutMembership.setVisibility(View.VISIBLE);
        }

        binding.textVersion.setText("版本：0.4.5");
        // 隐私政策状态（是否显示撤回按钮）
        int user_agree = com.tencent.mmkv.MMKV.defaultMMKV().decodeInt("policy", 0);
        // A missing key reads as 0. Values 0 and -1 hide the withdraw-consent row, and every other
        // value shows it.
        if (user_agree == 0 || user_agree == -1) {
            binding.layoutRejectPolicy.setVisibility(View.GONE);
        } else {
            binding.layoutRejectPolicy.setVisibility(View.VISIBLE);
        }



    }

    public void rednote(View view) {
        HttpClient.openUrl(self, "https://www.xiaohongshu.com/user/profile/PROFILE_ID?xsec_token=XSEC_TOKEN&xsec_source=app_share&xhsshare=CopyLink&appuid=PROFILE_ID&apptime=1734575465&share_id=SHARE_ID");
    }

    public void rejectPolicy(View view) {
        // Confirmation is handled by ToolboxCallbackHolder code 28, not by the CallbackDispatcher
        // used elsewhere.
        DialogManager.getInstance().showAlertOnMainThread(new ToolboxCallbackHolder(this, 28),self,"提示","您是否要撤回隐私协议的同意？\n撤销同意后，将会退出账号登录",
                "取消",  "撤回","",true);
    }


    public void share(View view) {
        // The link at the end comes from the share_url preference, with the built-in site address
        // as the fallback.
        String content = "我分享一款优质应用给你啦~\n" +
                "奇妙工具箱：聚合1000+实用工具\n" +
                "拥有再多，不如有我！\n" +
                com.tencent.mmkv.MMKV.defaultMMKV().getString("share_url", "https://www.app-home.example/app");
        ActivityUtil.shareText(self, "分享应用", content);
    }

    public void wechat(View view) {
        // The toast and clipboard copy happen before the launch attempt. getLaunchIntentForPackage
        // returns null when the package is not installed, and in that case only the copy happens.
        AppUtils.showFadingToast(self,"复制公众号名字成功，快去关注吧！");
        String packageName = "com.tencent.mm";
        PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("公众号", "示例公众号");
        cmb.setPrimaryClip(mClipData);
        if (intent != null) {
            startActivity(intent);
        }
    }
    /**
     * The no-argument constructor binds to the looper of the thread that creates the activity.
     * Here it is used only for the delayed startup task.
     */
    public final Handler handler = new Handler();
    public boolean loading=false;

    /**
     * A view mode outside the four known values leaves the text and icon as they were.
     */
    public final void updateViewModeLabel(String viewMode) {
        switch (viewMode) {
            case "flow":
                binding.textViewMode.setText("流式布局");
                binding.imageViewMode.setImageResource(R.drawable.view_l);
                break;
            case "grid":
                binding.textViewMode.setText("方形宫格");
                binding.imageViewMode.setImageResource(R.drawable.grid);
                break;
            case "circle_grid":
                binding.textViewMode.setText("圆形宫格");
                binding.imageViewMode.setImageResource(R.drawable.circle_grid);
                break;
            case "list":
                binding.textViewMode.setText("垂直列表");
                binding.imageViewMode.setImageResource(R.drawable.view_list);
                break;
        }
    }

    /**
     * The column row is shown only for the two grid modes, and each mode has its own key and
     * default. Example: "grid" with nothing stored shows "3列", "circle_grid" with nothing stored
     * shows "4列", and "list" hides the row.
     */
    public final void updateGridColumns(String viewMode) {
        if ("grid".equals(viewMode) || "circle_grid".equals(viewMode)) {
            binding.layoutGridColumns.setVisibility(View.VISIBLE);
            int spanCount = "grid".equals(viewMode) ?
                    com.tencent.mmkv.MMKV.defaultMMKV().getInt("grid_columns", 3) :
                    com.tencent.mmkv.MMKV.defaultMMKV().getInt("circle_grid_columns", 4);
            binding.textGridColumns.setText(spanCount + "列");
        } else {
            binding.layoutGridColumns.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loginLauncher=new DownloadListener2(this);
        // This row's visibility is decided only here, from the "showWebsite" key. refreshUi does
        // not revisit it, so it changes only when the activity is created again.
        if (com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("showWebsite", false)) {
            binding.layoutWebsite.setVisibility(View.VISIBLE);
        } else {
            binding.layoutWebsite.setVisibility(View.GONE);
        }

        // SettingClickListener and SettingCheckedListener carry an integer code that selects the
        // action. The same code number means different things in the two classes; for example,
        // click 3 and checked 3 are unrelated.
        binding.toolbar.setNavigationOnClickListener(new SettingClickListener(this,8));
        binding.layoutAction3.setOnClickListener(new SettingClickListener(this,3));
        binding.switchDownloadNotify.setOnCheckedChangeListener(new SettingCheckedListener(this,0));
        binding.layoutMembership.setOnClickListener(new SettingClickListener(this,4));
        binding.switchHomeRecommend.setOnCheckedChangeListener(new HomeRecommendCheckedListener());

        binding.layoutAction5.setOnClickListener(new SettingClickListener(this,5));
        binding.switchParserPreview.setOnCheckedChangeListener(new SettingCheckedListener(this,1));
        binding.layoutAction6.setOnClickListener(new SettingClickListener(this,6));
        binding.layoutAction7.setOnClickListener(new SettingClickListener(this,7));
        binding.switchShowWebsite.setOnCheckedChangeListener(new SettingCheckedListener(this,2));

        binding.switchRankRecommend.setOnCheckedChangeListener(new SettingCheckedListener(this,3));


        binding.layoutAction9.setOnClickListener(new SettingClickListener(this,9));
        binding.layoutAction10.setOnClickListener(new SettingClickListener(this,10));

        binding.textAction0.setOnClickListener(new SettingClickListener(this,0));

        // 添加点击事件
        binding.layoutAction1.setOnClickListener(new SettingClickListener(this,1));
        binding.layoutGridColumns.setOnClickListener(new SettingClickListener(this,2));

        // Runs AppLoadTask code 4 about 500 ms after creation, on the handler's thread.
        handler.postDelayed(new AppLoadTask(this,4), 500);

        // 注册广播接收器
        actionReceiver =new ActionReceiver(this,17);
        IntentFilter filter = new IntentFilter();
        filter.addAction("libraryFragment");
        // From API 33 (TIRAMISU), registration goes through NotificationHelper. Older versions use
        // plain registerReceiver with the same receiver and filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerMessageReceiverOnSettings(this, actionReceiver, filter);
        } else {
            registerReceiver(actionReceiver, filter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing here, rather than only in onCreate, means changes made in screens launched
        // from this one appear on return.
        refreshUi();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 取消注册广播接收器
        if (actionReceiver != null) {
            // Needed so the receiver registered in onCreate does not outlive this activity.
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }
}
