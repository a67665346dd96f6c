/*
 * Click handler for the unit converter screen, with its action fixed at construction. Action 0
 * closes the activity and 1 opens the category list dialog. Actions 2 and 3 set isTopActive to
 * true or false before opening the unit picker. Action 4 and any other value set it the same way
 * and then restyle the text.
 */
package unitconverter.listeners;

import app.adapter2.DialogActionListener;

import app.ui3.DialogManager;

import android.view.View;

import com.elderex.toolbox.functions.unitconverter.UnitConverterActivity;

public final class UnitConverterClickListener implements View.OnClickListener {
    public final int action;
    public final UnitConverterActivity activity;

    public UnitConverterClickListener(UnitConverterActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UnitConverterActivity a = this.activity;
        switch (this.action) {
            case 0:
                a.finish();
                break;
            case 1:
                // Fourteen category labels in display order. The same array goes to both the
                // dialog and the DialogActionListener, so both refer to the same entries by
                // position.
                String[] categories = new String[]{"长度", "面积", "体积", "质量", "温度", "压力", "功率", "功热能", "密度", "力/能源", "时间", "速度", "数据存储", "角度"};
                DialogManager holder = DialogManager.getInstance();
                holder.showListDialog(a.context, "选择换算类型", categories, a.unitCategory, new DialogActionListener(a, categories, 4));
                break;
            case 2:
                a.isTopActive = true;
                a.showUnitPicker();
                break;
            case 3:
                a.isTopActive = false;
                a.showUnitPicker();
                break;
            case 4:
                a.isTopActive = true;
                a.updateTextStyles();
                break;
            default:
                a.isTopActive = false;
                a.updateTextStyles();
                break;
        }
    }
}
