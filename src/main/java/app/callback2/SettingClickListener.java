/*
 * Handles clicks on the settings screen rows, with the mode chosen when the listener is built.
 * Some modes open other screens or close this one. Two modes open an OptionsScreen that preselects
 * the current choice read from MMKV and hands the user's pick to a callback object. Modes 3 to 7
 * only flip a MaterialSwitch, so any storing of the new state happens in the listener attached to
 * that switch.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import app.selection.OptionItem;
import app.ui3.OptionsScreen;
import app.camera.ActionDispatcher;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.elderex.toolbox.setting.LibrarySortActivity;
import com.elderex.toolbox.setting.aboutActivity;
import com.elderex.toolbox.setting.openSourceLibraryActivity;
import com.elderex.toolbox.setting.settingActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * 设置Activity点击监听器类
 */
public final class SettingClickListener implements View.OnClickListener {

    public final int mode;
    public final settingActivity activity;

    /**
     * 构造函数
     *
     * @param activity settingActivity实例
     * @param mode     模式标识
     *                 0: 分类排序按钮
     *                 1: 首页列表风格点击
     *                 2: 宫格列数点击
     *                 3-7: 切换对应开关
     *                 8: 返回按钮
     *                 9: 关于按钮
     *                 其他: 开源组件按钮
     */
    public SettingClickListener(settingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: // 分类排序按钮
                activity.startActivity(new Intent(activity.self, LibrarySortActivity.class));
                break;
            case 1: // 首页列表风格点击
                ArrayList<OptionItem> styleOptions = new ArrayList<>();
                // The second OptionItem argument is passed as given. The first is the label that
                // the current style is matched against.
                styleOptions.add(new OptionItem("流式布局", 2131231337));
                styleOptions.add(new OptionItem("圆形宫格", 2131231611));
                styleOptions.add(new OptionItem("方形宫格", 2131231729));
                styleOptions.add(new OptionItem("垂直列表", 2131231730));
                // view_mode defaults to "flow". Any stored value other than "circle_grid", "grid"
                // or "list" also shows as the flow layout.
                String viewMode = MMKV.defaultMMKV().getString("view_mode", "flow");
                String currentStyle;
                switch (viewMode) {
                    case "circle_grid":
                        currentStyle = "圆形宫格";
                        break;
                    case "grid":
                        currentStyle = "方形宫格";
                        break;
                    case "list":
                        currentStyle = "垂直列表";
                        break;
                    default:
                        currentStyle = "流式布局";
                        break;
                }
                // The chosen style is handled by the DownloadFragment built with the activity and
                // 0.
                new OptionsScreen(activity.self, styleOptions, currentStyle, "首页列表风格", new DownloadFragment(activity, 0)).show();
                break;

            case 2: // 宫格列数点击
                ArrayList<OptionItem> columnOptions = new ArrayList<>();
                columnOptions.add(new OptionItem("3列"));
                columnOptions.add(new OptionItem("4列"));
                String columnViewMode = MMKV.defaultMMKV().getString("view_mode", "flow");
                // The current count comes from grid_columns (default 3) only when view_mode is
                // "grid". Any other mode reads circle_grid_columns (default 4). For example, with
                // nothing stored the mode is "flow" and "4列" is preselected.
                String currentColumns = "grid".equals(columnViewMode) ? MMKV.defaultMMKV().getInt("grid_columns", 3) + "列" : MMKV.defaultMMKV().getInt("circle_grid_columns", 4) + "列";
                // The view mode read here is passed to the ActionDispatcher, so the picked count
                // is applied to the same mode whose count was shown.
                new OptionsScreen(activity.self, columnOptions, currentColumns, "宫格列数", new ActionDispatcher(14, activity, columnViewMode)).show();
                break;

            case 3:
                MaterialSwitch materialSwitch = activity.binding.switchDownloadNotify;
                // setChecked with the opposite value always changes the state, so any
                // OnCheckedChangeListener on the switch is notified. The same holds for the other
                // switch modes below.
                materialSwitch.setChecked(!materialSwitch.isChecked());
                break;
            case 4:
                MaterialSwitch materialSwitch2 = activity.binding.switchParserPreview;
                materialSwitch2.setChecked(!materialSwitch2.isChecked());
                break;
            case 5:
                MaterialSwitch materialSwitch3 = activity.binding.switchShowWebsite;
                materialSwitch3.setChecked(!materialSwitch3.isChecked());
                break;
            case 6:
                MaterialSwitch materialSwitch4 = activity.binding.switchRankRecommend;
                materialSwitch4.setChecked(!materialSwitch4.isChecked());
                break;
            case 7:
                MaterialSwitch materialSwitch5 = activity.binding.switchHomeRecommend;
                materialSwitch5.setChecked(!materialSwitch5.isChecked());
                break;
            case 8: // 返回按钮
                activity.finish();
                break;
            case 9: // 关于按钮
                activity.startActivity(new Intent(activity.self, aboutActivity.class));
                break;
            default: // 开源组件按钮
                activity.startActivity(new Intent(activity.self, openSourceLibraryActivity.class));
                break;
        }
    }
}
