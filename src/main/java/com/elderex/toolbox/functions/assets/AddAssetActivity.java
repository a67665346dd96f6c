/*
 * Screen for creating or editing one Asset record. onCreate builds the form and, when the intent
 * carries a positive asset_id, loads that row from LitePal and fills the fields. The icon pickers,
 * the date picker and the save button then update the shared fields emoji, iconUrl, useEmojiIcon
 * and buyDate, which saveAsset reads to write the record back. The icon is either an emoji shown
 * in avatarImage or an image shown in nameInput, and each switch makes one visible and hides the
 * other. An image icon's URL is stored inside the note text, behind an img_url: prefix and a '|'
 * separator.
 */
package com.elderex.toolbox.functions.assets;

import app.ThemedActivity;

import app.binding.AddAssetBinding;

import app.ui3.DialogManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.toolbox.callbacks.MultiCallback;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.Asset;

import app.util.AppUtils;
import app.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.text.EditTextUtil;

import org.litepal.LitePal;

import app.asset.ui.AssetSyncUtils;
import app.asset.ui.AddAssetCallbacks;

import app.wordcount.DecimalInputWatcher;

import app.theme2.CommonUtils;

import app.ui3.OptionSheet;

import cloud.upload.CosUploader;

import click.ClickHandler;

import views.ViewFinder;

import app.report.ErrorReporter;

import pickerconfig.DatePickerConfig;

import picker.DatePickerDialog2;

import wheel.FillMode;

public class AddAssetActivity extends ThemedActivity {

    public AddAssetBinding binding;

    public Asset asset;
    public boolean isEditing = false;
    /**
     * Epoch milliseconds of the purchase. -1 means no date has been chosen yet; any value ≤ 0
     * keeps the date label at its placeholder and makes saveAsset refuse to save.
     */
    public long buyDate = -1;
    /**
     * "." is the placeholder value, set again whenever an image icon replaces the emoji.
     */
    public String emoji = ".";  // 默认emoji
    /**
     * Empty unless an image icon was chosen or parsed from the note. saveAsset writes it into the
     * note only when it is non-empty and useEmojiIcon is false.
     */
    public String iconUrl ="";  // 存储图片URL或路径
    /**
     * Decides which icon saveAsset keeps: while true, the note is saved without any img_url
     * prefix.
     */
    public boolean useEmojiIcon = true;  // true: 使用emoji, false: 使用图片


    // 定义日期格式化器
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    // 图标选择回调
    public final ActivityResultLauncher iconLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AddAssetCallbacks(this));

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1001 carries an emoji chosen with RESULT_OK. Request code 1002 carries an
        // image chosen with the result code 200 plus a success flag.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            // Emoji选择结果
            emoji = data.getStringExtra("emoji");
            // Switching to emoji mode clears iconUrl so an earlier image URL is not written into
            // the note on save.
            binding.avatarImage.setText(emoji);
            binding.avatarImage.setVisibility(View.VISIBLE);
            binding.nameInput.setVisibility(View.INVISIBLE);
            useEmojiIcon = true;
            iconUrl = "";
        } else if (requestCode == 1002 && resultCode == 200 && data != null) {
            // 获取图片选择结果
            boolean success = data.getBooleanExtra("success", false);
            if (success) {
                String imagePath = data.getStringExtra("icon");
                // A missing or empty path leaves the current icon unchanged. Otherwise the image
                // is shown at once. A path starting with '/' is treated as a local file and
                // uploaded with type 2; anything else is stored directly in iconUrl as a ready
                // URL.
                if (imagePath != null && !imagePath.isEmpty()) {
                    // 显示图片
                    Glide.with(this).load(imagePath).into(binding.nameInput);

                    // 如果是本地文件路径，需要上传到云端
                    if (imagePath.startsWith("/")) {
                        DialogManager.getInstance().showLoadingDialog(self,"正在上传图标...");
                        // 显示上传对话框
                        DialogManager.getInstance().showLoadingDialog(self,"正在上传图标...");

                        // 类型为图标(type=2)
                        CosUploader.getInstance(this).uploadImage(imagePath, 2, new MultiCallback(this, 27));
                    } else {
                        iconUrl = imagePath;
                        AppUtils.showFadingToast(self, "图标选择成功");
                    }

                    // 切换到图片模式
                    binding.avatarImage.setVisibility(View.INVISIBLE);
                    binding.nameInput.setVisibility(View.VISIBLE);
                    // Image mode resets emoji to the "." placeholder, so the saved emoji field
                    // does not describe an icon that is no longer displayed.
                    useEmojiIcon = false;
                    emoji = ".";
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddAssetBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // 沉浸式设置
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(self, 2130968659, -1);
        // Dark status-bar text is used in light mode and light text in dark mode.
        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
        immersionBar.getBarParams().statusBarColor = 0;
        ErrorReporter.apply(immersionBar, !darkMode, 0.2F);

        // Defaults shown for a new asset; edit mode may overwrite them below.
        binding.avatarImage.setText("📦");
        binding.avatarImage.setVisibility(View.VISIBLE);
        binding.nameInput.setVisibility(View.INVISIBLE);
        binding.emailInput.setText("点击设置日期");

        binding.tagChip.setNavigationOnClickListener(new ClickHandler(this,25));

        // 初始化
        asset = new Asset();

        // 检查是否是编辑模式
        Intent intent = getIntent();
        // Only a positive id switches to edit mode. A missing extra yields -1, and 0 is also
        // treated as a new asset.
        int assetId = intent.getIntExtra("asset_id", -1);
        if (assetId > 0) {
            isEditing = true;
            Asset found = LitePal.find(Asset.class, assetId);
            if (found != null) {
                // The loaded row replaces the fresh Asset, so the later save() writes to this
                // stored record.
                asset = found;
                // 设置物品名称
                binding.actionButton.setText(found.getTitle());

                // 设置物品价格
                binding.switchToggle.setText(String.valueOf(asset.getPrice()));

                // 处理备注和图片URL
                String note = asset.getNote();
                // Notes of the form img_url:<url>|<text> carry an image icon. For
                // img_url:a.png|desk the '|' is at index 13, so substring(8, 13) gives a.png (8 is
                // the length of "img_url:") and the visible note becomes desk. A prefixed note
                // without '|' is shown whole and stays in emoji mode.
                if (note != null && note.startsWith("img_url:")) {
                    // 提取图片URL
                    int separatorIndex = note.indexOf('|');
                    if (separatorIndex != -1) {
                        iconUrl = note.substring(8, separatorIndex);
                        String actualNote = note.substring(separatorIndex + 1);
                        binding.rootView.setText(actualNote);
                        System.out.println("加载图片 = "+iconUrl);
                        ViewFinder.loadImage(self,binding.nameInput,iconUrl,R.drawable.basicicon);
                        // 切换到图片模式
                        binding.avatarImage.setVisibility(View.INVISIBLE);
                        binding.nameInput.setVisibility(View.VISIBLE);
                        useEmojiIcon = false;
                    } else {
                        binding.rootView.setText(note);
                    }
                } else {
                    binding.rootView.setText(note);
                }

                // 设置是否启用
                binding.toolbar.setChecked(asset.isActive());

                // 设置emoji
                emoji = asset.getEmoji();
                // The stored emoji is displayed only when no image URL was parsed, so an image
                // icon takes precedence.
                if (asset.hasEmoji() && iconUrl.isEmpty()) {
                    binding.avatarImage.setText(asset.getEmoji());
                    binding.avatarImage.setVisibility(View.VISIBLE);
                    binding.nameInput.setVisibility(View.INVISIBLE);
                    useEmojiIcon = true;
                }

                // 设置购买日期
                buyDate = asset.getBuyDate();
                // A non-positive stored date keeps the placeholder label, and saveAsset will then
                // ask for a date.
                if (buyDate > 0) {
                    Date date = new Date(buyDate);
                    binding.emailInput.setText(dateFormat.format(date));
                }

                binding.tagChip.setTitle("编辑物品");
            }
        }

        // 为名称输入框添加输入监听
        binding.actionButton.addTextChangedListener(new DecimalInputWatcher(0x3));



    }

    /**
     * 处理保存按钮点击事件
     */
    public void saveAsset(View view) {
        // Validation stops at the first failure, in this order: title, price text, buy date,
        // numeric price. Each failure shows its own toast and returns before asset is touched.
        String title = EditTextUtil.getText(binding.actionButton);
        String priceText = EditTextUtil.getText(binding.switchToggle);
        boolean isActive = binding.toolbar.isChecked();
        String remarks = EditTextUtil.getText(binding.rootView);

        if (TextUtils.isEmpty(title)) {
            AppUtils.showFadingToast(this, "请输入物品名称");
            return;
        }

        if (TextUtils.isEmpty(priceText)) {
            AppUtils.showFadingToast(this, "请输入购买价格");
            return;
        }

        if (buyDate <= 0) {
            AppUtils.showFadingToast(this, "请设置购买日期");
            return;
        }

        double price;
        try {
            // Accepts text such as 12.5. Input like 1.2.3 throws and is reported as an invalid
            // price.
            price = Double.parseDouble(priceText);
        } catch (NumberFormatException e) {
            AppUtils.showFadingToast(this, "请输入有效的价格");
            return;
        }

        // 设置基本信息
        asset.setTitle(title);
        asset.setPrice(price);
        asset.setActive(isActive);
        asset.setEmoji(emoji);

        // 如果使用图片URL，将图片URL添加到备注中
        if (!useEmojiIcon && !TextUtils.isEmpty(iconUrl)) {
            // 保存包含图片URL的结构化数据
            String originalNote = remarks;
            // 提取原始备注（去掉之前的img_url前缀）
            if (originalNote.startsWith("img_url:")) {
                // Strips an img_url prefix typed into the note so the combined note never carries
                // two prefixes. For example, remarks img_url:old.png|desk becomes desk before the
                // current iconUrl is put in front.
                int separatorIndex = originalNote.indexOf('|');
                if (separatorIndex != -1) {
                    originalNote = originalNote.substring(separatorIndex + 1);
                }
            }
            // 重新构建备注，包含分隔符
            String combinedNote = "img_url:" + iconUrl + "|" + originalNote;
            asset.setNote(combinedNote);
        } else {
            // In emoji mode, or with an empty iconUrl, the note text is stored as entered, so any
            // earlier image URL is dropped.
            asset.setNote(remarks);
        }

        // 设置购买日期
        asset.setBuyDate(buyDate);

        // 如果是编辑模式，不需要重新设置时间
        if (!isEditing) {
            // createTime is stamped only for new records, so editing keeps the original creation
            // time.
            asset.setCreateTime(System.currentTimeMillis());
        }

        // 保存
        boolean success = asset.save();
        // The derived use-day and daily-average values are computed only after a successful save.
        if (success) {
            // 计算使用天数和日均费用
            asset.calculateUseDays();
            asset.calculateDailyAverage();

            // 如果用户已订阅，同步到服务器
            if (UserSession.getSubscriptionExpiry() > System.currentTimeMillis()) {
                // Server sync runs only while the subscription expiry lies in the future.
                AssetSyncUtils.getInstance().syncToServer(this);
            }

            // 设置返回结果
            setResult(RESULT_OK);
            // RESULT_OK is set before finishing so the caller's result launcher can tell that the
            // save succeeded.
            finish();
        } else {
            // On failure the screen stays open with its input intact so the user can retry.
            AppUtils.showFadingToast(this, "保存失败，请重试");
        }
    }

    /**
     * 选择日期
     */
    public void setBuyDate(View view) {
        // 处理时间选择，先隐藏软键盘
        View focus = getCurrentFocus();
        // Hides the soft keyboard first so it does not cover the wheel picker.
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }


        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current buy date, or on today when none is set yet.
        if (buyDate > 0) {
            calendar.setTimeInMillis(buyDate);
        }

        // 配置DatePickerDialog2
        AddAssetCallbacks listener = new AddAssetCallbacks(this);
        DatePickerConfig config = new DatePickerConfig();
        // The six flags select which wheels appear: year, month and day are on; hour, minute and
        // second are off, which is why their labels below are empty.
        config.type = new boolean[]{true, true, true, false, false, false};
        config.centerLabel = false;
        config.confirmColor = 0xFF057DFF;
        config.cancelColor = 0xFF057DFF;
        config.backgroundColor = Color.WHITE;
        config.titleBackgroundColor = 0xfff5f5f5;  // 背景颜色
        config.textColor = 0xff2a2a2a;  // 文字颜色
        config.cancelable = true;
        config.fillMode = FillMode.FILL;  // 填充模式
        config.visibleItemCount = 9;
        config.context = this;
        config.listener = listener;
        config.type = new boolean[]{true, true, true, false, false, false};
        config.yearLabel = "年";
        config.monthLabel = "月";
        config.dayLabel = "日";
        config.hourLabel = "";
        config.minuteLabel = "";
        config.secondLabel = "";
        config.confirmText = "确认";
        config.cancelText = "取消";
        config.date = calendar;
        // Theme attributes override the fixed colors set above so the picker follows the current
        // theme, with white and black passed as the defaults.
        config.titleBackgroundColor = CommonUtils.resolveIntAttr(this, R.attr.backgroundColor, Color.WHITE);
        config.backgroundColor = CommonUtils.resolveIntAttr(this, R.attr.backgroundColor, Color.WHITE);
        config.textColor = CommonUtils.resolveIntAttr(this, R.attr.text_color, Color.BLACK);

        DatePickerDialog2 picker = new DatePickerDialog2(config);
        picker.show();
    }

    /**
     * 选择emoji
     */
    public void setEmoji(View view) {
        // Hides the keyboard before the sheet appears, as setBuyDate does.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }

        // 显示三个选项的选择对话框
        String[] options = {"全网智能搜索", "选取Emoji", "从相册选择"};
        // The three icon sources are passed to the sheet in this order, together with an
        // AddAssetCallbacks bound to this activity.
        OptionSheet menu = new OptionSheet(this,  options, "选择图标来源", new AddAssetCallbacks(this));
        menu.show();
    }
}
