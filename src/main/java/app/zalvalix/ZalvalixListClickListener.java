/*
 * Handles the buttons on one row of the zalvalix list; each listener is bound to the row's
 * Zalvalix item and the list activity. Edit and delete go through dialogs whose own listeners do
 * the work: ZalvalixDialogClickListener mode 1 and DialogActionListener code 1. The whiteboard and
 * the floating window are started by intent with the item id. Every branch returns without effect
 * when the activity is null.
 */
package app.zalvalix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter2.DialogActionListener;
import app.cache.ActivityFunctionAddBinding;
import app.dispatch2.TaskDispatcher;
import app.ui3.BaseSheet;
import app.ui3.DialogManager;

import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixWhiteboardActivity;

/**
 * Per-row buttons of the zalvalix list. Action 0 opens the floating window, 1 the whiteboard,
 * 2 asks before deleting; any other value edits.
 */
public final class ZalvalixListClickListener implements View.OnClickListener {

    public final int action;
    public final ZalvalixListActivity activity;
    public final Zalvalix zalvalix;

    public ZalvalixListClickListener(ZalvalixListActivity activity, Zalvalix zalvalix, int n) {
        this.action = n;
        this.activity = activity;
        this.zalvalix = zalvalix;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                Activity host = this.activity;
                if (host != null) {
                    BaseSheet dialog = new BaseSheet(host);
                    // A fresh sheet and binding are inflated on each click and prefilled with the
                    // item's current title and content.
                    ActivityFunctionAddBinding binding = ActivityFunctionAddBinding.inflateScriptSheet(host.getLayoutInflater());
                    dialog.setContentView((LinearLayout) binding.root);
                    ((TextView) binding.titleLabel).setText("编辑台词");
                    Zalvalix zalvalix2 = this.zalvalix;
                    String title = zalvalix2.getTitle();
                    ((EditText) binding.titleInput).setText(title);
                    ((EditText) binding.contentInput).setText(zalvalix2.getContent());
                    // Mode 1 of the dialog listener checks the inputs and writes them into this
                    // same Zalvalix instance.
                    ZalvalixDialogClickListener listener = new ZalvalixDialogClickListener(host, binding, zalvalix2, dialog, 1);
                    ((Button) binding.button).setOnClickListener(listener);
                    dialog.show();
                }
                return;
            }
            case 2: {
                ZalvalixListActivity host = this.activity;
                if (host == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(host);
                builder.setTitle("确认删除");
                Zalvalix zalvalix = this.zalvalix;
                // The message quotes the item's title so the user sees which entry will be
                // removed.
                builder.setMessage("确定要删除 \"" + zalvalix.getTitle() + "\" 吗？");
                // Only the positive button acts; DialogActionListener with code 1 receives the
                // activity and the item.
                builder.setPositiveButton("确定", new DialogActionListener(host, zalvalix, 1));
                // A null listener lets the negative button simply close the dialog.
                builder.setNegativeButton("取消", null);
                builder.show();
                return;
            }
            case 1: {
                Context host = this.activity;
                if (host == null) {
                    return;
                }
                Intent intent = new Intent(host, ZalvalixWhiteboardActivity.class);
                // The whiteboard and the floating service get the item by its id under
                // "zalvalix_id", not the object itself.
                intent.putExtra("zalvalix_id", this.zalvalix.getId());
                host.startActivity(intent);
                return;
            }
            case 0: {
                Context host = this.activity;
                if (host == null) return;
                // Drawing over other apps needs SYSTEM_ALERT_WINDOW, so the service starts only
                // when DialogManager.hasPermissions reports it granted.
                boolean granted = DialogManager.hasPermissions(host, "android.permission.SYSTEM_ALERT_WINDOW");
                Zalvalix zalvalix = this.zalvalix;
                if (granted) {
                    Intent intent = new Intent(host, ZalvalixFloatingService.class);
                    intent.putExtra("zalvalix_id", zalvalix.getId());
                    // The window is shown by ZalvalixFloatingService itself, so a service is
                    // started rather than an activity.
                    host.startService(intent);
                } else {
                    // Without the permission an alert explains the need, and its answer goes to a
                    // TaskDispatcher with code 22 that carries the activity and the item.
                    DialogManager.getInstance().showAlertOnMainThread(new TaskDispatcher(22, host, zalvalix), host, "权限申请", "台词提词器需要悬浮窗权限才能正常显示在其他应用上方。请在接下来的页面中授予该权限。", "去授权", "取消", "", false);
                }
            }
        }
    }
}
