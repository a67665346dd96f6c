/*
 * Shows a text-input dialog over a plain content layout. DownloadSession supplies the input views;
 * the edit field gets focus and the keyboard, and an AlertDialog is built with cancel and start
 * buttons. After show(), the start button, text watcher and dismiss listener are wired to the same
 * binding and dialog. The parsing flag and handler are public state that those listeners can
 * reach.
 */
package com.elderex.toolbox.functions.zaldeNor;

import app.dialog.AlertDialogBuilder;

import app.zalvalix.ZalvalixDismissListener;

import app.habit.DialogClickListener;

import app.ThemedActivity;

import app.brateno.FunctionTextWatcher;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.appcompat.app.AlertDialog;

import app.download2.DownloadSession;

import app.zalvalix.ZalvalixDialogClickListener;

public class ParserCover extends ThemedActivity {
    public boolean parsing = false;
    public final Handler handler = new Handler();

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558518);
        DownloadSession dialogBinding = DownloadSession.inflateTextInput(getLayoutInflater());

        TextInputEditText editText = (TextInputEditText) dialogBinding.holder;
        //聚焦
        editText.requestFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);

        LinearLayout rootView = (LinearLayout) dialogBinding.owner;

        // 构建对话框
        AlertDialogBuilder application = new AlertDialogBuilder(this, 2132018368);
        application.setTitle("作品封面解析")
                .setView(rootView)
                .setNegativeButton("取消", new DialogClickListener(this, 8));
        // Passing null here and setting the listener on the Button later means a click no longer
        // dismisses the dialog automatically, so the dialog can stay open while input is checked.
        application.setPositiveButton("开始解析", null);
        AlertDialog pomodoroDialog = application.create();
        // 显示对话框
        pomodoroDialog.show();

        TextView input = (TextView) dialogBinding.state;
        input.setText("支持多平台作品封面解析");

        editText.addTextChangedListener(new FunctionTextWatcher(dialogBinding, 12));

        // Done after show(), because AlertDialog.getButton returns null until the dialog's views
        // exist.
        final Button okButton = pomodoroDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // The listener gets both the activity and the dialog, so it can read the input and close
        // the dialog itself.
        okButton.setOnClickListener(new ZalvalixDialogClickListener(this, dialogBinding, this, pomodoroDialog, 2));
        //设置关闭事件
        pomodoroDialog.setOnDismissListener(new ZalvalixDismissListener(this, 4));

        // Clearing both flags lets the dialog window receive keyboard input, and the next line
        // keeps the keyboard shown while the dialog is up.
        pomodoroDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        pomodoroDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }


}
