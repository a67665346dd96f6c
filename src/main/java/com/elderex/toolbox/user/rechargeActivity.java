/*
 * Runs the membership purchase screen: it shows the user's current membership state, three paid
 * tiers and a list of member features, and takes payment through Alipay or WeChat Pay. A purchase
 * starts in createOrder, which asks the server for an order on the channel chosen by isWechatPay.
 * startPay then pays the order held in orderId, tradeInfo and responseText, saving a
 * rechargeRecord first. For WeChat, payPending is raised so that the next onResume runs
 * checkPayStatus against the server. refreshVipStatus, the success path, redraws the header
 * through refreshMemberInfo and deletes the saved records. The channel flag, tier name and order
 * fields are mutable state shared by these steps, so they must be set before the step that reads
 * them.
 */
package com.elderex.toolbox.user;

import app.list.ToolboxAdapter;

import app.binding.SettingsBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionRunnable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.rechargeRecord;
import com.elderex.toolbox.myViews.layoutmanager.NoScrollLayoutManager;
import com.elderex.toolbox.myViews.scroll.XiaYiYeNestedScrollView;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import app.account.ProductInfo;
import app.account.PaymentCallback;
import app.account.ButtonClickListener;
import app.account.ProductOption;

import app.util.AppUtils;
import app.util.UserSession;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.litepal.LitePal;

import app.format.CountFormatter;
import app.text.ClickSpan;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import views.ViewFinder;

import app.text.StringUtils;

import app.config.ApiUrls;

import app.toolbox.callbacks.ToolboxCallback;

import app.dispatch6.CallbackDispatcher2;

import alipay.AlipayCallback;
import alipay.BindingHolder;
import alipay.PaySession;

import app.net.HttpCallback;
import app.pay.PayResultListener;
import app.text.UrlBuilder;
import app.toolbox.callbacks.MultiCallback;
import app.wxpay.WxPayManager;

import com.tencent.mm.opensdk.modelpay.PayReq;

import futures.DispatchRunnable;

import org.json.JSONException;
import org.json.JSONObject;

import app.theme2.CommonUtils;

import app.adapter.MultiTypeAdapter;

import http.HttpClient;

/**
 * Extends ThemedActivity, which supplies self (used wherever a context or activity is needed) and
 * darkMode; every view is reached through binding, which exists only once onCreate has found all
 * required views.
 */
public class rechargeActivity extends ThemedActivity {
    public static final int INITIAL_VALUE = 0;
    public final Handler handler = new Handler();
    public SettingsBinding binding;
    public int selectedProduct = 0;
    /**
     * Set in onCreate to 50 dp in pixels; at a density of 3 that is 150 px.
     */
    public int toolbarHeight = 0;
    public int currentTab = 0;
    /**
     * The order fields start empty and are read by startPay and checkPayStatus: orderId goes into
     * the saved record and the status check, tradeInfo is handed to the Alipay call, and
     * responseText must hold the full order reply whose data object carries the WeChat fields.
     */
    public String tradeNo = "";
    public String tradeInfo = "";
    public String orderId = "";
    public String responseText = "";
    /**
     * Chooses the channel in all three steps, namely the order address, the payment SDK and the
     * status-check address; false means Alipay.
     */
    public boolean isWechatPay = false;
    /**
     * Raised only in the WeChat branch of startPay, just before the request goes to WeChat; while
     * it is true, each onResume posts another status check.
     */
    public boolean payPending = false;
    /**
     * Defaults to the name of the first tier added in onCreate. It is sent as the order's type,
     * stored in the record, logged with the success event, and compared with "永久会员" to decide on
     * the group dialog.
     */
    public String memberType = "月度会员";
    /**
     * Filled once in onCreate with 34 rows and shown in the tabsView list.
     */
    public final ArrayList<ProductInfo> featureItems = new ArrayList<>();
    /**
     * Holds the three tiers, added in onCreate in the order month, year, forever.
     */
    public final ArrayList<ProductOption> productOptions = new ArrayList<>();
    /**
     * Built in onCreate and attached to the inputView list.
     */
    public ToolboxAdapter productAdapter;

    /**
     * Runs on every return to the screen, including when WeChat hands control back after paying.
     * This lets a pending WeChat order be checked without the user doing anything; when payPending
     * is false the check does nothing.
     */
    @Override
    public final void onResume() {
        super.onResume();
        checkPayStatus();
    }

    /**
     * Shows a loading dialog, then posts the pending order's id to the pay-result endpoint of the
     * channel that was used. The reply goes to ToolboxCallback 5, wrapped in HttpClient mode 1;
     * the dialog is not dismissed here.
     */
    public final void checkPayStatus() {

        if (this.payPending) {

            DialogManager.getInstance().showLoadingDialog(self, "正在检查支付状态");
            HttpClient httpClient = HttpClient.getInstance();
            String apiUrl = isWechatPay ? ApiUrls.checkPayResultWechatUrl : ApiUrls.checkPayResultAlipayUrl;
            // A single pair in the "(key,value)" notation parsed below; for an orderId of A1 it
            // reads "(order,A1)".
            String params = "(order," + orderId + ")";
            ToolboxCallback toolboxCallback = new ToolboxCallback(this, 5);
            HttpClient.getSharedClient().cancelAll();
            // If the configured address does not start with http (which also covers https), a
            // fixed fallback URL is used instead. This means Request.Builder.url always gets a
            // parseable URL rather than throwing.
            if (!apiUrl.startsWith("http")) {
                apiUrl = "http://www.baidu.com";
            }
            // Parameters are written as "(key,value)" pairs separated by "%%"
            HashMap<String, String> parameters = new HashMap<>();
            // Splitting "(order,A1)" on "%%" gives one piece. Empty pieces, such as one from a
            // leading or doubled separator, are skipped.
            for (String pair : params.split("%%")) {
                if (!pair.isEmpty()) {
                    // The key is the text between the opening parenthesis and the comma, which is
                    // "order" in the example.
                    String key = CountFormatter.substringBetween(pair, "(", ",");
                    // The appended sentinel marks the end of the pair, so the value runs from the
                    // comma to the pair's end. That is "A1)" in the example, and the closing
                    // parenthesis is then handled by sliceText.
                    String value = CountFormatter.substringBetween(pair.concat("分割x它"), ",", "分割x它");
                    if (value.endsWith(")")) {
                        value = StringUtils.sliceText(1, 0, value);
                    }
                    // A repeated key replaces the earlier value, since HashMap keeps one value per
                    // key.
                    parameters.put(key, value);
                }
            }
            // The map becomes a form-encoded POST body, and the session token goes in the Token
            // header, as in createOrder.
            FormBody body = HttpClient.buildParamBody(parameters);
            Request.Builder builder = new Request.Builder();
            builder.post(body);
            builder.url(apiUrl);
            builder.header("Token", UserSession.getToken());
            Request request = builder.build();
            // Sent asynchronously on httpClient.client, so the method returns before any reply
            // arrives.
            httpClient.client.newCall(request).enqueue(new HttpClient(toolboxCallback, 1));
        }
    }

    /**
     * The order service of each channel. The code names no address for it: these are built like
     * the pay-result checks of the same backend.
     */
    public static final String createOrderAlipayUrl = UrlBuilder.concat(ApiUrls.apiHost, "/tool/api/createOrderAlipay");
    /**
     * Both order addresses are fixed when the class is first loaded, from ApiUrls.apiHost as it is
     * at that moment.
     */
    public static final String createOrderWechatUrl = UrlBuilder.concat(ApiUrls.apiHost, "/tool/api/createOrderWechat");

    /**
     * Asks the server for an order of the chosen membership (memberType) on the chosen channel
     * (isWechatPay), sending the user token. ToolboxCallback 6 keeps the order and has it paid.
     */
    public final void createOrder() {
        DialogManager.getInstance().showLoadingDialog(self, "正在创建订单");
        HashMap<String, String> parameters = new HashMap<>();
        // memberType must already hold the chosen tier's name; it is sent verbatim as the type
        // field, for example "年度会员".
        parameters.put("type", memberType);
        Request.Builder builder = new Request.Builder();
        builder.url(isWechatPay ? createOrderWechatUrl : createOrderAlipayUrl);
        builder.post(HttpClient.buildParamBody(parameters));
        builder.header("Token", UserSession.getToken());
        // Unlike checkPayStatus, this cancels nothing before sending, so an order request can run
        // alongside other calls.
        HttpClient.getInstance().enqueue(builder.build(), (HttpCallback) new ToolboxCallback(this, 6));
    }

    /**
     * Pays the order just made, which is kept as a recharge record until a purchase goes through.
     * Alipay takes the order string (tradeInfo) and reports to AlipayCallback 0; WeChat takes the
     * order's pay request (in responseText) and reports to WXPayActivity, and the return to this
     * screen then checks the order (checkPayStatus).
     */
    public final void startPay() {
        // The record is written through LitePal before any SDK call, stamped with wall-clock
        // milliseconds, so it outlives a payment that never returns. refreshVipStatus later
        // deletes all records of this type.
        rechargeRecord record = new rechargeRecord();
        record.setOrderId(orderId);
        record.setMemberType(memberType);
        record.setWechatPay(isWechatPay);
        record.setTime(System.currentTimeMillis());
        record.save();
        // Alipay branch: payPending stays false, so no status check runs on resume. The result
        // comes back through the PayResultListener, whose target is this activity.
        if (!isWechatPay) {
            PayResultListener listener = new PayResultListener();
            listener.target = this;
            PaySession session = new PaySession();
            session.callback = listener;
            // The order string and the callback chain run on a new thread, keeping the payment
            // call off the main thread, and startPay returns at once.
            new Thread(new DispatchRunnable(1, tradeInfo, new BindingHolder(new AlipayCallback(session, 0), this, null, 0))).start();
            return;
        }
        WxPayManager manager = WxPayManager.getInstance(this);
        // Without the WeChat app the request cannot be sent, so the loading dialog is closed and
        // the user is told; payPending is left unchanged.
        if (!manager.wxApi.isWXAppInstalled()) {
            DialogManager.getInstance().dismissLoadingDialog();
            AppUtils.showFadingToast(self, "您还未安装微信客户端");
            return;
        }
        try {
            // Text that is not JSON, a missing data object or any missing required field throws
            // JSONException. That is caught below, which closes the dialog and shows the message.
            JSONObject order = new JSONObject(responseText).getJSONObject("data");
            PayReq request = new PayReq();
            request.appId = order.getString("appid");
            request.partnerId = order.getString("partnerid");
            request.prepayId = order.getString("prepayid");
            // package is the only optional field; when absent it defaults to "Sign=WXPay".
            request.packageValue = order.optString("package", "Sign=WXPay");
            request.nonceStr = order.getString("noncestr");
            request.timeStamp = order.getString("timestamp");
            request.sign = order.getString("sign");
            // The manager is given a MultiCallback bound to this activity. payPending is raised
            // before sendReq, so the onResume that follows WeChat's return already sees it.
            manager.payHelper = new MultiCallback(this, 0);
            payPending = true;
            manager.wxApi.sendReq(request);
        } catch (JSONException e) {
            DialogManager.getInstance().dismissLoadingDialog();
            AppUtils.showFadingToast(self, "支付失败：" + e.getMessage());
        }
    }

    /**
     * Opens the in-app browser screen on the member group's invitation page, with "QQ群" as the
     * title. It is static and takes the activity as an argument.
     */
    public static void handleMenuAction(rechargeActivity activity) {

        Intent intent = new Intent(activity.self, urlBrowseActivity.class);
        intent.putExtra("url", "http://qm.qq.com/cgi-bin/qm/qr?_wv=1027&k=YOUR_GROUP_KEY&authKey=YOUR_AUTH_KEY&noverify=0&group_code=YOUR_GROUP_CODE");
        intent.putExtra("title", "QQ群");
        activity.startActivity(intent);
    }

    /**
     * Success path. It clears the home-recommendation flag in MMKV, closes the loading dialog,
     * logs paySuccess and the tier through Umeng, thanks the user, and redraws the header from
     * UserSession.
     */
    public static void refreshVipStatus(rechargeActivity activity) {

        MMKV.defaultMMKV().encode("show_home_recommend", false);
        DialogManager.getInstance().dismissLoadingDialog();
        MobclickAgent.onEvent(activity.self, "paySuccess");
        MobclickAgent.onEvent(activity.self, "paySuccessType", activity.memberType);
        AppUtils.showFadingToast(activity.self, "开通成功，感谢支持！");
        activity.refreshMemberInfo();
        // deleteAll removes every saved recharge record, whichever order it belongs to.
        LitePal.deleteAll(rechargeRecord.class);
        // Only a permanent purchase, judged by memberType rather than by the refreshed expiry,
        // offers the group dialog; ActionRunnable 6 receives the user's answer.
        if (activity.memberType.equals("永久会员")) {
            DialogManager dialogManager = DialogManager.getInstance();
            ThemedActivity themedActivity = activity.self;
            ActionRunnable actionRunnable = new ActionRunnable(activity, 6);
            dialogManager.showAlertOnMainThread(actionRunnable, themedActivity, "提示", "非常感谢您的支持，可以选择加入我们的永久会员QQ群，即时反馈问题以及建议新功能！", "加入", "取消", "", true);
        }
    }

    /**
     * Redraws the header from UserSession: the avatar (with a fallback drawable), the nickname,
     * and one of three states chosen by the VIP expiry time in epoch milliseconds. Safe to call
     * again at any time after binding exists.
     */
    public final void refreshMemberInfo() {

        ViewFinder.loadImage(self, (ShapeableImageView) this.binding.seekBarView, UserSession.getAvatarUrl(), 2131231902);
        this.binding.titleView.setText(UserSession.getNickname());
        // An expiry at or above 9999999999999 ms counts as permanent membership. The buy button is
        // disabled, the badge shown and the group menu item made visible.
        if (UserSession.getVipExpireTime() >= 9999999999999L) {
            ((TextView) this.binding.spacerView).setText("尊贵的永久会员");
            ((MaterialButton) this.binding.headerView).setEnabled(false);
            ((MaterialButton) this.binding.headerView).setText("已达最高等级");
            ((ImageView) this.binding.panelView).setVisibility(View.VISIBLE);
            ((Toolbar) this.binding.dividerView).getMenu().findItem(2131363730).setVisible(true);
            return;
        } else if (UserSession.getVipExpireTime() > System.currentTimeMillis()) {
            TextView textView = (TextView) this.binding.spacerView;
            StringBuilder builder = new StringBuilder();
            builder.append("会员有效天数：");
            builder.append(Math.round((UserSession.getVipExpireTime() - System.currentTimeMillis()) / 1000.0d / 60.0d / 60.0d / 24.0d));
            builder.append("天");
            textView.setText(builder.toString());
            ((MaterialButton) this.binding.headerView).setText("续费会员");
            ((Toolbar) this.binding.dividerView).getMenu().findItem(2131363730).setVisible(false);
            ((ImageView) this.binding.panelView).setVisibility(View.VISIBLE);
            return;
        } else {
            ((ImageView) this.binding.panelView).setVisibility(View.INVISIBLE);
            ((Toolbar) this.binding.dividerView).getMenu().findItem(2131363730).setVisible(false);
            ((MaterialButton) this.binding.headerView).setText("立即开通");
            ((TextView) this.binding.spacerView).setText("开通奇妙会员，享受更多功能");
        }
    }

    /**
     * Inflates the layout and checks that every required view exists before building binding. It
     * then sets up the bars, header, tiers, feature list, terms link and button listeners, in that
     * order; refreshMemberInfo needs binding to exist first.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(2131558636, null, false);
        // missingId is updated before each lookup. When any lookup returns null, the nested checks
        // fall through to the exception at the end, which names the first absent view.
        int missingId = 2131362240;
        MaterialButton actionButton = (MaterialButton) ViewFinder.findView(root, 2131362240);
        if (actionButton != null) {
            missingId = 2131362248;
            MaterialButton headerView = (MaterialButton) ViewFinder.findView(root, 2131362248);
            if (headerView != null) {
                missingId = 2131362263;
                MaterialButton footerView = (MaterialButton) ViewFinder.findView(root, 2131362263);
                if (footerView != null) {
                    missingId = 2131362307;
                    CardView titleView = (CardView) ViewFinder.findView(root, 2131362307);
                    if (titleView != null) {
                        missingId = 2131362629;
                        View subtitleView = ViewFinder.findView(root, 2131362629);
                        if (subtitleView != null) {
                            missingId = 2131362631;
                            View summaryView = ViewFinder.findView(root, 2131362631);
                            if (summaryView != null) {
                                missingId = 2131362993;
                                ImageView dividerView = (ImageView) ViewFinder.findView(root, 2131362993);
                                if (dividerView != null) {
                                    missingId = 2131362994;
                                    ShapeableImageView spacerView = (ShapeableImageView) ViewFinder.findView(root, 2131362994);
                                    if (spacerView != null) {
                                        missingId = 2131363030;
                                        // This view must exist, but it is not passed into the
                                        // binding.
                                        if (ViewFinder.findView(root, 2131363030) != null) {
                                            missingId = 2131363490;
                                            TextView spinnerView = (TextView) ViewFinder.findView(root, 2131363490);
                                            if (spinnerView != null) {
                                                missingId = 2131363502;
                                                XiaYiYeNestedScrollView sliderView = (XiaYiYeNestedScrollView) ViewFinder.findView(root, 2131363502);
                                                if (sliderView != null) {
                                                    missingId = 2131363683;
                                                    RecyclerView panelView = (RecyclerView) ViewFinder.findView(root, 2131363683);
                                                    if (panelView != null) {
                                                        missingId = 2131363961;
                                                        RecyclerView seekBarView = (RecyclerView) ViewFinder.findView(root, 2131363961);
                                                        if (seekBarView != null) {
                                                            // The root is cast to ConstraintLayout only after
                                                            // the earlier lookups succeed; any other root type
                                                            // would throw ClassCastException here.
                                                            ConstraintLayout layout = (ConstraintLayout) root;
                                                            missingId = 2131364404;
                                                            TextView numberPickerView = (TextView) ViewFinder.findView(root, 2131364404);
                                                            if (numberPickerView != null) {
                                                                missingId = 2131364350;
                                                                TextView spaceView = (TextView) ViewFinder.findView(root, 2131364350);
                                                                if (spaceView != null) {
                                                                    missingId = 2131364471;
                                                                    Toolbar containerView = (Toolbar) ViewFinder.findView(root, 2131364471);
                                                                    if (containerView != null) {
                                                                        missingId = 2131364874;
                                                                        TextView dateChipView = (TextView) ViewFinder.findView(root, 2131364874);
                                                                        if (dateChipView != null) {
                                                                            this.binding = new SettingsBinding(layout, actionButton, headerView, footerView, titleView, subtitleView, summaryView, dividerView, spacerView, spinnerView, sliderView, panelView, seekBarView, numberPickerView, spaceView, containerView, dateChipView);
                                                                            setContentView(layout);
                                                                            // The promo card shows only when a non-empty
                                                                            // bigcard_id is stored; its text is bigcard_word,
                                                                            // which is empty when unset.
                                                                            if (MMKV.defaultMMKV().decodeString("bigcard_id", "").isEmpty()) {
                                                                                ((CardView) this.binding.footerView).setVisibility(View.GONE);
                                                                            } else {
                                                                                ((CardView) this.binding.footerView).setVisibility(View.VISIBLE);
                                                                                String word = MMKV.defaultMMKV().decodeString("bigcard_word", "");
                                                                                this.binding.summaryView.setText(word);
                                                                            }
                                                                            this.toolbarHeight = android.support.v4.media.session.UiHelpers.dpToPx(self, 50.0f);
                                                                            ImmersionBar immersionBar = ImmersionBar.with(this);
                                                                            // Dark status-bar and navigation icons are requested
                                                                            // only when the theme is not dark. Setting
                                                                            // statusBarColor to 0 makes the status bar fully
                                                                            // transparent.
                                                                            immersionBar.statusBarDarkFont(!this.darkMode, 0.2f);
                                                                            immersionBar.getBarParams().statusBarColor = 0;
                                                                            immersionBar.navigationBarDarkIcon(!this.darkMode, 0.2f);
                                                                            immersionBar.fitsSystemWindows(true);
                                                                            immersionBar.init();
                                                                            // The navigation bar color comes from a theme
                                                                            // attribute, falling back to -1, which is opaque
                                                                            // white, when the theme lacks it.
                                                                            getWindow().setNavigationBarColor(CommonUtils.resolveIntAttr(this.self, 2130969679, -1));
                                                                            ((Toolbar) this.binding.dividerView).setNavigationOnClickListener(new ButtonClickListener(this, 3));
                                                                            // Push the toolbar below the system status bar
                                                                            AppCompatActivity host = self;
                                                                            // getIdentifier returns 0 when the system has no
                                                                            // status_bar_height dimension; the toolbar then gets
                                                                            // no top padding.
                                                                            int identifier = host.getResources().getIdentifier("status_bar_height", "dimen", "android");
                                                                            int statusBarHeight = identifier > 0 ? host.getResources().getDimensionPixelSize(identifier) : 0;
                                                                            ((Toolbar) this.binding.dividerView).setPadding(0, statusBarHeight, 0, 0);
                                                                            ((Toolbar) this.binding.dividerView).requestLayout();
                                                                            refreshMemberInfo();
                                                                            // Prices come from MMKV, with 6, 18 and 29 as
                                                                            // defaults when unset. Only the monthly tier is
                                                                            // flagged true, which matches memberType's default.
                                                                            this.productOptions.add(new ProductOption(MMKV.defaultMMKV().decodeInt("money_month", 6), "月度会员", "有效期31天", true));
                                                                            this.productOptions.add(new ProductOption(MMKV.defaultMMKV().decodeInt("money_year", 18), "年度会员", "有效期365天", false));
                                                                            this.productOptions.add(new ProductOption(MMKV.defaultMMKV().decodeInt("money_forever", 29), "永久会员", "无限期使用", false));
                                                                            this.productAdapter = new ToolboxAdapter(this, 22);
                                                                            NoScrollLayoutManager productLayoutManager = new NoScrollLayoutManager();
                                                                            // 1 is the vertical orientation constant, so the
                                                                            // tiers stack top to bottom.
                                                                            productLayoutManager.setOrientation(1);
                                                                            ((RecyclerView) this.binding.inputView).setLayoutManager(productLayoutManager);
                                                                            ((RecyclerView) this.binding.inputView).setAdapter(this.productAdapter);
                                                                            ((XiaYiYeNestedScrollView) this.binding.scrollView).setXiaYiYeOnScrollChanged(new PaymentCallback(this));
                                                                            // Thirty-four rows, each with a title, a description
                                                                            // and an icon resource, shown in this order.
                                                                            this.featureItems.add(new ProductInfo("全平台同步", "支持Android、iOS、鸿蒙、网页", 2131231259));
                                                                            this.featureItems.add(new ProductInfo("万能解析", "多平台图片、视频解析下载", 2131231717));
                                                                            this.featureItems.add(new ProductInfo("主页解析", "支持主页作品批量下载", 2131231723));
                                                                            this.featureItems.add(new ProductInfo("资源嗅探", "一键嗅探网站资源", 2131231160));
                                                                            this.featureItems.add(new ProductInfo("云端同步", "所有数据支持同步云端", 2131231218));
                                                                            this.featureItems.add(new ProductInfo("配料识别", "分析产品配料", 2131231514));
                                                                            this.featureItems.add(new ProductInfo("药品分析", "分析药品组成、用法、禁忌", 2131231283));
                                                                            this.featureItems.add(new ProductInfo("文本转语音", "将文本转换为自然流畅的语音", 2131231734));
                                                                            this.featureItems.add(new ProductInfo("图片去水印", "去除图片中的水印、多余物体", 2131231570));
                                                                            this.featureItems.add(new ProductInfo("去除图片背景", "移除主体背景，实现智能抠图", 2131231324));
                                                                            this.featureItems.add(new ProductInfo("证件照制作", "快速制作标准证件照片，支持多种尺寸规格", 2131231396));
                                                                            this.featureItems.add(new ProductInfo("人脸高清化", "将人像图片高清化显示", 2131231314));
                                                                            this.featureItems.add(new ProductInfo("图像清晰度增强", "无损提升图片分辨率", 2131231089));
                                                                            this.featureItems.add(new ProductInfo("图片去摩尔纹", "消除摩尔纹干扰", 2131231329));
                                                                            this.featureItems.add(new ProductInfo("手写文本识别", "分析并识别手写文本", 2131231773));
                                                                            this.featureItems.add(new ProductInfo("文档矫正增强", "纠正歪曲的文档图片", 2131231265));
                                                                            this.featureItems.add(new ProductInfo("表格文字识别", "识别表格文字生成CSV文件", 2131231658));
                                                                            this.featureItems.add(new ProductInfo("语音转文本", "将音频文件转换为可编辑的文字文本", 2131231735));
                                                                            this.featureItems.add(new ProductInfo("文档去手写", "去除文档中的手写笔迹", 2131231271));
                                                                            this.featureItems.add(new ProductInfo("黑白图像上色", "为黑白图像一键上色", 2131231228));
                                                                            this.featureItems.add(new ProductInfo("图像去雾", "消除照片中的雾气", 2131231341));
                                                                            this.featureItems.add(new ProductInfo("图像对比度增强", "提升图片明暗差异", 2131231308));
                                                                            this.featureItems.add(new ProductInfo("图像无损放大", "放大图片同时保持清晰", 2131231196));
                                                                            this.featureItems.add(new ProductInfo("拉伸图像恢复", "修复拉伸变形的图片", 2131231330));
                                                                            this.featureItems.add(new ProductInfo("图像色彩增强", "优化图片色彩", 2131231225));
                                                                            this.featureItems.add(new ProductInfo("文档图片去底纹", "清除文档底纹和背景", 2131231264));
                                                                            this.featureItems.add(new ProductInfo("图像风格转换", "将图片转换为不同艺术风格", 2131231526));
                                                                            this.featureItems.add(new ProductInfo("图像去噪", "去除照片中的噪点", 2131231571));
                                                                            this.featureItems.add(new ProductInfo("图片转链接", "将图片转换为无损永久直链", 2131231535));
                                                                            this.featureItems.add(new ProductInfo("企业查询", "查询企业单位的详细信息", 2131231230));
                                                                            this.featureItems.add(new ProductInfo("无限标签", "支持创建无限个标签", 2131231417));
                                                                            this.featureItems.add(new ProductInfo("粤语互译", "跟老广无障碍交流", 2131231702));
                                                                            this.featureItems.add(new ProductInfo("方言翻译", "支持全国大部分方言互译", 2131231315));
                                                                            this.featureItems.add(new ProductInfo("享受后续全部特权", "后续还有很多好功能哦", 2131231732));
                                                                            MultiTypeAdapter featureAdapter = new MultiTypeAdapter(this, this.featureItems, 19);
                                                                            ((RecyclerView) this.binding.tabsView).setAdapter(featureAdapter);
                                                                            ((RecyclerView) this.binding.tabsView).setLayoutManager(new NoScrollLayoutManager());
                                                                            ((Toolbar) this.binding.dividerView).setOnMenuItemClickListener(new CallbackDispatcher2(this, 3));
                                                                            ThemedActivity themedActivity = self;
                                                                            TextView subtitle = this.binding.subtitleView;
                                                                            final String[] terms = {"会员须知"};
                                                                            int linkColor = CommonUtils.resolveIntAttr(themedActivity, 2130970033, 0);
                                                                            PaymentCallback callback = new PaymentCallback(this);
                                                                            SpannableString str = new SpannableString("购买会员则表示同意奇妙工具箱的《会员须知》");
                                                                            String term = terms[0];
                                                                            int end;
                                                                            // Color every occurrence of the term and make it clickable
                                                                            for (int start = "购买会员则表示同意奇妙工具箱的《会员须知》".indexOf(term); start >= 0; start = "购买会员则表示同意奇妙工具箱的《会员须知》".indexOf(term, end)) {
                                                                                end = term.length() + start;
                                                                                // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted
                                                                                // at either edge of the span is not covered by it.
                                                                                str.setSpan(new ForegroundColorSpan(linkColor), start, end, 33);
                                                                                str.setSpan(new ClickSpan(callback, term), start, end, 33);
                                                                            }
                                                                            subtitle.setText(str);
                                                                            // Without LinkMovementMethod, the ClickSpan would
                                                                            // receive no taps.
                                                                            subtitle.setMovementMethod(LinkMovementMethod.getInstance());
                                                                            ((MaterialButton) this.binding.toggleView).setOnClickListener(new ButtonClickListener(this, 0));
                                                                            this.binding.actionButton.setOnClickListener(new ButtonClickListener(this, 1));
                                                                            ((MaterialButton) this.binding.headerView).setOnClickListener(new ButtonClickListener(this, 2));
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into the
        // view's resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
