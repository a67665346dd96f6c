package app.nav;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.CalendarConstraints;
import app.data.ImageDownloader;
import app.adapter.MultiTypeAdapter;
import app.dispatch3.Dispatcher;
import app.favor.ui.FavoritesRefreshListener;
import app.favor.ui.FunctionFavoritesFragment;
import app.menstrual.ui.CycleDateSelectListener;
import app.menstrual.ui.MenstrualCycleFragment;
import app.news.NewsFragment;
import app.selection.OptionItem;
import app.tasks.MeanSearchEntry;
import app.zalvalix.ZalvalixCallback;
import app.zalvalix.ZalvalixSettingsDialog;
import app.ui3.DialogManager;
import app.ui3.OptionsScreen;
import app.util.AppUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.activity.VoiceListActivity;
import com.elderex.toolbox.database.MenstrualRecord;
import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.entity.NewsCategory;
import com.elderex.toolbox.functions.bingwallpaper.BingWallpaperActivity;
import com.elderex.toolbox.functions.boyfriend.BoyfriendResultActivity;
import com.elderex.toolbox.functions.calculator.CalculatorActivity;
import com.elderex.toolbox.functions.fenbebex.FenbeBexActivity;
import com.elderex.toolbox.functions.fenbebex.FenbeBexService;
import com.elderex.toolbox.functions.fingerroulette.FingerRouletteActivity;
import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorActivity;
import com.elderex.toolbox.functions.floatingtime.FloatingTimeActivity;
import com.elderex.toolbox.functions.girlfriend.GirlfriendResultActivity;
import com.elderex.toolbox.functions.taltario.TaltaRioActivity;
import com.elderex.toolbox.functions.goldprice.GoldPriceActivity;
import com.elderex.toolbox.functions.movieboxoffice.MovieBoxOfficeActivity;
import com.elderex.toolbox.functions.movierank.MovieRankActivity;
import com.elderex.toolbox.functions.muyu.MuyuActivity;
import com.elderex.toolbox.functions.news.NewsActivity;
import com.elderex.toolbox.functions.news.NewsCategoryEditActivity;
import com.elderex.toolbox.functions.speaker.speakerActivity;
import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;
import com.elderex.toolbox.functions.subscription.searchIcon.searchIconActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditActivity;
import com.elderex.toolbox.functions.workvalue.WorkValueResultActivity;
import com.elderex.toolbox.functions.worldclock.AddWorldClockCityActivity;
import com.elderex.toolbox.layout.LayoutSelectorActivity;
import com.elderex.toolbox.main.favor.FunctionSortActivity;
import com.elderex.toolbox.main.library.rank.UserPostActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import android.view.View;
import android.content.Context;

/**
 * One listener class serves many screens. The kind picks the action, and the target must be of the
 * type that branch casts to, or the click throws ClassCastException.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // This starts at 2 because the flow-layout name in case 17 assigns nothing and relies on
        // it. No other branch reads it.
        int layoutIndex = 2;
        // kind selects which screen's click action this listener performs
        switch (this.kind) {
            case 0:
                ((FingerRouletteActivity) this.target).finish();
                return;
            case 1:
                ((WebsiteAuditActivity) this.target).finish();
                return;
            case 2:
                ((BingWallpaperActivity) this.target).finish();
                return;
            case 3:
                ((FloatingMonitorActivity) this.target).finish();
                return;
            case 4:
                ((FloatingTimeActivity) this.target).finish();
                return;
            case 5:
                ((speakerActivity) this.target).finish();
                return;
            // Copies the entry's word to the clipboard as plain text, then confirms with a fading
            // toast.
            case 6:
                ((ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("标题", ((MeanSearchEntry) this.target).word));
                AppUtils.showFadingToast(view.getContext(), "复制成功");
                return;
            case 7:
                ((BoyfriendResultActivity) this.target).finish();
                return;
            case 8:
                MenstrualCycleFragment menstrualCycleFragment = (MenstrualCycleFragment) this.target;
                // With a period start on record this opens an end-date picker. Otherwise it opens
                // a start-date picker. The two differ only in lower bound, title, listener
                // argument (1 or 0) and fragment tag.
                if (ImageDownloader.hasPeriodStart()) {
                    MenstrualRecord periodStartRecord = ImageDownloader.getPeriodStartRecord();
                    // hasPeriodStart can be true while the record lookup still returns null. In
                    // that case only a toast is shown and no picker opens.
                    if (periodStartRecord == null) {
                        AppUtils.showFadingToast(menstrualCycleFragment.context, "找不到经期开始记录");
                        return;
                    }
                    // the end date may be chosen between the recorded start and today
                    long timeInMillis = MaterialDatePicker.todayInUtcMilliseconds();
                    // The recorded start date is converted to epoch millis to serve as the
                    // picker's lower bound.
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(periodStartRecord.getRecordDate());
                    long timeInMillis2 = instance.getTimeInMillis();
                    CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                    constraintsBuilder.setStart(timeInMillis2);
                    constraintsBuilder.setEnd(timeInMillis);
                    long timeInMillis3 = MaterialDatePicker.todayInUtcMilliseconds();
                    constraintsBuilder.setValidator(DateValidatorPointBackward.before(timeInMillis3));
                    MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
                    pickerBuilder.setTitleText("选择姨妈结束日期");
                    pickerBuilder.setInputMode(0);
                    // The picker opens preselected on the same value used as its upper bound.
                    pickerBuilder.setSelection(Long.valueOf(timeInMillis));
                    pickerBuilder.setCalendarConstraints(constraintsBuilder.build());
                    MaterialDatePicker<Long> build = pickerBuilder.build();
                    build.addOnPositiveButtonClickListener(new CycleDateSelectListener(menstrualCycleFragment, 1));
                    // The end and start pickers use separate tags, so the fragment manager tracks
                    // them as distinct dialogs.
                    build.show(menstrualCycleFragment.getParentFragmentManager(), "period_end_date_picker");
                    return;
                }
                // the start date may be chosen within the last 90 days
                long timeInMillis4 = MaterialDatePicker.todayInUtcMilliseconds();
                Calendar instance2 = Calendar.getInstance();
                // Adding -90 rolls back across month and year boundaries, e.g. 15 March becomes
                // 15 December of the previous year when that year is not a leap year.
                instance2.add(Calendar.DAY_OF_MONTH, -90);
                long timeInMillis5 = instance2.getTimeInMillis();
                CalendarConstraints.Builder constraintsBuilder2 = new CalendarConstraints.Builder();
                constraintsBuilder2.setStart(timeInMillis5);
                constraintsBuilder2.setEnd(timeInMillis4);
                long timeInMillis6 = MaterialDatePicker.todayInUtcMilliseconds();
                constraintsBuilder2.setValidator(DateValidatorPointBackward.before(timeInMillis6));
                MaterialDatePicker.Builder<Long> pickerBuilder2 = MaterialDatePicker.Builder.datePicker();
                pickerBuilder2.setTitleText("选择姨妈开始日期");
                pickerBuilder2.setInputMode(0);
                pickerBuilder2.setSelection(Long.valueOf(timeInMillis4));
                pickerBuilder2.setCalendarConstraints(constraintsBuilder2.build());
                MaterialDatePicker<Long> build2 = pickerBuilder2.build();
                build2.addOnPositiveButtonClickListener(new CycleDateSelectListener(menstrualCycleFragment, 0));
                build2.show(menstrualCycleFragment.getParentFragmentManager(), "period_start_date_picker");
                return;
            case 9:
                ((WorkValueResultActivity) this.target).finish();
                return;
            case 10:
                ((CalculatorActivity) this.target).finish();
                return;
            case 11:
                ((GirlfriendResultActivity) this.target).finish();
                return;
            case 12:
                ((AddWorldClockCityActivity) this.target).finish();
                return;
            case 13:
                ((MovieBoxOfficeActivity) this.target).finish();
                return;
            case 14:
                ((AddSubscriptionActivity) this.target).finish();
                return;
            case 15:
                ((TaltaRioActivity) this.target).finish();
                return;
            case 16:
                ((searchIconActivity) this.target).finish();
                return;
            case 17:
                LayoutSelectorActivity layoutSelectorActivity = (LayoutSelectorActivity) this.target;
                String layoutName = layoutSelectorActivity.defaultLayoutName;
                // A null defaultLayoutName throws NullPointerException here, before the string
                // switch.
                layoutName.getClass();
                // circle_grid is kept for indexes 0 and 3. These two differ only in the stored
                // circle_grid_columns value: 4 and 3.
                String viewMode = "circle_grid";
                // The four known layout names map to indexes 0 to 3, with the flow name keeping
                // the initial 2. Any other name maps to -1.
                switch (layoutName) {
                    case "圆形宫格":
                        layoutIndex = 0;
                        break;
                    case "垂直列表":
                        layoutIndex = 1;
                        break;
                    case "流式布局":
                        break;
                    case "适老布局":
                        layoutIndex = 3;
                        break;
                    default:
                        layoutIndex = -1;
                        break;
                }
                switch (layoutIndex) {
                    case 0:
                        MMKV.defaultMMKV().encode("circle_grid_columns", 4);
                        break;
                    case 1:
                        viewMode = "list";
                        break;
                    case 2:
                        viewMode = "flow";
                        break;
                    case 3:
                        MMKV.defaultMMKV().encode("circle_grid_columns", 3);
                        break;
                    default:
                        // An unrecognised layout name stores a null view_mode.
                        viewMode = null;
                        break;
                }
                // The selector flag and view mode are stored before MainActivity is started. The
                // key is spelled showLayouSelect, and any reader must use that exact spelling.
                MMKV.defaultMMKV().encode("showLayouSelect", false);
                MMKV.defaultMMKV().encode("view_mode", viewMode);
                layoutSelectorActivity.startActivity(new Intent(layoutSelectorActivity.self, MainActivity.class));
                // Finishing the selector keeps it out of the back stack once MainActivity is open.
                layoutSelectorActivity.finish();
                return;
            case 18:
                ((GoldPriceActivity) this.target).finish();
                return;
            case 19:
                ((MovieRankActivity) this.target).finish();
                return;
            case 20:
                ((FunctionSortActivity) this.target).finish();
                return;
            case 21:
                // Here the target is the adapter, and its host must be a
                // FunctionFavoritesFragment.
                FunctionFavoritesFragment functionFavoritesFragment = (FunctionFavoritesFragment) ((MultiTypeAdapter) this.target).host;
                ArrayList options = new ArrayList();
                options.add(new OptionItem("列表"));
                options.add(new OptionItem("流式"));
                options.add(new OptionItem("宫格"));
                // Mode 1 preselects the flow label and 2 the grid label. Any other value falls
                // back to the list label, so one of the three options is always preselected.
                int displayMode = functionFavoritesFragment.displayMode;
                String selectedMode;
                if (displayMode == 1) {
                    selectedMode = "流式";
                } else {
                    selectedMode = displayMode == 2 ? "宫格" : "列表";
                }
                functionFavoritesFragment.sortButton.filterChip.setChecked(true);
                new OptionsScreen(functionFavoritesFragment.context, options, selectedMode, "显示模式", new FavoritesRefreshListener(functionFavoritesFragment)).show();
                return;
            case 22:
                ((MuyuActivity) this.target).finish();
                return;
            case 23:
                ZalvalixSettingsDialog zalvalixSettingsDialog = (ZalvalixSettingsDialog) this.target;
                // The seek bars and radio button are copied into the zalvalix and saved with
                // update(). The callback and broadcast come after the save, and the dialog closes
                // last.
                zalvalixSettingsDialog.zalvalix.setSpeed(((SeekBar) zalvalixSettingsDialog.binding.speedSeekBar).getProgress());
                zalvalixSettingsDialog.zalvalix.setTextSize(((SeekBar) zalvalixSettingsDialog.binding.textSizeSeekBar).getProgress());
                zalvalixSettingsDialog.zalvalix.setDarkMode(((RadioButton) zalvalixSettingsDialog.binding.darkModeRadio).isChecked());
                zalvalixSettingsDialog.zalvalix.update(zalvalixSettingsDialog.zalvalix.getId());
                // The callback is optional; when it is null only the broadcast is sent.
                ZalvalixCallback zalvalixCallback = zalvalixSettingsDialog.callback;
                if (zalvalixCallback != null) {
                    zalvalixCallback.accept(zalvalixSettingsDialog.zalvalix);
                }
                Intent intent = new Intent("com.elderex.toolbox.ACTION_ZALVALIX_SETTINGS_UPDATED");
                // The broadcast carries the zalvalix id so receivers can tell which
                // zalvalix changed.
                intent.putExtra("zalvalix_id", zalvalixSettingsDialog.zalvalix.getId());
                zalvalixSettingsDialog.getContext().sendBroadcast(intent);
                zalvalixSettingsDialog.dismiss();
                return;
            case 24:
                ((VoiceListActivity) this.target).finish();
                return;
            case 25:
                FenbeBexActivity fenbeBexActivity = (FenbeBexActivity) this.target;
                // While running, a click first delivers the HIDE action through startService and
                // then stops the service. It then clears the flag and swaps the button icon.
                if (fenbeBexActivity.running) {
                    Intent intent2 = new Intent(fenbeBexActivity, FenbeBexService.class);
                    intent2.setAction("HIDE");
                    fenbeBexActivity.startService(intent2);
                    fenbeBexActivity.stopService(new Intent(fenbeBexActivity, FenbeBexService.class));
                    fenbeBexActivity.running = false;
                    fenbeBexActivity.binding.fab.setImageResource(2131231539);
                    return;
                } else if (DialogManager.hasPermissions(fenbeBexActivity, "android.permission.SYSTEM_ALERT_WINDOW")) {
                    fenbeBexActivity.startService(new Intent(fenbeBexActivity, FenbeBexService.class));
                    fenbeBexActivity.running = true;
                    fenbeBexActivity.binding.fab.setImageResource(2131231508);
                    return;
                } else {
                    // the overlay permission is missing, so ask the user to grant it first
                    DialogManager dialogManager = DialogManager.getInstance();
                    app.dispatch3.Dispatcher dispatcher = new app.dispatch3.Dispatcher(fenbeBexActivity, 17);
                    dialogManager.getClass();
                    DialogManager.showAlertOnMainThread(dispatcher, fenbeBexActivity, "权限申请", "防晕车功能需要悬浮窗才能正常工作。请在接下来的页面中授予这些权限。", "去授权", "取消", "", false);
                    return;
                }
            case 26:
                ((NewsActivity) this.target).finish();
                return;
            case 27:
                NewsCategoryEditActivity newsCategoryEditActivity = (NewsCategoryEditActivity) this.target;
                // The selected categories are saved as JSON under news_categories2 before the
                // result is set and the screen closes.
                MMKV.defaultMMKV().encode("news_categories2", NewsCategory.toJsonString(newsCategoryEditActivity.selectedCategories));
                // -1 is Activity.RESULT_OK.
                newsCategoryEditActivity.setResult(-1);
                newsCategoryEditActivity.finish();
                return;
            case 28:
                NewsFragment newsFragment = (NewsFragment) this.target;
                ((ConstraintLayout) newsFragment.binding.owner.target).setVisibility(View.GONE);
                newsFragment.loadNews();
                return;
            // Every kind not listed above, including out-of-range values, lands here and is cast
            // to UserPostActivity.
            default:
                ((UserPostActivity) this.target).finish();
                return;
        }
    }
}
