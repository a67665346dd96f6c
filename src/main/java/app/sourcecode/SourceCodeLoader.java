/*
 * Fetches a page's source text and hands it to the text editor, in two stages selected by the
 * action code. Action 0 fetches using the text it was given, then posts a new loader with action 1
 * carrying the result to the main thread. Action 1 closes the loading dialog and either reports
 * failure or opens the editor.
 */
package app.sourcecode;

import app.task.TaskRunnable;

import http.HttpClient;

import app.ui3.DialogManager;

import app.util.AppUtils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elderex.toolbox.functions.TextEditor.TextEditorActivity;
import com.elderex.toolbox.functions.sourcecode.SourceCodeActivity;

public final class SourceCodeLoader implements Runnable {

    public final SourceCodeActivity activity;
    public final int action;
    public final String text;

    public SourceCodeLoader(SourceCodeActivity activity, String text, int action) {
        this.action = action;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        String text = this.text;
        SourceCodeActivity sourceCodeActivity = this.activity;
        switch (action) {
            case 0:
                sourceCodeActivity.getClass();
                try {
                    // The fetch runs on whatever thread runs this loader. Both the result and any
                    // exception are posted to the main looper, so UI work stays on the main
                    // thread.
                    String sourceCode = HttpClient.getInstance().fetchText(text);
                    System.out.println("sourceCode = " + sourceCode);
                    new Handler(Looper.getMainLooper()).post(new SourceCodeLoader(sourceCodeActivity, sourceCode, 1));
                    return;
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(14, sourceCodeActivity, e));
                    return;
                }
            default:
                sourceCodeActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                // A null or empty result counts as failure and shows a toast instead of opening
                // the editor.
                if (text == null || text.isEmpty()) {
                    AppUtils.showFadingToast(sourceCodeActivity.self, "获取源码失败");
                    return;
                }
                Intent intent = new Intent(sourceCodeActivity, TextEditorActivity.class);
                // The fetched text reaches the editor under the "text" extra.
                intent.putExtra("text", text);
                sourceCodeActivity.startActivity(intent);
                return;
        }
    }
}
