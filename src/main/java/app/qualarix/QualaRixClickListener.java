/*
 * Handles clicks on a QualaRixActivity, with mode picking the action. Mode 0 finishes the activity
 * and mode 1 opens the image picker. Any other mode offers a choice of join direction, but only
 * when at least one image is selected.
 */
package app.qualarix;

import app.ui3.DialogManager;

import android.util.Log;
import android.view.View;

import com.elderex.toolbox.functions.qualarix.QualaRixActivity;

import app.habit.DialogClickListener;

import java.util.ArrayList;

public final class QualaRixClickListener implements View.OnClickListener {
    public final int mode;

    public final QualaRixActivity activity;

    public QualaRixClickListener(QualaRixActivity qualaRixActivity, int mode) {
        this.mode = mode;
        this.activity = qualaRixActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QualaRixActivity qualaRixActivity = this.activity;
        switch (mode) {
            case 0:
                qualaRixActivity.finish();
                return;
            case 1:
                qualaRixActivity.openImagePicker();
                return;
            default:
                ArrayList selectedUris = qualaRixActivity.selectedUris;
                Log.d("QualaRixActivity", "拼接按钮被点击，当前选中图片数量: " + selectedUris.size());
                // An empty selection only writes a warning to the log and gives the user no
                // message.
                if (selectedUris.isEmpty()) {
                    Log.w("QualaRixActivity", "showJoinDirectionDialog: 没有选中图片");
                    return;
                }
                Log.d("QualaRixActivity", "showJoinDirectionDialog: 显示拼接方向选择对话框");
                // The order of this array fixes where each direction appears in the list. The
                // DialogClickListener built with code 10 receives the choice.
                String[] items = {"横向拼接", "纵向拼接"};
                DialogManager dialogManagerN = DialogManager.getInstance();
                DialogClickListener listener = new DialogClickListener(qualaRixActivity, 10);
                dialogManagerN.getClass();
                DialogManager.showChoiceDialog(qualaRixActivity, "选择拼接方向", items, listener);
                return;
        }
    }
}
