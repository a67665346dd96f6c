/*
 * Shows whether several sign-in accounts are bound and lets the user bind or unbind them. onCreate
 * inflates and checks the layout, wraps the views in accountBinding and requests the server's
 * binding list. It then attaches an AccountBindingClickListener to each row with indices 0 to 6,
 * initialises QQLoginManager and the WeChat API, and registers bindReceiver. refreshBindStatus
 * paints the status rows from flags in the default MMKV store. The network helpers send the Token
 * header from UserSession and hand responses to callback objects. postBindMessage queues work on
 * uiHandler, and onDestroy unregisters the receiver.
 */
package com.elderex.toolbox.setting;

import app.list.ActionReceiver;

import app.browse.MultiActionHandler;

import ui.support.CallbackHolder;

import app.ThemedActivity;

import app.ui3.DialogManager;

import app.idphoto.listeners.TaskRunnable;

import app.cache2.CallbackDispatcher;

import app.binding.ShapeBuilder;

import app.callback2.AccountBindingClickListener;

import app.account.QQLoginManager;

import app.notify.NotificationHelper;

import wechat.WeChatApi;

import views.ViewFinder;

import http.HttpClient;
import app.net.HttpCallback;

import app.util.UserSession;

import okhttp3.Request;

import app.text.UrlBuilder;

import app.text.StringUtils;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

public class AccountBindingActivity extends ThemedActivity {
    public static final int defaultState = 0;
    public static final int initialCode = 0;

    public static final int DEFAULT_STATE = 0;
    /**
     * Holds every view the screen touches and is assigned only in onCreate, so methods that read
     * it must run after onCreate has passed every view check.
     */
    public ShapeBuilder accountBinding;
    /**
     * Created with the no-argument constructor during field initialisation, so it posts to the
     * Looper of the thread that constructs the activity, which is the main thread for a normally
     * launched activity.
     */
    public final android.os.Handler uiHandler = new android.os.Handler();
    /**
     * Stays null when onCreate throws before registration, which is why onDestroy checks it before
     * unregistering.
     */
    public ActionReceiver bindReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each lookup stores its ID in missingId before it runs. When a lookup returns null,
        // control falls out of the nesting to the throw with that ID still set. onCreate reaches
        // its return only when all twelve lookups succeed.
        View view = getLayoutInflater().inflate(2131558430, null, false);
        int missingId = 2131363164;
        LinearLayout firstItem = (LinearLayout) ViewFinder.findChildViewById(view, 2131363164);
        if (firstItem != null) {
            missingId = 2131363167;
            LinearLayout secondItem = (LinearLayout) ViewFinder.findChildViewById(view, 2131363167);
            if (secondItem != null) {
                missingId = 2131363174;
                LinearLayout thirdItem = (LinearLayout) ViewFinder.findChildViewById(view, 2131363174);
                if (thirdItem != null) {
                    missingId = 2131363180;
                    LinearLayout fourthItem = (LinearLayout) ViewFinder.findChildViewById(view, 2131363180);
                    if (fourthItem != null) {
                        missingId = 2131363190;
                        LinearLayout fifthItem = (LinearLayout) ViewFinder.findChildViewById(view, 2131363190);
                        if (fifthItem != null) {
                            missingId = 2131363206;
                            LinearLayout sixthItem = (LinearLayout) ViewFinder.findChildViewById(view, 2131363206);
                            if (sixthItem != null) {
                                missingId = 2131364469;
                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    missingId = 2131364629;
                                    TextView firstStatusText = (TextView) ViewFinder.findChildViewById(view, 2131364629);
                                    if (firstStatusText != null) {
                                        missingId = 2131364658;
                                        TextView secondStatusText = (TextView) ViewFinder.findChildViewById(view, 2131364658);
                                        if (secondStatusText != null) {
                                            missingId = 2131364684;
                                            TextView thirdStatusText = (TextView) ViewFinder.findChildViewById(view, 2131364684);
                                            if (thirdStatusText != null) {
                                                missingId = 2131364719;
                                                TextView fourthStatusText = (TextView) ViewFinder.findChildViewById(view, 2131364719);
                                                if (fourthStatusText != null) {
                                                    missingId = 2131364766;
                                                    TextView fifthStatusText = (TextView) ViewFinder.findChildViewById(view, 2131364766);
                                                    if (fifthStatusText != null) {
                                                        // The inflated root itself is cast, so a layout
                                                        // whose root is not a CoordinatorLayout fails here
                                                        // with ClassCastException rather than with the
                                                        // missing-view message.
                                                        CoordinatorLayout rootLayout = (CoordinatorLayout) view;
                                                        accountBinding = new ShapeBuilder(rootLayout, firstItem, secondItem, thirdItem,
                                                                fourthItem, fifthItem, sixthItem, toolbar, firstStatusText,
                                                                secondStatusText, thirdStatusText, fourthStatusText, fifthStatusText);
                                                        // setContentView and the accountBinding assignment
                                                        // both come before loadBindAccount and the listener
                                                        // setup, so the binding is already in place when the
                                                        // request is issued.
                                                        setContentView(rootLayout);

                                                        // 加载绑定状态
                                                        loadBindAccount();

                                                        // 设置返回按钮点击
                                                        ((Toolbar) accountBinding.bottomRightSize).setNavigationOnClickListener(new AccountBindingClickListener(this, 0));

                                                        // 设置QQ绑定点击
                                                        ((LinearLayout) accountBinding.topLeftSize).setOnClickListener(new AccountBindingClickListener(this, 1));

                                                        // 设置微信绑定点击
                                                        ((LinearLayout) accountBinding.topRightSize).setOnClickListener(new AccountBindingClickListener(this, 2));

                                                        // 设置Apple绑定点击
                                                        ((LinearLayout) accountBinding.topLeftCorner).setOnClickListener(new AccountBindingClickListener(this, 3));

                                                        // 设置华为绑定点击
                                                        ((LinearLayout) accountBinding.bottomLeftCorner).setOnClickListener(new AccountBindingClickListener(this, 4));

                                                        // 设置邮箱绑定点击
                                                        ((LinearLayout) accountBinding.bottomRightCorner).setOnClickListener(new AccountBindingClickListener(this, 5));

                                                        // 设置邮箱解绑点击
                                                        ((LinearLayout) accountBinding.topRightCorner).setOnClickListener(new AccountBindingClickListener(this, 6));

                                                        // Click listeners are attached above, but taps are
                                                        // dispatched on the main thread only after onCreate
                                                        // returns, so QQLoginManager and the WeChat API are
                                                        // initialised before any row handler can run.
                                                        QQLoginManager.init(self);

                                                        // 初始化微信SDK
                                                        WeChatApi.context = self;
                                                        WeChatApi.api = WXAPIFactory.createWXAPI(self, "YOUR_WECHAT_APP_ID", true);
                                                        WeChatApi.api.registerApp("YOUR_WECHAT_APP_ID");

                                                        IWXAPI api = WXAPIFactory.createWXAPI(self, null);
                                                        api.registerApp("YOUR_WECHAT_APP_ID");

                                                        // 注册广播接收器
                                                        bindReceiver = new ActionReceiver(this,16);
                                                        // The receiver is registered through
                                                        // NotificationHelper.registerMessageReceiver on API
                                                        // 33 (TIRAMISU) and later, and through plain
                                                        // registerReceiver below that. onDestroy undoes both
                                                        // paths with unregisterReceiver.
                                                        IntentFilter filter = StringUtils.intentFilterOf("loginActivity");
                                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                                            NotificationHelper.registerMessageReceiver(self,bindReceiver,filter);
                                                        } else {
                                                            self.registerReceiver(bindReceiver, filter);
                                                        }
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
                }
            }
        }
        // getResourceName turns the last attempted ID into its resource name. For example, if the
        // first two rows are found but the third is not, missingId was last set to the third row's
        // ID, and the exception names that resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 belongs to the email binding screen. Every other code is handed to
        // QQLoginManager.
        if (requestCode != 1001) {
            QQLoginManager.handleActivityResult(requestCode,resultCode,data);
        }

        // 处理邮箱绑定结果
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // A cancelled result, a null intent, or a missing or empty email extra leaves both
            // storage and the status rows untouched.
            String email = data.getStringExtra("email");
            if (email != null && !email.isEmpty()) {
                // 保存邮箱绑定信息
                MMKV.defaultMMKV().encode("email_bound", true);
                // Both keys must be written, because refreshBindStatus treats email as bound only
                // when email_bound is true and email_address is non-empty.
                MMKV.defaultMMKV().encode("email_address", email);

                // 更新UI显示
                refreshBindStatus();
            }
        }
    }
    

    
    /**
     * Repaints the five status texts from local MMKV flags alone, with no network call. Bound rows
     * get green text and unbound rows get grey. In this file it runs after a successful email
     * bind.
     */
    public final void refreshBindStatus() {
        // 直接从本地存储读取绑定状态
        MMKV mmkv = MMKV.defaultMMKV();
        // Keys that are absent read as false, so a store with no saved flags shows every row as
        // unbound.
        boolean qqBound = mmkv.getBoolean("qq_bound", false);
        boolean wechatBound = mmkv.getBoolean("wechat_bound", false);
        boolean appleBound = mmkv.getBoolean("apple_bound", false);
        boolean huaweiBound = mmkv.getBoolean("huawei_bound", false);
        boolean emailBound = mmkv.getBoolean("email_bound", false);
        // The empty-string default keeps emailAddress non-null, so the isEmpty check below cannot
        // throw. If email_bound is true but no address is stored, the row still shows unbound and
        // the unbind row is hidden.
        String emailAddress = mmkv.decodeString("email_address", "");
        
        System.out.println("更新绑定状态显示 - QQ: " + qqBound + ", 微信: " + wechatBound + ", Apple: " + appleBound + ", 华为: " + huaweiBound + ", 邮箱: " + emailBound + ", 邮箱地址: " + emailAddress);
        
        // 更新UI显示
        // QQ
        ((TextView) accountBinding.bottomRightEdge).setText(qqBound ? "已绑定" : "未绑定");
        ((TextView) accountBinding.bottomRightEdge).setTextColor(qqBound ? Color.parseColor("#4CAF50") : Color.parseColor("#666666"));
        
        // 微信
        ((TextView) accountBinding.bottomLeftEdge).setText(wechatBound ? "已绑定" : "未绑定");
        ((TextView) accountBinding.bottomLeftEdge).setTextColor(wechatBound ? Color.parseColor("#4CAF50") : Color.parseColor("#666666"));
        
        // Apple
        ((TextView) accountBinding.bottomLeftSize).setText(appleBound ? "已绑定" : "未绑定");
        ((TextView) accountBinding.bottomLeftSize).setTextColor(appleBound ? Color.parseColor("#4CAF50") : Color.parseColor("#666666"));
        
        // 华为
        ((TextView) accountBinding.topRightEdge).setText(huaweiBound ? "已绑定" : "未绑定");
        ((TextView) accountBinding.topRightEdge).setTextColor(huaweiBound ? Color.parseColor("#4CAF50") : Color.parseColor("#666666"));
        
        // 邮箱
        if (emailBound && !emailAddress.isEmpty()) {
            ((TextView) accountBinding.topLeftEdge).setText("已绑定");
            ((TextView) accountBinding.topLeftEdge).setTextColor(Color.parseColor("#4CAF50"));
            ((LinearLayout) accountBinding.topRightCorner).setVisibility(View.VISIBLE); // 显示解绑按钮
        } else {
            ((TextView) accountBinding.topLeftEdge).setText("未绑定");
            ((TextView) accountBinding.topLeftEdge).setTextColor(Color.parseColor("#666666"));
            ((LinearLayout) accountBinding.topRightCorner).setVisibility(View.GONE); // 隐藏解绑按钮
        }
    }

    /**
     * Sends the request through the shared HttpClient and returns at once. The response is
     * processed by the CallbackDispatcher built with this activity and 28, not by this method.
     */
    public final void loadBindAccount() {
        String url = "https://api.app-service.example/api3/tool/api/getBindAccount";
        HttpClient.getInstance().enqueue(new Request.Builder().url(url).header("Token", UserSession.getToken()).build(), (HttpCallback) new CallbackDispatcher(this,28));
    }
    
    /**
     * Only openId goes into the URL, as the id parameter. type is not sent to the server and is
     * passed only to MultiActionHandler, together with this activity. Unlike unbindAccount, no
     * loading dialog is shown here.
     */
    public final void bindAccount(String type, String openId) {
            String url = UrlBuilder.concat("https://api.app-service.example/api3/tool/api/bindAccount?id=", openId);
            System.out.println("调用绑定API: " + url);

            HttpClient.getInstance().enqueue(new Request.Builder().url(url).header("Token", UserSession.getToken()).build(), new MultiActionHandler(20,this,type));

    }
    
    public static void unbindAccount(AccountBindingActivity activity, String type) {
        // String.concat appends type as-is. For example, type "wechat" gives a URL ending in
        // "unbindAccount?type=wechat". A null type throws NullPointerException here, before the
        // dialog appears.
        String url = "https://api.app-service.example/api3/tool/api/unbindAccount?type=".concat(type);
        System.out.println("调用解绑API: " + url);
        // The loading dialog is shown before the request is queued. This method never dismisses
        // it, so that is left to the CallbackHolder built with 18, the activity, type and false.
        DialogManager.getInstance().showLoadingDialog(activity.self, "正在解绑...");
        HttpClient.getInstance().enqueue(new Request.Builder().url(url).header("Token", UserSession.getToken()).build(), new CallbackHolder(18,activity,type,false));

    }
    
    public static void postBindMessage(AccountBindingActivity activity, String message) {
        // Static so callers holding only an activity reference can use it. The TaskRunnable runs
        // later on uiHandler's thread, not inside this call.
        activity.uiHandler.post(new TaskRunnable(2,activity,message));

    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        // 注销广播接收器
        if (bindReceiver != null) {
            // Runs after super.onDestroy. Because bindReceiver is non-null only when onCreate
            // reached registration, an activity whose onCreate threw skips this call.
            unregisterReceiver(bindReceiver);

        }
    }
}
