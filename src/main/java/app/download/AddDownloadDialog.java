/*
 * Runs once to swap the link-input dialog for a task-details dialog. It first clears
 * ActivityUtil.busy and hides the keyboard of the session's input field. It then inflates the
 * details layout and fills in the download size, the free space on the data directory and a
 * proposed file name. Finally it shows a new alert dialog, hands its positive button to
 * DownloadConfirmListener together with the URL, size and autoStart flag, and dismisses the dialog
 * it was given. The Handler it creates binds to the calling thread's Looper, so run() must be
 * called on a thread that has one, such as the main thread.
 */
package app.download;

import android.view.WindowManager;
import app.browse2.ActionHolder;
import app.download2.DownloadSession;
import app.ui3.DismissClearListener;
import app.update.DialogClickListener;
import app.util.ActivityUtil;

import app.dialog.AlertDialogBuilder;
import views.ViewFinder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import app.format.FileSizeFormatter;
import app.format.CountFormatter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.PrintStream;

public final class AddDownloadDialog implements Runnable {
    public final Context context;
    public final AlertDialog dialog;
    public final DownloadSession holder;
    public final String path;
    public final long size;
    public final String type;
    public final String fileName;
    public final boolean autoStart;

    public AddDownloadDialog(Context context, DownloadSession downloadSession, String path, long size, String type, String fileName, boolean autoStart, AlertDialog dialog) {
        this.context = context;
        this.holder = downloadSession;
        this.path = path;
        this.size = size;
        this.type = type;
        this.fileName = fileName;
        this.autoStart = autoStart;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Clearing the flag lets LinkInputClickListener accept a new link again; it sets the flag
        // while a lookup is running.
        ActivityUtil.busy = false;
        Context context = this.context;
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((TextInputEditText) this.holder.holder).getWindowToken(), 0);
        Handler handler = new Handler();
        // The context must be a AppCompatActivity, or this cast throws ClassCastException.
        Activity activity = (AppCompatActivity) context;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View inflate = activity.getLayoutInflater().inflate(2131558796, null, false);
        // missingId always holds the id being checked; each nested check advances it before the
        // lookup, so the exception at the end names the first view that was not found.
        int missingId = 2131363095;
        TextView textView = (TextView) ViewFinder.findView(inflate, 2131363095);
        if (textView != null) {
            missingId = 2131363605;
            if (((TextView) ViewFinder.findView(inflate, 2131363605)) != null) {
                missingId = 2131364213;
                if (((AppCompatSpinner) ViewFinder.findView(inflate, 2131364213)) != null) {
                    missingId = 2131364324;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findView(inflate, 2131364324);
                    if (textInputLayout != null) {
                        missingId = 2131364447;
                        TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findView(inflate, 2131364447);
                        if (textInputEditText != null) {
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            // Groups the root and the three views for DownloadConfirmListener,
                            // which reads the name field and its layout back out of it.
                            ActionHolder binding = new ActionHolder(root, textView, textInputLayout, textInputEditText);
                            StringBuilder sb = new StringBuilder("文件大小：");
                            long size = this.size;
                            sb.append(FileSizeFormatter.format(size));
                            sb.append("   剩余存储：");
                            File dataDirectory = Environment.getDataDirectory();
                            // A null data directory shows 0 free space instead of failing.
                            textView.setText(sb.append(FileSizeFormatter.format(dataDirectory != null ? dataDirectory.getFreeSpace() : 0L)).toString());
                            String name = this.fileName;
                            String path = this.path;
                            // An empty name is derived from the URL; a name that was passed in is
                            // shown unchanged.
                            if (name.isEmpty()) {
                                String urlName = CountFormatter.fileNameFromUrl(path);
                                PrintStream printStream = System.out;
                                printStream.println("name = ".concat(urlName));
                                String fileType = this.type;
                                printStream.println("fileType = " + fileType);
                                String extension = CountFormatter.extensionForType(fileType);
                                printStream.println("hz = " + extension);
                                name = CountFormatter.sanitizeFileName(urlName);
                                printStream.println("name2 = " + name);
                                // Names over 20 characters keep only characters 10 to 19 plus "_"
                                // and the current millis; a 30-character name
                                // "abcdefghijKLMNOPQRST..." becomes "KLMNOPQRST_<millis>". This
                                // can drop the extension, which the next step adds back.
                                if (name.length() > 20) {
                                    name = name.substring(10, 20) + "_" + System.currentTimeMillis();
                                }
                                if (!extension.isEmpty()) {
                                    // Every occurrence of the extension string is removed and one
                                    // copy is appended, so the name ends with it exactly once;
                                    // with extension ".mp4", "a.mp4" stays "a.mp4".
                                    name = name.replace(extension, "") + extension;
                                }
                            }
                            textInputEditText.setText(name);
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, 2132018368);
                            alertDialogBuilder.setTitle("任务详情").setView(root).setNegativeButton(context.getString(2131952055), null);
                            // This listener is replaced after show(), because getButton only
                            // returns a button once the dialog exists. The replacement does not
                            // close the dialog by itself, so an empty name can keep it open with
                            // an error.
                            alertDialogBuilder.setPositiveButton("开始下载", new DialogClickListener(3));
                            AlertDialog create = alertDialogBuilder.create();
                            create.show();
                            create.getButton(-1).setOnClickListener(new DownloadConfirmListener(binding, path, create, context, handler, size, this.autoStart));
                            create.setOnDismissListener(new DismissClearListener(3));
                            create.getWindow().clearFlags(131080);
                            // The earlier dialog is closed only after the new one is showing.
                            this.dialog.dismiss();
                            return;
                        }
                    }
                }
            }
        }
        // Reached whenever any view lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

}
