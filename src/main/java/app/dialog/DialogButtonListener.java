package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.cache.ActivityFunctionAddBinding;
import app.text.EditTextUtil;
import app.ui3.BaseSheet;
import app.util.AppUtils;

import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;

/**
 * The button of a bottom sheet form; kind tells which form. 11: the "new script" sheet of
 * ZalvalixListActivity: title and content are required; the script is saved, the list reloads and
 * the sheet closes.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Activity host;
    public final ActivityFunctionAddBinding binding;
    public final BaseSheet dialog;
    public final int kind;

    public DialogButtonListener(Activity host, ActivityFunctionAddBinding binding, BaseSheet dialog, int kind) {
        this.host = host;
        this.binding = binding;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ZalvalixListActivity activity = (ZalvalixListActivity) this.host;
        String title = EditTextUtil.getText((EditText) binding.titleInput);
        String content = EditTextUtil.getText((EditText) binding.contentInput);
        if (title.isEmpty() || content.isEmpty()) {
            AppUtils.showFadingToast(activity, "标题和内容不能为空");
            return;
        }
        Zalvalix zalvalix = new Zalvalix();
        zalvalix.setTitle(title);
        zalvalix.setContent(content);
        zalvalix.setCreateTime(System.currentTimeMillis());
        zalvalix.save();
        activity.loadTeleprompters();
        dialog.dismiss();
        AppUtils.showFadingToast(activity, "添加成功");
    }
}
