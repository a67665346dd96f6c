/*
 * Reads the two text fields of a rename dialog and turns them into new names, with the action
 * value choosing the mode: literal text replacement, a base name plus a running number, or a
 * pattern whose "{n}" becomes that number. Each mode stops with a toast if the first field is
 * empty. The two numbered modes fall back to a start of 1, with a toast, when the second field is
 * not an integer.
 */
package app.filerename;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.filerename.FileRenameActivity;

import app.browse2.FileItem;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Applies one rename mode to every file in the activity's fileItems, renaming each changed file
 * through renameFile.
 */
public final class FileRenameConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 replaces text, 1 numbers a base name, and any other value
     * applies a custom pattern.
     */
    public final int action;
    public final FileRenameActivity activity;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;

    public FileRenameConfirmListener(FileRenameActivity fileRenameActivity, TextInputEditText firstInput, TextInputEditText secondInput, int action) {
        this.action = action;
        this.activity = fileRenameActivity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FileRenameActivity fileRenameActivity = this.activity;
        TextInputEditText firstInput = this.firstInput;
        TextInputEditText secondInput = this.secondInput;
        int action = this.action;
        switch (action) {
            case 0:
                {
                    String search = firstInput.getText().toString();
                    String replacement = secondInput.getText().toString();
                    if (search.isEmpty()) {
                        AppUtils.showToast(fileRenameActivity.context, "\u8bf7\u8f93\u5165\u8981\u66ff\u6362\u7684\u6587\u672c");
                    } else {
                        for (FileItem fileItem : fileRenameActivity.fileItems) {
                            // String.replace swaps every literal occurrence and does not treat the
                            // search text as a regex; "a_a.txt" with search "a" and replacement
                            // "b" becomes "b_b.txt". Names that don't contain the search text come
                            // out unchanged and are skipped below.
                            String newName = fileItem.name.replace(search, replacement);
                            if (!newName.equals(fileItem.name)) {
                                fileRenameActivity.renameFile(fileItem.file, newName);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    String baseName = firstInput.getText().toString();
                    String startText = secondInput.getText().toString();
                    if (baseName.isEmpty()) {
                        AppUtils.showToast(fileRenameActivity.context, "\u8bf7\u8f93\u5165\u65b0\u7684\u6587\u4ef6\u540d");
                    } else {
                        int number;
                        try {
                            // An empty or non-numeric field, or one beyond int range, throws
                            // NumberFormatException and falls back to 1.
                            number = Integer.parseInt(startText);
                        } catch (NumberFormatException e) {
                            AppUtils.showToast(fileRenameActivity.context,
                                    "\u8d77\u59cb\u6570\u503c\u65e0\u6548\uff0c\u5c06\u4f7f\u7528\u9ed8\u8ba4\u503c1");
                            number = 1;
                        }
                        for (FileItem fileItem : fileRenameActivity.fileItems) {
                            // 46 is the character '.', and the last dot marks the extension, so
                            // "report.final.pdf" gives index 12 and keeps ".pdf"; base "photo" at
                            // number 5 then yields "photo5.pdf". A dot at index 0, as in
                            // ".bashrc", or no dot at all keeps no extension.
                            int lastIndexOf = fileItem.name.lastIndexOf(46);
                            String newName = baseName + number + (lastIndexOf > 0 ? fileItem.name.substring(lastIndexOf) : "");
                            // Unlike the replace mode, every file is renamed, and the counter
                            // advances once per file in list order.
                            fileRenameActivity.renameFile(fileItem.file, newName);
                            number++;
                        }
                    }
                    return;
                }
            default:
                {
                    String format = firstInput.getText().toString();
                    String startText = secondInput.getText().toString();
                    if (format.isEmpty()) {
                        AppUtils.showToast(fileRenameActivity.context, "\u8bf7\u8f93\u5165\u81ea\u5b9a\u4e49\u683c\u5f0f");
                    } else {
                        int number;
                        try {
                            number = Integer.parseInt(startText);
                        } catch (NumberFormatException e) {
                            AppUtils.showToast(fileRenameActivity.context,
                                    "\u8d77\u59cb\u6570\u503c\u65e0\u6548\uff0c\u5c06\u4f7f\u7528\u9ed8\u8ba4\u503c1");
                            number = 1;
                        }
                        for (FileItem fileItem : fileRenameActivity.fileItems) {
                            int lastIndexOf = fileItem.name.lastIndexOf(46);
                            String extension = lastIndexOf > 0 ? fileItem.name.substring(lastIndexOf) : "";
                            // Every "{n}" in the pattern gets the current number before the
                            // extension is added back; pattern "img_{n}" at number 3 with "a.jpg"
                            // gives "img_3.jpg".
                            String newName = format.replace("{n}", String.valueOf(number)) + extension;
                            fileRenameActivity.renameFile(fileItem.file, newName);
                            number++;
                        }
                    }
                    return;
                }
        }
    }
}
