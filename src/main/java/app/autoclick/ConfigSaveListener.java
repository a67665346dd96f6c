/*
 * Save button of a point's config dialog: reads name, delay, duration and repeat count from four
 * inputs and writes them to the point's config. For a swipe it also writes them to the other half
 * of the pair, then refreshes the affected point views and closes the dialog. All three numbers
 * are parsed before anything is written. A non-numeric or empty entry therefore leaves every
 * config unchanged, shows a toast and keeps the dialog open.
 */
package app.autoclick;

import android.view.View;
import android.widget.EditText;

import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.functions.autoclick.AutoClickService;

import java.util.HashMap;

import app.util.AppUtils;

public final class ConfigSaveListener implements View.OnClickListener {
    public final AutoClickService service;
    public final EditText nameInput;
    public final EditText delayInput;
    public final EditText durationInput;
    public final EditText repeatInput;
    public final ClickPointConfig config;
    /**
     * The config shown alongside the edited one. Its primary flag decides where a swipe's values
     * are copied.
     */
    public final ClickPointConfig pairedConfig;
    /**
     * Id of the view being edited, which for a swipe may be either the start or the end view.
     */
    public final int pointId;

    public ConfigSaveListener(AutoClickService service, EditText nameInput, EditText delayInput, EditText durationInput, EditText repeatInput, ClickPointConfig config, ClickPointConfig pairedConfig, int pointId) {
        this.service = service;
        this.nameInput = nameInput;
        this.delayInput = delayInput;
        this.durationInput = durationInput;
        this.repeatInput = repeatInput;
        this.config = config;
        this.pairedConfig = pairedConfig;
        this.pointId = pointId;
    }

    @Override
    public final void onClick(View view) {
        EditText nameInput = this.nameInput;
        EditText delayInput = this.delayInput;
        EditText durationInput = this.durationInput;
        EditText repeatInput = this.repeatInput;
        ClickPointConfig config = this.config;
        ClickPointConfig pairedConfig = this.pairedConfig;
        int pointId = this.pointId;
        AutoClickService service = this.service;
        service.getClass();
        try {
            String name = nameInput.getText().toString().trim();
            int delay = Integer.parseInt(delayInput.getText().toString().trim());
            int duration = Integer.parseInt(durationInput.getText().toString().trim());
            int repeatCount = Integer.parseInt(repeatInput.getText().toString().trim());
            config.setName(name);
            config.setDelay(delay);
            config.setDuration(duration);
            config.setRepeatCount(repeatCount);
            // A swipe has two point views; keep both configs in sync
            if (config.isSwipeOperation()) {
                // A non-primary paired config is the end copy and is updated directly. Otherwise
                // the end config is looked up in pointConfigs by the end view id, and a missing
                // entry is skipped.
                if (!pairedConfig.isPrimaryOperation()) {
                    pairedConfig.setName(name);
                    pairedConfig.setDelay(delay);
                    pairedConfig.setDuration(duration);
                    pairedConfig.setRepeatCount(repeatCount);
                } else {
                    Integer endViewId = config.getEndViewId();
                    if (endViewId != null) {
                        HashMap configs = service.pointConfigs;
                        if (configs.containsKey(endViewId)) {
                            ClickPointConfig endConfig = (ClickPointConfig) configs.get(endViewId);
                            endConfig.setName(name);
                            endConfig.setDelay(delay);
                            endConfig.setDuration(duration);
                            endConfig.setRepeatCount(repeatCount);
                        }
                    }
                }
            }
            // The edited view is refreshed first, then the other view of a swipe. Example: saving
            // start 7 also refreshes end 8.
            service.refreshPointView(pointId);
            if (config.isSwipeOperation()) {
                if (config.isSwipeStartView(pointId)) {
                    service.refreshPointView(config.getEndViewId());
                } else if (config.isSwipeEndView(pointId)) {
                    service.refreshPointView(config.getStartViewId());
                }
            }
            AppUtils.showFadingToast(service, "配置已保存");
            // The dialog closes only after every value has been parsed and written.
            service.configDialog.dismiss();
        } catch (NumberFormatException e) {
            AppUtils.showFadingToast(service, "请输入有效的数字");
        }
    }
}
