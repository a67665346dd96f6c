/*
 * Collects and edits one day record of type "0" (countdown), "1" (birthday) or "2" (anniversary),
 * and shows it in the AddDayBinding layout. onCreate picks the record in one of three ways: copied
 * from an older day, created empty, or loaded from LitePal by create time. It then calls the
 * update methods, which draw the UI from dayCurrent. Listener and callback objects, each built
 * with this and an integer code, handle clicks, pickers and results and call back into the public
 * methods and fields. For a cover image, a path goes to startCrop, UCrop returns through
 * onActivityResult, and the cropped file is saved, set as the picture and uploaded.
 */
package com.elderex.toolbox.functions.days;

import app.list.ActionReceiver;

import app.habit.MenuClickListener;

import app.tasks3.ImageLoadTarget;

import app.binding.AddDayBinding;

import app.ThemedActivity;

import app.ui3.OptionsScreen;
import app.ui3.OptionSheet;
import app.ui3.DialogManager;

import app.camera.ActionDispatcher;

import app.callback3.CallbackDispatcher;

import app.dispatch6.CallbackDispatcher2;
import app.dispatch6.CompatHelpers;

import app.toolbox.callbacks.MultiCallback;
import app.toolbox.callbacks.ToolboxCallback;

import app.selection.OptionItem;

import app.date.DateUtils;

import app.util.AppUtils;

import app.theme2.CommonUtils;

import app.image.BitmapUtils;
import app.image.DialogBuilder;

import app.config.StoragePaths;

import app.emoji.EmojiGroup;

import app.days.AddDayCallbacks;
import app.days.AddDayClickListener;
import app.days.AddDayLayoutListener;
import app.days.AddDayLongClickListener;
import app.days.AddDayTask;
import app.days.DayLabelUtils;

import app.brateno.FunctionTextWatcher;

import app.search.SearchEditorActionListener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.RequestBuilder;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.DayLabel;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import app.math.DecimalMath;

import listeners.CheckBoxListener;

import app.ref.ActivityRef;

import app.download.DownloadListener2;

import app.dispatch4.ListenerDispatcher;

import wheel.FillMode;

import app.font.FontConfig;

import lunar.CalendarDate;

import pickeroptions.DatePickerConfig;

import pickerview.DatePickerDialog2;

import app.text.StringUtils;

import http.HttpClient;

import cloud.upload.CosUploader;


import app.ui3.DialogActionCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

/**
 * The fields and helpers are public so that the listener objects built with this and a code can
 * read and change them.
 */
public class addDayActivity extends ThemedActivity {
    public AddDayBinding binding;
    public ActionReceiver receiver;

    /**
     * Only read here. When true, the picker and option handlers call hideKeyboard before they open
     * their dialogs.
     */
    public boolean inputFocused = false;
    public Intent intent;
    /**
     * Created with the activity. onCreate uses it to post AddDayTask 200 ms after setup.
     */
    public final Handler handler = new Handler();
    /**
     * Holds a launcher and a callback. setEmoji sets the callback before it launches, so the emoji
     * result goes to the newest handler.
     */
    public final DownloadListener2 emojiPicker = new DownloadListener2(this);
    /**
     * True only when the record was loaded by create time. It sets the title to 编辑日子 and stops
     * updateTypeUi from resetting repeat for anniversaries.
     */
    public boolean editMode = false;//是否为编辑模式

    /**
     * Pattern for the solar end-date text: a four-digit year, then two-digit month and day, each
     * followed by its Chinese unit.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * End time captured in onCreate once the record is chosen, before any picker changes it.
     */
    public long originalEndTime = 0;
    /**
     * The record that every method reads and writes. It must be non-null once onCreate has passed
     * its branch.
     */
    public day dayCurrent;
    //图标颜色
    public int iconColor;

    //强调色
    public int accentColor;

    /**
     * Stays null until it is filled outside these methods. pickRandomEmoji needs it loaded and
     * non-empty.
     */
    public ArrayList<EmojiGroup> emojiList = null;

    /**
     * Icon size of 40 scaled pixels, converted to device pixels in onCreate.
     */
    public int iconSizePx = 0;

    /**
     * Registered in onCreate with a single-permission request contract. Its result goes to
     * AddDayCallbacks code 2.
     */
    public ActivityResultLauncher pickImageLauncher;

    /**
     * Source of the crop. startCrop builds it as a FileProvider URI on API 24 and up, or a file
     * URI below that.
     */
    public Uri cropInputUri;

    /**
     * File URI that UCrop writes the cropped image to, pointing at croppedPath.
     */
    public Uri cropOutputUri;

    /**
     * Set true by setEmoji and pickRandomEmoji. It lets updateTypeUi keep a default emoji chosen
     * by hand, and that method clears it afterwards.
     */
    public boolean emojiChanged = false;

    public String titleText = "";
    /**
     * First cover path seen by updateCoverAndIcons. Once it is non-empty, later covers do not
     * replace it.
     */
    public String originalPicture = "";
    /**
     * Set by startCrop to a timestamped .png path. onActivityResult writes the cropped bitmap
     * there, so startCrop must run first.
     */
    public String croppedPath = "";

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddDayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        // The navigation bar takes the colorBg theme attribute, or white if the attribute does not
        // resolve.
        int statusBarColor = CommonUtils.resolveIntAttr(self, R.attr.colorBg, Color.WHITE);
        immersionBar.getBarParams().navigationBarColor = statusBarColor;
        immersionBar.statusBarDarkFont(!darkMode, 0.2F);
        // A colour of 0 is fully transparent ARGB, so the layout shows through the status bar.
        immersionBar.getBarParams().statusBarColor = 0;
        immersionBar.navigationBarDarkIcon(!darkMode, 0.2F);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
        intent = getIntent();
        // The loading view is shown at once. No method here hides it again.
        binding.loadingView.setVisibility(View.VISIBLE);
        // The receiver listens for the action built from "addDayActivity" and is unregistered in
        // onDestroy.
        receiver = new ActionReceiver(this, 28);
        IntentFilter filter = StringUtils.createFilter("addDayActivity");
        // Android 13 and later require an export flag when a receiver is registered, so that path
        // goes through CompatHelpers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            CompatHelpers.registerHostReceiver(self, receiver, filter);
        } else {
            self.registerReceiver(receiver, filter);
        }
        //设置自定义字体
        if (FontConfig.loaded){
            binding.emojiText.setTypeface(FontConfig.typeface);
        }
        // A value of -1 means the extra is absent. It selects the "add new" branch unless
        // fromOldDay is set.
        long createTime = intent.getLongExtra("createtime", -1);
        if (intent.getBooleanExtra("fromOldDay", false)) {
            //档案上次输入的日子
            dayCurrent = (day) intent.getSerializableExtra("day");
            System.out.println("dayCurrent.getPicture() = " + dayCurrent.getPicture());
            // The copied record gets the current time as its create time, so it is saved as a new
            // record rather than replacing the old one. Its start time is reset to match.
            dayCurrent.setCreateTime(System.currentTimeMillis());//重置创建时间
            dayCurrent.setStartTime(dayCurrent.getCreateTime());

            //默认倒数日类型
            if (dayCurrent.getEndTime() > 0) {
                dayCurrent.setType("0");
            } else {
                dayCurrent.setType("2");
            }
            // The title extra must be present whenever fromOldDay is set. An empty string keeps
            // the copied title.
            if (!intent.getStringExtra("title").isEmpty()) {
                dayCurrent.setTitle(intent.getStringExtra("title"));
            }
            editMode = false;
        } else {
            if (createTime == -1) {
                //添加日子
                dayCurrent = new day();
                dayCurrent.setCreateTime(System.currentTimeMillis());
                dayCurrent.setStartTime(dayCurrent.getCreateTime());
                editMode = false;
                // New records start with the sync flag at 1.
                dayCurrent.setNeed_sycn(1);
                // The int extra becomes the type string. For example, extra 1 gives "1", and a
                // missing extra gives "0".
                dayCurrent.setType("" + intent.getIntExtra("type", 0));
            } else {
                //编辑日子
                binding.actionTitleText.setText("编辑日子");
                editMode = true;
                // Looks up the row by its create-time clause. A row must exist, because findFirst
                // gives null otherwise and the next line dereferences it.
                dayCurrent = LitePal.where(DecimalMath.equalsClause(createTime, "createtime=")).findFirst(day.class);
                System.out.println("dayCurrent.getPicture() = " + dayCurrent.getPicture());
                String content = dayCurrent.toString();
                dayCurrent.initTimes();
            }
        }
        originalEndTime = dayCurrent.getEndTime();
        // Must run before updateTypeUi, because it loads iconColor, which updateTypeUi uses to
        // tint the type icon.
        updateCoverAndIcons();

        //设置类型
        updateTypeUi();

        //设置标签
        updateLabelText();

        //设置结束日期
        updateEndDateText();


        //设置标题
        if (!dayCurrent.isNull(dayCurrent.getTitle())) {
            binding.titleInput.setText(dayCurrent.getTitle());
        }

        //设置重复
        binding.repeatSwitch.setOnCheckedChangeListener(new CheckBoxListener(this, 6));
        binding.endDateRow.setOnClickListener(new AddDayClickListener(this, 0));
        binding.titleInput.addTextChangedListener(new FunctionTextWatcher(this, 18));
        binding.titleInput.setOnEditorActionListener(new SearchEditorActionListener(this, 9));
        //设置键盘监听器
        binding.titleInput.getViewTreeObserver().addOnGlobalLayoutListener(new AddDayLayoutListener(this, 0));
        binding.topBar.setOnClickListener(new AddDayClickListener(this, 1));

        // Only a repeat value of exactly 1 checks the switch.
        binding.repeatSwitch.setChecked(dayCurrent.getRepeat() == 1);

        updateStartDateText();

        ActivityRef request = new ActivityRef(this, 8);
        request.start();


        Drawable top = getResources().getDrawable(R.drawable.ic_check_circle);
        Drawable top2 = getResources().getDrawable(2131231777);
        top.setBounds(1, 1, android.support.v4.media.session.UiHelpers.dpToPx(this,14), android.support.v4.media.session.UiHelpers.dpToPx(this,14));
        top2.setBounds(1, 1, android.support.v4.media.session.UiHelpers.dpToPx(this,14), android.support.v4.media.session.UiHelpers.dpToPx(this,14));

        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, a scaledDensity
        // of 3 gives 120.5, which becomes 120.
        iconSizePx = (int) (40 * getResources().getDisplayMetrics().scaledDensity + 0.5F);
        // The 200 ms delay lets the layout finish its first pass before AddDayTask runs.
        handler.postDelayed(new AddDayTask(this, 0), 200);

        binding.emojiButton.setOnLongClickListener(new AddDayLongClickListener(this));

        //加载一言
        HttpClient.getInstance().get("https://api.uixsj.cn/hitokoto/get?type=hitokoto&code=json", new CallbackDispatcher(this, 12));
        binding.toolbar.setNavigationOnClickListener(new AddDayClickListener(this, 2));
        boolean fromDestop = getIntent().getBooleanExtra("fromDestop", true);

        // registerForActivityResult has to be called before the activity is started, which is why
        // it sits in onCreate.
        pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new AddDayCallbacks(this, 2)
        );
    }

    // 更新标签 UI
    public final void updateLabelText() {
        // Only a positive label id counts as labelled. For 0 or a negative id the text becomes
        // 未归类, but its container is made invisible.
        if (dayCurrent.getLabel() > 0) {
            binding.labelText.setText(dayCurrent.getLabelName());
            binding.labelContainer.setVisibility(View.VISIBLE);
        } else {
            binding.labelText.setText("未归类");
            binding.labelContainer.setVisibility(View.INVISIBLE);
        }
    }

    // 更新结束日期 UI
    public final void updateEndDateText() {
        // Writes the calendar kind, then either a per-type placeholder, the lunar date, or the
        // solar date. The weekday always comes from the end time in milliseconds.
        if (dayCurrent.isLunnerDate()) {
            binding.calendarTypeText.setText("农历");
        } else {
            binding.calendarTypeText.setText("公历");
        }
        // A date counts as unset when a solar end time is -2, 0 or -1, or when a lunar date is
        // empty. A type outside "0" to "2" leaves the existing text unchanged.
        if ((!dayCurrent.isLunnerDate() && (dayCurrent.getEndTime() == -2 || dayCurrent.getEndTime() == 0 || dayCurrent.getEndTime() == -1)) || (dayCurrent.isLunnerDate() && dayCurrent.isLunnerDateEmpty())) {
            switch (dayCurrent.getType()) {
                case "0":
                    binding.endDateText.setText("截止日期");
                    break;
                case "1":
                    binding.endDateText.setText("Ta出生在");
                    break;
                case "2":
                    binding.endDateText.setText("值得纪念的一天");
                    break;
            }
        } else if (dayCurrent.isLunnerDate()) {
            // The lunar string is read as year in characters 0 to 3, month in 4 to 5 and day in 6
            // to 7. parseInt throws unless all eight characters are digits.
            int year = Integer.parseInt(dayCurrent.getLunnerDate().substring(0, 4));
            int month = Integer.parseInt(dayCurrent.getLunnerDate().substring(4, 6));
            int day = Integer.parseInt(dayCurrent.getLunnerDate().substring(6, 8));
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);  // Note: Calendar months are 0-based
            calendar.set(Calendar.DAY_OF_MONTH, day);
            CalendarDate p = new CalendarDate(year, month, day);
            // The text is built from the CalendarDate ganzhi year, the numeric year, then the
            // month and day names, followed by the weekday of the end time.
            binding.endDateText.setText(p.yearGanZhi() + "(" + p.lunarYear + "年)" + p.monthName(false) + p.dayName() + "," + DateUtils.weekdayName(dayCurrent.getEndTime()));
        } else {
            binding.endDateText.setText(DateUtils.formatDate(dayCurrent.getEndTime(), DATE_FORMAT) + "," + DateUtils.weekdayName(dayCurrent.getEndTime()));
        }
    }

    // 更新类型 UI
    public final void updateTypeUi() {
        // For each type, sets the header texts, the type icon, the default emoji and the repeat
        // rule. Any other type string is drawn like an anniversary.
        Drawable top2;
        switch (dayCurrent.getType()) {
            case "0":
                binding.typeTitleText.setText("倒数日");
                binding.endDateText.setText("截止日期");
                binding.actionTitleText.setText("添加倒数日");
                top2 = getResources().getDrawable(R.drawable.ic_clock_alarm);
                if (!dayCurrent.hasCover()) {
                    // An existing emoji is kept if it was chosen by hand or is not one of the
                    // three type defaults; otherwise it is replaced. For example, switching from
                    // countdown to birthday with ⏳ and emojiChanged false turns it into 🎂.
                    if (dayCurrent.hasEmoji() && (emojiChanged || !(dayCurrent.getEmoji().equals("⏳") || dayCurrent.getEmoji().equals("🎂") || dayCurrent.getEmoji().equals("📅")))) {
                        binding.emojiText.setText(dayCurrent.getEmoji());
                    } else {
                        binding.emojiText.setText("⏳");
                        dayCurrent.setEmoji("⏳");
                    }
                }
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.emojiContainer.setVisibility(View.VISIBLE);
                binding.typeDescriptionText.setText("倒数即将到来的分分秒秒");
                binding.endDateRow.setVisibility(View.GONE);
                // Countdowns never repeat, so the flag is forced to 0.
                dayCurrent.setRepeat(0);
                binding.extraRow.setVisibility(View.VISIBLE);
                break;
            case "1":
                binding.typeTitleText.setText("生日");
                binding.endDateText.setText("Ta出生在");
                binding.typeDescriptionText.setText("一个人出生，天上就会多一颗星");
                binding.actionTitleText.setText("添加生日");
                top2 = getResources().getDrawable(R.drawable.ic_gift_2_line);
                if (!dayCurrent.hasCover()) {
                    if (dayCurrent.hasEmoji() && (emojiChanged || !(dayCurrent.getEmoji().equals("⏳") || dayCurrent.getEmoji().equals("🎂") || dayCurrent.getEmoji().equals("📅")))) {
                        binding.emojiText.setText(dayCurrent.getEmoji());
                    } else {
                        binding.emojiText.setText("🎂");
                        dayCurrent.setEmoji("🎂");
                    }
                }
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.emojiContainer.setVisibility(View.VISIBLE);
                binding.extraRow.setVisibility(View.GONE);
                binding.endDateRow.setVisibility(View.GONE);
                // Birthdays always repeat.
                dayCurrent.setRepeat(1);
                break;
            case "2":
                binding.typeTitleText.setText("纪念日");
                binding.endDateText.setText("值得纪念的一天");
                binding.typeDescriptionText.setText("记录走过的点点滴滴");
                top2 = getResources().getDrawable(R.drawable.ic_honour_line);

                if (!dayCurrent.hasCover()) {
                    if (dayCurrent.hasEmoji() && (emojiChanged || !(dayCurrent.getEmoji().equals("⏳") || dayCurrent.getEmoji().equals("🎂") || dayCurrent.getEmoji().equals("📅")))) {
                        binding.emojiText.setText(dayCurrent.getEmoji());
                    } else {
                        binding.emojiText.setText("📅");
                        dayCurrent.setEmoji("📅");
                    }
                }
                binding.emojiText.setVisibility(View.VISIBLE);
                binding.emojiContainer.setVisibility(View.VISIBLE);
                binding.actionTitleText.setText("添加纪念日");
                binding.extraRow.setVisibility(View.GONE);
                binding.endDateRow.setVisibility(View.VISIBLE);
                // A new anniversary starts without repeat. In edit mode the stored repeat value
                // and switch are left as they were.
                if (!editMode) {
                    dayCurrent.setRepeat(0);
                    binding.repeatSwitch.setChecked(false);
                }
                break;
            default:
                binding.typeTitleText.setText("纪念日");
                binding.endDateText.setText("值得纪念的一天");
                binding.typeDescriptionText.setText("记录走过的点点滴滴");
                top2 = getResources().getDrawable(R.drawable.ic_honour_line);
                if (!dayCurrent.hasCover()) {
                    // Unlike the known types, this branch always writes 📅 when there is no cover,
                    // whatever emoji is set. It also does not touch the emoji views' visibility.
                    if (!dayCurrent.hasCover()) {
                        binding.emojiText.setText("📅");
                        dayCurrent.setEmoji("📅");
                    }
                }
                binding.actionTitleText.setText("添加纪念日");
                binding.extraRow.setVisibility(View.GONE);
                binding.endDateRow.setVisibility(View.VISIBLE);
                if (!editMode) {
                    dayCurrent.setRepeat(0);
                    binding.repeatSwitch.setChecked(false);
                }
                break;
        }
        // Edit mode replaces any "add" title that the branch wrote.
        if (editMode) {
            binding.actionTitleText.setText("编辑日子");
        }
        // Cleared after each pass, so the next type change treats a default emoji as replaceable
        // again.
        emojiChanged = false;
        // Depends on iconColor having already been set by updateCoverAndIcons.
        top2.setTint(iconColor);
        binding.rowIcon8.setImageDrawable(top2);

        //如果有封面，则不显示emoji
        if (dayCurrent.hasCover()){
            dayCurrent.setEmoji("");
            binding.emojiText.setVisibility(View.INVISIBLE);
            binding.emojiContainer.setVisibility(View.INVISIBLE);
        }
    }

    // 隐藏键盘的辅助方法
    public final void hideKeyboard() {
        // Focus is cleared before the soft keyboard is hidden through the input's window token.
        binding.titleInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.titleInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 处理点击事件的方法
    public void setDateType(View view) {
        // Opens the type popup anchored to the clicked view. Item clicks go to MenuClickListener
        // code 2.
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_countdown_type);
        popupMenu.setOnMenuItemClickListener(new MenuClickListener(this, 2));
        popupMenu.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                // 裁剪成功，获取裁剪后的图片
                try (java.io.InputStream in = getContentResolver().openInputStream(resultUri)) {
                    // Decodes the cropped image and writes it to croppedPath, then points the
                    // record at that path and clears the emoji before refreshing the cover.
                    Bitmap croppedBitmap = BitmapFactory.decodeStream(in);
                    BitmapUtils.saveBitmap(croppedPath, croppedBitmap);
                    dayCurrent.setPicture(croppedPath);
                    dayCurrent.setEmoji("");
                    updateCoverAndIcons();
                    // A loading dialog is shown while CosUploader uploads the file. The result
                    // goes to MultiCallback code 12.
                    DialogManager.getInstance().showLoadingDialog(self,"正在上传图片...");
                    CosUploader.getInstance(this)
                            .uploadImage(croppedPath, 2, new MultiCallback(this, 12));
                } catch (Exception e) {
                    // If reading or saving fails, a toast appears and the cover views are redrawn
                    // from the unchanged record.
                    AppUtils.showFadingToast(this, "裁剪图片出错");
                    updateCoverAndIcons();
                    e.printStackTrace();
                }
            }
        }
    }

    public void setStartTime(View view) {
        // Opens a year, month and day picker set to the record's start time. The chosen value goes
        // to AddDayCallbacks code 3.
        if (inputFocused) {
            hideKeyboard();
        }

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(dayCurrent.getStartTime());

        AddDayCallbacks callback = new AddDayCallbacks(this, 3);

        DatePickerConfig config = new DatePickerConfig();

        // 设置布局
        config.fieldsVisible = new boolean[]{true, true, true, false, false, false};

        config.lunar = false;

        config.selectedTextColor = Color.rgb(5,125,255);
        config.textColor = Color.rgb(5,125,255);
        config.dividerColor = Color.WHITE;
        config.backgroundColor = Color.rgb(245,245,245);
        config.highlightColor = Color.rgb(42,42,42);
        config.loop = true;
        config.fillMode = FillMode.FILL;
        config.visibleItemCount = 9;
        config.context = this;
        config.listener = callback;

        
        // These assignments override the earlier ones. The effective look is accent-coloured text
        // and highlight, a themed background and divider, and lunar mode only when the record uses
        // a lunar date.
        config.loop = true;
        config.selectedTextColor = accentColor;
        config.textColor = accentColor;
        config.lunar = dayCurrent.isLunnerDate();
        config.highlightColor = accentColor;
        config.backgroundColor = CommonUtils.resolveIntAttr(this, 2130968996, Color.BLACK);
        config.dividerColor = CommonUtils.resolveIntAttr(this, 2130968996, Color.BLACK);

        config.initialDate = currentDate;

        // 创建并显示DatePickerDialog
        DatePickerDialog2 datePickerDialog = new DatePickerDialog2(config);
        datePickerDialog.show();
    }

    public void setEndTime(View view) {
        // Starts the picker at the stored end date when the label shows a real date, and at today
        // otherwise.
        if (inputFocused) {
            hideKeyboard();
        }
        Calendar calendar = Calendar.getInstance();
        // A real date is recognised by the 年 character. The placeholders and the
        // showInvalidDateTip messages lack it, so they fall back to today.
        if (binding.endDateText.getText().toString().contains("年")) {
            calendar.setTimeInMillis(dayCurrent.getEndTime());
            // For a lunar record, the year, month and day of the stored end time are replaced by
            // the fields of a CalendarDate built from the lunar string. Calendar months are
            // 0-based, hence the minus one.
            if (dayCurrent.isLunnerDate()) {
                int year = Integer.parseInt(dayCurrent.getLunnerDate().substring(0, 4));
                int month = Integer.parseInt(dayCurrent.getLunnerDate().substring(4, 6));
                int day = Integer.parseInt(dayCurrent.getLunnerDate().substring(6, 8));
                CalendarDate p = new CalendarDate(year, month, day);
                calendar.set(Calendar.YEAR, p.year);
                calendar.set(Calendar.MONTH, p.month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, p.day);
            }
            showDatePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            showDatePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public final void setEndDate(int year, int month, int dayOfMonth, long time) {
        // The month arrives 0-based, so one is added and nothing is zero-padded. For example, year
        // Y, month 0, day 5 gives "Y-1-5".
        String dateStr = year + "-" + (month + 1) + "-" + dayOfMonth;
        dayCurrent.setEndTimeStr(dateStr);
        dayCurrent.setEndTime(time);
        updateEndDateText();
    }

    public final void showDatePicker(int year, int month, int day) {
        // Sets only the year, month and day on a current Calendar, so the time of day stays at
        // now. The result goes to AddDayCallbacks code 4, and the styling matches setStartTime.
        Calendar currentDate = Calendar.getInstance();
        currentDate.set(year, month, day);
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        // 设置最小和最大日期
        minDate.set(1970, Calendar.JANUARY, 1);
        maxDate.set(2050, Calendar.DECEMBER, 31);
        AddDayCallbacks callback = new AddDayCallbacks(this, 4);

        DatePickerConfig config = new DatePickerConfig();


        // 设置布局
        config.fieldsVisible = new boolean[]{true, true, true, false, false, false};

        config.lunar = false;

        config.selectedTextColor = Color.rgb(5,125,255);
        config.textColor = Color.rgb(5,125,255);
        config.dividerColor = Color.WHITE;
        config.backgroundColor = Color.rgb(245,245,245);
        config.highlightColor = Color.rgb(42,42,42);
        config.loop = true;
        config.fillMode = FillMode.FILL;
        config.visibleItemCount = 9;
        config.context = this;
        config.listener = callback;

        config.loop = true;
        config.selectedTextColor = accentColor;
        config.textColor = accentColor;
        config.lunar = dayCurrent.isLunnerDate();
        config.highlightColor = accentColor;
        config.backgroundColor = CommonUtils.resolveIntAttr(this, 2130968996, Color.BLACK);
        config.dividerColor = CommonUtils.resolveIntAttr(this, 2130968996, Color.BLACK);

        config.initialDate = currentDate;

        // 创建并显示DatePickerDialog
        DatePickerDialog2 datePickerDialog = new DatePickerDialog2(config);
        datePickerDialog.show();
    }

    public final void updateStartDateText() {
        // Any start time below 10 is treated as unset and replaced with the create time.
        if (dayCurrent.getStartTime() < 10) {
            dayCurrent.setStartTime(dayCurrent.getCreateTime());
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayCurrent.getStartTime());
        // Start and now are compared by their DateUtils.dateTimeFormat strings. If they match, a
        // generic 今天 label is shown instead of the date.
        if (DateUtils.formatDate(c.getTimeInMillis(), DateUtils.dateTimeFormat).equals(DateUtils.formatDate(System.currentTimeMillis(), DateUtils.dateTimeFormat))) {
            binding.startTitleText.setText("今天");
            binding.startDateText.setText("起始日期");
        } else {
            binding.startTitleText.setText("起始日");
            binding.startDateText.setText(DateUtils.formatDate(c.getTimeInMillis(), DateUtils.cnDateFormatAlt) + "," + DateUtils.weekdayName(dayCurrent.getStartTime()));
        }

    }

    public final void showInvalidDateTip(boolean beforeToday) {
        // Writes the warning into the end-date label, shows the same text as a toast and shakes
        // the label. True asks for a day before today, false for a day after today.
        if (beforeToday) {
            binding.endDateText.setText("请选择今天之前的日子");
            AppUtils.showFadingToast(this, "请选择今天之前的日子");
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            binding.endDateText.startAnimation(shake);
        } else {
            binding.endDateText.setText("请选择今天之后的日子");
            AppUtils.showFadingToast(this, "请选择今天之后的日子");
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            binding.endDateText.startAnimation(shake);
        }
    }

    // 将选中的图片裁剪为 1:1 的封面
    public final void startCrop(String path) {
        // On Android 10 and lower, cropping needs write permission. Without it, a dialog using
        // callback code 13 is shown and nothing is cropped.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt <= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            DialogManager.getInstance().showAlertOnMainThread((new dispatch.CallbackDispatcher(this, 13)),this, "需要权限", "保存裁剪图片需要存储权限，请授予权限以继续操作。", "授权", "取消", "", true);
            return;
        }
        String dir = StoragePaths.coverDirectory;
        // Each crop gets a new file named after the current milliseconds in the cover directory.
        // The directory is created first if it is missing.
        croppedPath = dir + System.currentTimeMillis() + ".png";
        if (!DecimalMath.fileExists(dir)) {
            new File(dir).mkdirs();
        }
        cropOutputUri = Uri.fromFile(new File(croppedPath));
        File file = new File(path);
        // From API 24 on, a file URI passed to another app throws FileUriExposedException, so a
        // FileProvider URI is used. The authority must match the declared provider.
        cropInputUri = sdkInt >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, "com.elderex.toolbox.fileProvider", file)
                : Uri.fromFile(file);
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);
        options.setCompressionQuality(100);
        options.setMaxBitmapSize(3000);
        options.setShowCropFrame(false);
        options.setCropFrameColor(Color.parseColor("#000000"));
        // Forces a 1:1 crop at full quality with a 3000 px bitmap limit. UCrop returns through
        // onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(cropInputUri, cropOutputUri).withOptions(options).withAspectRatio(1.0F, 1.0F).start(this);
    }

    public void setRepeat(View view) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            self.unregisterReceiver(receiver);
        }
    }

    public void setCountDownPic(View view) {
        // 从相册选取 is always the first option, and 移除封面 is added only when a cover exists. With one
        // option the picker opens directly; otherwise an OptionSheet with AddDayCallbacks code 6
        // asks.
        if (inputFocused) {
            hideKeyboard();
        }
        ArrayList<String> langList = new ArrayList<>();
        langList.add("从相册选取");
        if (dayCurrent.hasCover()) {
            langList.add("移除封面");
        }
        if (langList.size() == 1) {
            requestImagePick();
        } else {
            new OptionSheet(this, langList, new AddDayCallbacks(this, 6)).show();
        }
    }

    public final void requestImagePick() {
        // 检查是否需要存储权限（Android 10及以下）
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                DialogManager.getInstance().showAlertOnMainThread((new ToolboxCallback(this, 12)),this, "需要权限", "选择图片需要存储权限，请授予权限以继续操作。", "授权", "取消", "", true);
                return;
            }
        }
        
        // 使用 DialogBuilder 配置图片选择
        DialogBuilder builder = new DialogBuilder(this);
        builder.type = 0;
        builder.mode = 1;
        // The chosen image goes to CallbackDispatcher2 code 10.
        builder.listener = new CallbackDispatcher2(this, 10);
        
        // 启动图片选择器
        builder.build().show();
    }

    public final void updateCoverAndIcons() {
        // Draws the cover or the per-type placeholder, then reloads iconColor and tints every row
        // icon and both bars with it.
        System.out.println("dayCurrent.hasCover() = " + dayCurrent.hasCover());
        if (dayCurrent.hasCover()) {
            binding.emojiContainer.setVisibility(View.INVISIBLE);
            binding.emojiText.setVisibility(View.INVISIBLE);
            // The helper sets the cover label to 更换封面 and returns a builder that is used here only
            // for a debug print of the picture path.
            System.out.println(StringUtils.setTextWithBuilder(binding.coverLabel, "更换封面", "dayCurrent.getPicture() = ")
                    .append(dayCurrent.getPicture()).toString());
            // Glide loads the picture as a bitmap with centre crop into ImageLoadTarget code 1.
            // The fallback drawable is used when the path is null.
            RequestBuilder request = com.bumptech.glide.Glide.with(this).asBitmap().load(dayCurrent.getPicture())
                    .placeholder(2131231902)
                    .error(2131231902)
                    .centerCrop()
                    .fallback(com.elderex.toolbox.R.drawable.background_with_borders);
            request.into(new ImageLoadTarget(this, 1));
            if (originalPicture.isEmpty()){
                originalPicture = dayCurrent.getPicture();
                Log.d("原来截图", originalPicture);
            }
        }
        else {
            // Without a cover, the placeholder depends on the type, the emoji views are shown and
            // the label reads 未设置.
            switch (dayCurrent.getType()) {
                case "0":
                    binding.coverPlaceholder.setImageResource(com.elderex.toolbox.R.drawable.background_with_borders);
                    break;
                case "1":
                    binding.coverPlaceholder.setImageResource(com.elderex.toolbox.R.drawable.background_mine);
                    break;
                case "2":
                    binding.coverPlaceholder.setImageResource(com.elderex.toolbox.R.drawable.background_with_borders2);
                    break;
                default:
                    binding.coverPlaceholder.setImageResource(com.elderex.toolbox.R.drawable.background_with_borders);
            }
            binding.emojiContainer.setVisibility(View.VISIBLE);
            binding.emojiText.setVisibility(View.VISIBLE);
            binding.coverLabel.setText("未设置");
        }
        // Two-level fallback: IconColor wins when it is stored, otherwise defaultColor, otherwise
        // the built-in constant. decodeInt returns its default argument for a missing key.
        iconColor = MMKV.defaultMMKV().decodeInt("defaultColor", -8209227);
        iconColor = MMKV.defaultMMKV().decodeInt("IconColor", iconColor);
        Drawable top1 = getResources().getDrawable(R.drawable.ic_focus);
        top1.setTint(iconColor);
        Drawable top2 = getResources().getDrawable(R.drawable.ic_church_line);
        top2.setTint(iconColor);
        Drawable top3 = getResources().getDrawable(R.drawable.ic_compass_3_line);
        top3.setTint(iconColor);
        Drawable top4 = getResources().getDrawable(R.drawable.ic_number_0);
        top4.setTint(iconColor);
        Drawable top5 = getResources().getDrawable(R.drawable.ic_heart_line);
        top5.setTint(iconColor);
        Drawable top6 = getResources().getDrawable(R.drawable.ic_database_2_line);
        top6.setTint(iconColor);
        Drawable top7 = getResources().getDrawable(R.drawable.ic_pencil_line);
        top7.setTint(iconColor);
        // rowIcon8 shows the type icon. Any type outside "0" to "2" uses the anniversary icon.
        Drawable top8;
        switch (dayCurrent.getType()) {
            case "0":
                top8 = getResources().getDrawable(R.drawable.ic_clock_alarm);
                break;
            case "1":
                top8 = getResources().getDrawable(R.drawable.ic_gift_2_line);
                break;
            case "2":
                top8 = getResources().getDrawable(R.drawable.ic_honour_line);
                break;
            default:
                top8 = getResources().getDrawable(R.drawable.ic_honour_line);
                break;
        }
        top8.setTint(iconColor);
        binding.rowIcon7.setImageDrawable(top7);
        binding.rowIcon1.setImageDrawable(top1);
        binding.rowIcon8.setImageDrawable(top8);
        binding.rowIcon2.setImageDrawable(top2);
        binding.rowIcon3.setImageDrawable(top3);
        binding.rowIcon4.setImageDrawable(top4);
        binding.rowIcon5.setImageDrawable(top5);
        binding.rowIcon6.setImageDrawable(top6);
        binding.topBar.setBackgroundColor(iconColor);
        binding.bottomBar.setBackgroundColor(iconColor);
    }

    public static void pickRandomEmoji(addDayActivity self) {
        // Picks a uniformly random group. For example, a size of 5 gives an index from 0 to 4. It
        // sets emojiChanged so that updateTypeUi keeps this emoji.
        Random r = new Random();
        // nextInt needs a positive bound, so emojiList must be loaded and hold at least one
        // group.
        int number = r.nextInt(self.emojiList.size());
        EmojiGroup emojiGroup = self.emojiList.get(number);
        self.emojiChanged = true;
        self.dayCurrent.setEmoji(emojiGroup.title);
        self.binding.emojiText.setText(emojiGroup.title);
    }

    public void setCountDownType(View view) {
        if (inputFocused) {
            hideKeyboard();
        }
        // Sheet positions are not type codes: position 1 is 纪念日 (type "2") and position 2 is 生日
        // (type "1"). AddDayCallbacks code 0 receives the position.
        String[] langArray = new String[]{"倒数日", "纪念日", "生日"};
        new OptionSheet(self, langArray, "", new AddDayCallbacks(this, 0)).show();
    }

    public void setEmoji(View view) {
        // emojiChanged is set before launching, so it stays true even if the picker returns
        // nothing, until updateTypeUi clears it.
        Intent intent = new Intent(this, emojiChooseActivity.class);
        emojiChanged = true;
        AddDayCallbacks callback = new AddDayCallbacks(this, 5);
        // The result handler is AddDayCallbacks code 5, wrapped in ListenerDispatcher code 17.
        emojiPicker.callback = new ListenerDispatcher(callback, 17);
        ((ActivityResultLauncher) emojiPicker.launcher).launch(intent);
    }

    public void clearLabel(View view) {
        // A label id of 0 is the unlabelled state that updateLabelText hides.
        dayCurrent.setLabel(0);
        dayCurrent.setLabel_str("");
        updateLabelText();
    }
    public void setCountDownLabel(View view){
        // Builds one option per label name in the order returned, then adds 创建新标签 last. Index
        // labels.length therefore means "create", and lower indices match entries in labels.
        ArrayList<String> list = new ArrayList<>();
        List<DayLabel> allLabels = DayLabelUtils.getAllLabels();
        for (DayLabel dayLabel : allLabels) {
            list.add(dayLabel.getName());
        }
        String[]labels = list.toArray(new String[]{});
        
        java.util.ArrayList<app.selection.OptionItem> optionItems = new java.util.ArrayList<>();
        for (String label : labels) {
            optionItems.add(new app.selection.OptionItem(label));
        }
        optionItems.add(new app.selection.OptionItem("创建新标签"));
        
        // The current label name marks the preselected entry. ActionDispatcher code 19 gets the
        // labels array to map a chosen index back to a name.
        new OptionsScreen(this, optionItems, dayCurrent.getLabelName(), "选择标签", 
            new ActionDispatcher(19, this, labels)).show();
    }

}
