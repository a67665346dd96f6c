/*
 * One click listener class serves many sheet buttons, with the behavior chosen by the action code
 * given at construction. Codes 0 to 2 and 6 to 8 call the matching SheetActions method on the
 * sheet's binding and then dismiss the sheet. Code 3 favorites without dismissing. Codes 4 and 5
 * flip a boolean MMKV flag, swap an icon and a label in the settings layout, show a toast, then
 * save settings, refresh and dismiss. Any other code shares the sheet's extra value as text.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;

import com.tencent.mmkv.MMKV;

import app.ThemedActivity;
import app.binding.SettingsLayoutBinding;
import app.util.ActivityUtil;
import app.util.AppUtils;

public final class SheetActionClickListener implements View.OnClickListener {

    // which sheet action this listener performs
    public final int action;
    /**
     * Read on every click: its binding must implement SheetActions, mainBinding must be a
     * SettingsLayoutBinding and host must be a ThemedActivity, or the casts throw
     * ClassCastException.
     */
    public final OptionsScreen sheet;

    public SheetActionClickListener(OptionsScreen sheet, int action) {
        this.action = action;
	    this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // Every case returns, so none falls through to the next.
        switch (this.action) {
            case 0:
                ((SheetActions) sheet.binding).copy();

                sheet.dismiss();
                return;
            case 1:
                ((SheetActions) sheet.binding).edit();

                sheet.dismiss();
                return;
            case 2:
                ((SheetActions) sheet.binding).refresh();

                sheet.dismiss();
                return;
            // Favorite is the only action that leaves the sheet open.
            case 3:
                ((SheetActions) sheet.binding).favorite();
                return;
            case 4:
                // An absent key reads as false, and the stored value is always flipped. Example:
                // on first use this reads false, so the else branch stores true before settings
                // are saved and refreshed.
                final boolean isNoPic = MMKV.defaultMMKV().getBoolean("noPic", false);
                if (isNoPic) {
                    ((ImageView) ((SettingsLayoutBinding)this.sheet.
                            mainBinding).rowAlpha).setImageResource(2131231525);
                    ((SettingsLayoutBinding)this.sheet.mainBinding).rowLightness.setText("有图");
                    MMKV.defaultMMKV().encode("noPic", false);
                    ActivityUtil.showFadingToast((ThemedActivity) sheet.host, "已关闭无图模式");
                } else {
                    ((ImageView) ((SettingsLayoutBinding)this.sheet.
                            mainBinding).rowAlpha).setImageResource(2131231385);
                    ((SettingsLayoutBinding)this.sheet.mainBinding).rowLightness.setText("无图");
                    MMKV.defaultMMKV().encode("noPic", true);
                    ActivityUtil.showFadingToast((ThemedActivity) sheet.host, "已开启无图模式");
                }
                ((SheetActions) sheet.binding).saveSettings();
                ((SheetActions) sheet.binding).refresh();

                sheet.dismiss();
                return;
            case 5:
                // Same toggle for the pc_mode key, except here the toast is shown before the new
                // value is stored.
                final boolean isPC = MMKV.defaultMMKV().getBoolean("pc_mode", false);
                if (isPC) {
                    ((ImageView) ((SettingsLayoutBinding)this.sheet.
                            mainBinding).rowRgb).setImageResource(2131231509);
                    ((SettingsLayoutBinding)this.sheet.mainBinding).rowSaturation.setText("桌面");
                    ActivityUtil.showFadingToast((ThemedActivity) sheet.host, "已开启手机模式");
                    MMKV.defaultMMKV().encode("pc_mode", false);
                } else {
                    ((ImageView) ((SettingsLayoutBinding)this.sheet.
                            mainBinding).rowRgb).setImageResource(2131231522);
                    ((SettingsLayoutBinding)this.sheet.mainBinding).rowSaturation.setText("手机");
                    ActivityUtil.showFadingToast((ThemedActivity) sheet.host, "已开启桌面模式");
                    MMKV.defaultMMKV().encode("pc_mode", true);
                }
                ((SheetActions) sheet.binding).saveSettings();
                ((SheetActions) sheet.binding).refresh();

                sheet.dismiss();
                return;
            case 6:
                ((SheetActions) sheet.binding).pin();

                sheet.dismiss();
                return;
            case 7:
                ((SheetActions) sheet.binding).findInPage();

                sheet.dismiss();
                return;
            case 8:
                ((SheetActions) sheet.binding).viewSource();

                sheet.dismiss();
                return;

            // Any code outside 0 to 8, negatives included, lands here; sheet.extra must be a
            // String or null for the cast to succeed.
            default:
                ActivityUtil.shareText((ThemedActivity) sheet.host, "分享链接",
                        (String) sheet.extra);

                sheet.dismiss();
                return;
        }
    }
}
