package app.callback2;

import android.content.Intent;

import app.report.ErrorReporter;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;

import com.elderex.toolbox.setting.settingActivity;
import com.tencent.mmkv.MMKV;

/**
 * Picks of a settings option sheet; kind tells which. 0: the home list style (流式布局, 圆形宫格,
 * 方形宫格, 垂直列表): the mode is stored as view_mode, the settings rows follow it and the home
 * list is told through the recommendFragment broadcast.
 */
public final class DownloadFragment implements OptionSelectListener {
    public final settingActivity activity;
    public final int kind;

    public DownloadFragment(settingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        String viewMode;
        switch (optionItem.title) {
            case "圆形宫格":
                viewMode = "circle_grid";
                break;
            case "方形宫格":
                viewMode = "grid";
                break;
            case "垂直列表":
                viewMode = "list";
                break;
            default:
                viewMode = "flow";
                break;
        }
        MMKV.defaultMMKV().encode("view_mode", viewMode);
        activity.updateViewModeLabel(viewMode);
        activity.updateGridColumns(viewMode);
        Intent intent = new Intent("recommendFragment");
        intent.putExtra("action", "view_mode_changed");
        intent.putExtra("view_mode", viewMode);
        activity.sendBroadcast(intent);
        ErrorReporter.appendAndToast(new StringBuilder("已切换为"), optionItem.title, activity.context);
    }
}
