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
                ArrayList<OptionItem> arrayList = new ArrayList<>();
                arrayList.add(new OptionItem("流式布局", 2131231337));
                arrayList.add(new OptionItem("圆形宫格", 2131231611));
                arrayList.add(new OptionItem("方形宫格", 2131231729));
                arrayList.add(new OptionItem("垂直列表", 2131231730));
                String str = MMKV.defaultMMKV().getString("view_mode", "flow");
                String monobehaviour;
                switch (str) {
                    case "circle_grid":
                        monobehaviour = "圆形宫格";
                        break;
                    case "grid":
                        monobehaviour = "方形宫格";
                        break;
                    case "list":
                        monobehaviour = "垂直列表";
                        break;
                    default:
                        monobehaviour = "流式布局";
                        break;
                }
                new OptionsScreen(activity.self, arrayList, monobehaviour, "首页列表风格", new DownloadFragment(activity, 0)).show();
                break;

            case 2: // 宫格列数点击
                ArrayList<OptionItem> arrayList2 = new ArrayList<>();
                arrayList2.add(new OptionItem("3列"));
                arrayList2.add(new OptionItem("4列"));
                String str2 = MMKV.defaultMMKV().getString("view_mode", "flow");
                String string = "grid".equals(str2) ? MMKV.defaultMMKV().getInt("grid_columns", 3) + "列" : MMKV.defaultMMKV().getInt("circle_grid_columns", 4) + "列";
                new OptionsScreen(activity.self, arrayList2, string, "宫格列数", new ActionDispatcher(14, activity, str2)).show();
                break;

            case 3:
                MaterialSwitch materialSwitch = activity.binding.switchDownloadNotify;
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
