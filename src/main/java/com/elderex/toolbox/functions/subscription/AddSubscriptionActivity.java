/*
 * Backs a form that creates or edits one Subscription record stored through LitePal. onCreate
 * inflates the layout, puts its views into the ShapeBuilder slots, and fills the form from the
 * stored record when the intent carries a positive subscription_id. The picker methods open
 * dialogs whose listeners are AddSubscriptionCallbacks instances built with this activity and an
 * int code. The fields subscribeDate, billingCycle and imageUrl hold the chosen values until
 * saveSubscription checks the inputs, copies everything into subscription and saves it.
 * updateEndDate and updateAutoRenewView derive the end-date row from those fields and the
 * auto-renew switch.
 */
package com.elderex.toolbox.functions.subscription;

import app.ThemedActivity;

import app.ui3.OptionsScreen;
import app.ui3.OptionSheet;
import app.ui3.DialogManager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.ShapeBuilder;
import app.cache2.CallbackDispatcher;
import app.nav.ClickHandler;
import app.selection.OptionItem;
import app.subscription.AddSubscriptionCallbacks;
import app.theme2.CommonUtils;
import app.util.AppUtils;

import cloud.upload.CosUploader;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.database.Subscription;

import androidx.activity.result.ActivityResultLauncher;

import listeners.CheckBoxListener;

import views.ViewFinder;

import app.report.ErrorReporter;

import options.DatePickerConfig;

import picker.DatePickerDialog2;

import wheel.FillMode;

import app.text.EditTextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddSubscriptionActivity extends ThemedActivity {

    /**
     * Holds the layout's views under corner, edge and size slot names. onCreate assigns each slot,
     * for example topLeftEdge is the end-date TextView and bottomRightEdge is the auto-renew
     * switch. Other methods cast the slot back to that type.
     */
    public ShapeBuilder bindings;

    /**
     * Static, so every instance shares it. It formats epoch millis as a zero-padded year, month
     * and day, each followed by its Chinese suffix.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    /**
     * In edit mode onCreate replaces it with the loaded record. Otherwise it is a fresh instance,
     * and saving it inserts a new row.
     */
    public Subscription subscription;
    /**
     * Set as soon as a positive subscription_id arrives, before the lookup, so it stays true even
     * when LitePal finds no row.
     */
    public boolean editMode = false;
    /**
     * Epoch millis of the subscription start. -1 means not chosen yet, and every check treats any
     * value of 0 or less as unset.
     */
    public long subscribeDate = -1;
    /**
     * Empty means no icon has been chosen, and saveSubscription then leaves the record's stored
     * image URL untouched.
     */
    public String imageUrl = "";
    /**
     * Value 3 (permanent) has no end date. The end-date paths return or skip the Calendar step for
     * it, and saving clears the stored one.
     */
    public int billingCycle = 0; // 0:月, 1:季, 2:年, 3:永久
    /**
     * Registered as a field initializer so the registration happens before the activity is
     * started, which the Activity Result API requires. Results go to an AddSubscriptionCallbacks
     * built with code 1.
     */
    public final ActivityResultLauncher iconPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new AddSubscriptionCallbacks(this, 1));

    public AddSubscriptionActivity() {

    }

    /**
     * Each picker method calls this before opening its dialog. When no view has focus there is no
     * window token, so nothing happens.
     */
    public final void hideKeyboard() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        android.view.View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A permanent cycle or an unset start shows the not-applicable text. Otherwise the end is the
     * start plus one period. Calendar.add pins the day to the month's length, so a start on the
     * 31st plus one month into a 30-day month ends on the 30th.
     */
    public final void updateEndDate() {
        if (billingCycle == 3 || subscribeDate <= 0) {
            ((TextView) bindings.topLeftEdge).setText("不适用");
            return;
        }

        // In edit mode a stored end date is kept as long as auto-renew is off. With auto-renew on,
        // the computed date is shown and is not written back to subscription.
        if (editMode && subscription.getEndDate() > 0 && !((SwitchCompat) bindings.bottomRightEdge).isChecked()) {
            ((TextView) bindings.topLeftEdge).setText(dateFormat.format(new Date(subscription.getEndDate())));
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(subscribeDate);
        // There is no default branch because cycle 3 has already returned above. Any other value
        // would leave the end equal to the start.
        switch (billingCycle) {
            case 0:
                calendar.add(Calendar.MONTH, 1);
                break;
            case 1:
                calendar.add(Calendar.MONTH, 3);
                break;
            case 2:
                calendar.add(Calendar.YEAR, 1);
                break;
        }
        ((TextView) bindings.topLeftEdge).setText(dateFormat.format(calendar.getTime()));

        // 只有在非自动续费状态下才更新 subscription 的 endDate
        if (!((SwitchCompat) bindings.bottomRightEdge).isChecked()) {
            subscription.setEndDate(calendar.getTimeInMillis());
        }
    }

    /**
     * isAutoRenew is passed in rather than read from the switch, so onCreate can supply the
     * record's flag. Hiding the row skips any end-date text update.
     */
    public final void updateAutoRenewView(boolean isAutoRenew) {
        // 永久订阅或自动续费时不显示到期日期
        if (billingCycle == 3 || isAutoRenew) {
            ((ConstraintLayout) bindings.bottomLeftCorner).setVisibility(View.GONE);
            return;
        }

        ((ConstraintLayout) bindings.bottomLeftCorner).setVisibility(View.VISIBLE);
        // A stored positive end date is shown as it is. Otherwise it is derived, and in create
        // mode with no start date that gives the not-applicable text, which replaces the 等待设置
        // placeholder set in onCreate.
        if (editMode && subscription.getEndDate() > 0) {
            ((TextView) bindings.topLeftEdge).setText(dateFormat.format(new Date(subscription.getEndDate())));
        } else {
            updateEndDate();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with result code 200, a non-null intent and a true success extra is
        // handled. Any other result is ignored.
        if (requestCode == 1001 && resultCode == 200 && data != null) {
            boolean success = data.getBooleanExtra("success", false);
            if (success) {
                String iconUrl = data.getStringExtra("icon");
                if (!TextUtils.isEmpty(iconUrl)) {
                    // 先展示预览图
                    Glide.with(this).load(iconUrl).into((ShapeableImageView) bindings.topLeftSize);

                    // 如果是本地文件，先上传
                    if (iconUrl.startsWith("/")) {
                        // A value starting with / is treated as a local file path. The code shows
                        // a loading dialog and uploads the file through CosUploader with a
                        // CallbackDispatcher built with code 13, so imageUrl is not set on this
                        // path.
                        DialogManager.getInstance().showLoadingDialog(self, "正在上传图标...");
                        CosUploader.getInstance(this).uploadImage(iconUrl, 2, new CallbackDispatcher(this, 13));
                    } else {
                        // Any other non-empty value is stored directly as the icon URL that
                        // saveSubscription will write.
                        imageUrl = iconUrl;
                        AppUtils.showFadingToast(self, "图标选择成功");
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each requireView call throws if its id is missing from the inflated layout. Calls whose
        // result is discarded therefore still act as a layout check.
        View root = getLayoutInflater().inflate(2131558434, null, false);
        requireView(root, 2131362086);
        EditText noteInput = (EditText) requireView(root, 2131362661);
        EditText priceInput = (EditText) requireView(root, 2131362662);
        EditText titleInput = (EditText) requireView(root, 2131362663);
        requireView(root, 2131363029);
        requireView(root, 2131363030);
        requireView(root, 2131363032);
        requireView(root, 2131363033);
        requireView(root, 2131363034);
        requireView(root, 2131363035);
        requireView(root, 2131363036);
        requireView(root, 2131363037);
        requireView(root, 2131363050);
        requireView(root, 2131363165);
        ConstraintLayout endDateLayout = (ConstraintLayout) requireView(root, 2131363176);
        requireView(root, 2131363198);
        requireView(root, 2131363199);
        ShapeableImageView iconView = (ShapeableImageView) requireView(root, 2131363227);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        requireView(root, 2131364069);
        SwitchCompat activeSwitch = (SwitchCompat) requireView(root, 2131364261);
        SwitchCompat autoRenewSwitch = (SwitchCompat) requireView(root, 2131364262);
        requireView(root, 2131364358);
        requireView(root, 2131364364);
        requireView(root, 2131364370);
        requireView(root, 2131364374);
        Toolbar toolbar = (Toolbar) requireView(root, 2131364481);
        requireView(root, 2131364514);
        requireView(root, 2131364528);
        TextView billingCycleText = (TextView) requireView(root, 2131364529);
        TextView endDateText = (TextView) requireView(root, 2131364556);
        TextView subscribeDateText = (TextView) requireView(root, 2131364592);
        View lineView = requireView(root, 2131364844);

        ShapeBuilder binding = new ShapeBuilder(0);
        binding.topLeftCorner = noteInput;
        binding.topRightCorner = priceInput;
        binding.bottomRightCorner = titleInput;
        binding.bottomLeftCorner = endDateLayout;
        binding.topLeftSize = iconView;
        binding.topRightSize = activeSwitch;
        binding.bottomRightEdge = autoRenewSwitch;
        binding.bottomRightSize = toolbar;
        binding.bottomLeftSize = billingCycleText;
        binding.topLeftEdge = endDateText;
        binding.topRightEdge = subscribeDateText;
        binding.bottomLeftEdge = lineView;
        bindings = binding;
        setContentView(rootLayout);

        // 设置沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The resolved theme attribute, with a white fallback, colours the navigation bar. The
        // status bar colour is set to 0, which is fully transparent ARGB, and dark status-bar
        // icons are requested only when darkMode is off.
        int statusBarColor = CommonUtils.resolveIntAttr(self, 2130968659, Color.WHITE);
        immersionBar.getBarParams().navigationBarColor = statusBarColor;
        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
        immersionBar.getBarParams().statusBarColor = 0;
        ErrorReporter.applyBarStyle(immersionBar, !darkMode, 0.2F);

        // 初始化默认显示
        ((TextView) bindings.topRightEdge).setText("点击设置日期");
        ((TextView) bindings.bottomLeftSize).setText("月费");
        ((TextView) bindings.topLeftEdge).setText("等待设置");

        // Shows the default icon drawable until an image is loaded from the record or chosen by
        // the user.
        Glide.with(this).load(2131231902)
                .into((ShapeableImageView) bindings.topLeftSize);

        ((Toolbar) bindings.bottomRightSize).setNavigationOnClickListener(new ClickHandler(this, 14));
        ((SwitchCompat) bindings.bottomRightEdge).setOnCheckedChangeListener(new CheckBoxListener(this, 1));

        // --- 编辑模式初始化 ---
        subscription = new Subscription();
        // The -1 default and the id > 0 check mean that a missing or non-positive extra opens the
        // form in create mode.
        int id = getIntent().getIntExtra("subscription_id", -1);
        if (id > 0) {
            editMode = true;
            // Looks the record up by primary key. A null result leaves the fresh Subscription and
            // the default form in place, and updateAutoRenewView is not called on that path.
            Subscription existing = org.litepal.LitePal.find(Subscription.class, id);
            if (existing != null) {
                subscription = existing;
                ((EditText) bindings.bottomRightCorner).setText(subscription.getTitle());
                ((EditText) bindings.topRightCorner).setText(String.valueOf(subscription.getPrice()));
                ((EditText) bindings.topLeftCorner).setText(subscription.getNote());
                ((SwitchCompat) bindings.topRightSize).setChecked(subscription.isActive());
                ((SwitchCompat) bindings.bottomRightEdge).setChecked(subscription.isAutoRenew());

                // 回显图片
                imageUrl = subscription.getImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ViewFinder.loadImage(self, (ShapeableImageView) bindings.topLeftSize, imageUrl, 2131231902);
                }

                // 回显周期
                billingCycle = subscription.getBillingCycle();
                ((TextView) bindings.bottomLeftSize).setText(subscription.getBillingCycleText());

                // 回显时间
                subscribeDate = subscription.getSubscribeDate();
                // A non-positive stored start leaves subscribeDate unset, so the user must pick a
                // date before saving.
                if (subscribeDate > 0) {
                    ((TextView) bindings.topRightEdge).setText(dateFormat.format(new Date(subscribeDate)));
                    long endVal = subscription.getEndDate();
                    // Mirrors the stored-date branch in updateEndDate. When auto-renew is on or no
                    // end is stored, the date is derived instead.
                    if (endVal > 0 && !subscription.isAutoRenew()) {
                        ((TextView) bindings.topLeftEdge).setText(dateFormat.format(new Date(endVal)));
                    } else {
                        updateEndDate();
                    }
                }

                // Runs after the fields above are set, because it reads billingCycle, editMode and
                // subscription.
                updateAutoRenewView(subscription.isAutoRenew());
                ((Toolbar) bindings.bottomRightSize).setTitle("编辑订阅");
            }
        } else {
            // In create mode, the row's visibility follows the switch's current state.
            updateAutoRenewView(((SwitchCompat) bindings.bottomRightEdge).isChecked());
        }
    }

    // 查找布局中必需的子视图，缺失时抛出异常
    private static View requireView(View root, int id) {
        View found = ViewFinder.findChildViewById(root, id);
        if (found == null) {
            // getResourceName itself throws Resources.NotFoundException for an id that the app's
            // resources do not define.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * Checks stop at the first failure and show a toast, in this order: name, price text, start
     * date, then price parsing. Nothing is written to subscription until every check passes.
     */
    public void saveSubscription(View v) {
        String name = EditTextUtil.getText((EditText) bindings.bottomRightCorner);
        String priceStr = EditTextUtil.getText((EditText) bindings.topRightCorner);
        String note = EditTextUtil.getText((EditText) bindings.topLeftCorner);
        boolean isActive = ((SwitchCompat) bindings.topRightSize).isChecked();
        boolean isAutoRenew = ((SwitchCompat) bindings.bottomRightEdge).isChecked();

        if (TextUtils.isEmpty(name)) {
            AppUtils.showFadingToast(this, "请输入订阅名称");
            return;
        }
        if (TextUtils.isEmpty(priceStr)) {
            AppUtils.showFadingToast(this, "请输入订阅价格");
            return;
        }
        if (subscribeDate <= 0) {
            AppUtils.showFadingToast(this, "请设置订阅日期");
            return;
        }

        float price;
        try {
            // For example, 9.9 parses, while 9,9 throws and shows the format toast.
            price = Float.parseFloat(priceStr);
        } catch (NumberFormatException e) {
            AppUtils.showFadingToast(this, "价格格式不正确");
            return;
        }

        // 填充数据
        subscription.setTitle(name);
        subscription.setPrice(price);
        subscription.setNote(note);
        subscription.setActive(isActive);
        subscription.setAutoRenew(isAutoRenew);
        // Apart from the permanent case, the end date saved is whatever updateEndDate already
        // stored on subscription.
        subscription.setSubscribeDate(subscribeDate);
        subscription.setBillingCycle(billingCycle);
        // 永久 has no end date: -1 (unset) drops one an earlier cycle filled in, so the days count to today.
        if (billingCycle == 3) subscription.setEndDate(-1);

        System.out.println("imageUrl = " + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            subscription.setImageUrl(imageUrl);
        }

        // createTime is stamped only for new records, so editing keeps the record's original
        // value.
        if (!editMode) {
            subscription.setCreateTime(System.currentTimeMillis());
        }

        // LitePal's save() inserts an unsaved object, updates one that was loaded, and returns
        // false on failure. RESULT_OK reports success to the launching activity.
        if (subscription.save()) {
            setResult(RESULT_OK);
            finish();
        } else {
            AppUtils.showFadingToast(this, "保存失败，请重试");
        }
    }

    public void selectImage(View v) {
        hideKeyboard();
        // Options are listed in index order. The AddSubscriptionCallbacks built with code 4
        // receives the user's choice.
        String[] options = { "全网智能搜索", "从相册选择" };
        new OptionSheet(this, options, "选择图标来源",
                new AddSubscriptionCallbacks(this, 4)).show();
    }

    public void setBillingCycle(View v) {
        hideKeyboard();
        // Item order matches billingCycle codes 0 to 3. current is the label matching
        // billingCycle, or empty for any other value. The AddSubscriptionCallbacks built with code
        // 2 receives the pick.
        ArrayList<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem("月费"));
        items.add(new OptionItem("季度"));
        items.add(new OptionItem("年费"));
        items.add(new OptionItem("永久"));

        String current = "";
        switch (billingCycle) {
            case 0:
                current = "月费";
                break;
            case 1:
                current = "季度";
                break;
            case 2:
                current = "年费";
                break;
            case 3:
                current = "永久";
                break;
        }

        new OptionsScreen(this, items, current, "计费周期", new AddSubscriptionCallbacks(this, 2)).show();
    }

    public void setEndDate(View v) {
        hideKeyboard();
        // A start date is required first. The picker is preset to the start plus one period, the
        // same arithmetic as updateEndDate, and for a permanent cycle it opens on the start date
        // itself.
        if (subscribeDate <= 0) {
            AppUtils.showFadingToast(this, "请先设置订阅日期");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(subscribeDate);
        switch (billingCycle) {
            case 0:
                calendar.add(Calendar.MONTH, 1);
                break;
            case 1:
                calendar.add(Calendar.MONTH, 3);
                break;
            case 2:
                calendar.add(Calendar.YEAR, 1);
                break;
        }
        AddSubscriptionCallbacks listener = new AddSubscriptionCallbacks(this, 0);
        DatePickerConfig config = new DatePickerConfig();
        // Only the first three fields are shown, and the hour, minute and second labels below are
        // left empty.
        config.shownFields = new boolean[] { true, true, true, false, false, false };
        config.cyclic = false;
        config.highlightColor = -16417281;
        config.accentColor = -16417281;
        config.cancelTextColor = Color.WHITE;
        config.confirmTextColor = -657931;
        config.textColor = -14013910;
        config.cancelable = true;
        config.dividerType = FillMode.FILL;
        config.visibleItemCount = 9;
        config.context = this;
        config.listener = listener;
        config.shownFields = new boolean[] { true, true, true, false, false, false };
        config.yearLabel = "年";
        config.monthLabel = "月";
        config.dayLabel = "日";
        config.hoursLabel = "";
        config.minutesLabel = "";
        config.secondsLabel = "";
        config.confirmText = "确认";
        config.cancelText = "取消";
        config.date = calendar;
        // These resolved theme colours override the button colours assigned earlier in this
        // config.
        config.confirmTextColor = CommonUtils.resolveIntAttr(this, 2130968996, Color.BLACK);
        config.cancelTextColor = CommonUtils.resolveIntAttr(this, 2130968996, Color.BLACK);
        new DatePickerDialog2(config).show();
    }

    public void setSubscribeDate(View v) {
        hideKeyboard();
        Calendar calendar = Calendar.getInstance();
        // Presets the picker to the current start date, or to the present moment when none is set.
        // The AddSubscriptionCallbacks built with code 3 receives the selection.
        if (subscribeDate > 0)
            calendar.setTimeInMillis(subscribeDate);
        AddSubscriptionCallbacks listener = new AddSubscriptionCallbacks(this, 3);
        DatePickerConfig config = new DatePickerConfig();
        config.shownFields = new boolean[] { true, true, true, false, false, false };
        config.cyclic = false;
        config.highlightColor = -16417281;
        config.accentColor = -16417281;
        config.cancelTextColor = Color.WHITE;
        config.confirmTextColor = -657931;
        config.textColor = -14013910;
        config.cancelable = true;
        config.dividerType = FillMode.FILL;
        config.visibleItemCount = 9;
        config.context = this;
        config.listener = listener;
        config.shownFields = new boolean[] { true, true, true, false, false, false };
        config.yearLabel = "年";
        config.monthLabel = "月";
        config.dayLabel = "日";
        config.hoursLabel = "";
        config.minutesLabel = "";
        config.secondsLabel = "";
        config.confirmText = "确认";
        config.cancelText = "取消";
        config.date = calendar;
        config.confirmTextColor = CommonUtils.resolveIntAttr(this, 2130968996, Color.BLACK);
        config.cancelTextColor = CommonUtils.resolveIntAttr(this, 2130968996, Color.BLACK);
        new DatePickerDialog2(config).show();
    }

}
