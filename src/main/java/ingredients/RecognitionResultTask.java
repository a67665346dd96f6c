/*
 * Runnable that finishes an ingredient analysis on the UI side, with taskType choosing success (0)
 * or failure (any other value). Both paths first cancel the pending timeoutTask on handler and
 * close the dialog chosen by granted[0]. On success it swaps the input layout for the result view,
 * retitles the toolbar, shows the gallery and camera menu items and renders text as Markdown. On
 * failure it shows text as an error after a fixed prefix. The activity is reached through
 * holder.baseUrl.
 */
package ingredients;

import android.os.Handler;
import android.view.View;

import app.ThemedActivity;
import app.ui.dispatch.ActionRunnable;
import app.ui3.DialogManager;

import app.text.StringUtils;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;

import mediaindex.MediaIndexer;

import app.report.ErrorReporter;

/**
 * 配料识别结果任务
 */
public final class RecognitionResultTask implements Runnable {
    public final MediaIndexer holder;
    public final Handler handler;
    public final ActionRunnable timeoutTask;
    /**
     * This is a one-element array, so the flag is read when the task runs, not when it is built.
     * True selects dismissLoadingDialog, false selects dismissProgressDialog.
     */
    public final boolean[] granted;
    /**
     * Markdown to render on success, or the error detail on failure.
     */
    public final String text;
    public final int taskType;

    public RecognitionResultTask(MediaIndexer holder, Handler handler,ActionRunnable activity,boolean[] granted,String text, int taskType) {
        this.taskType = taskType;
        this.holder = holder;
        this.handler = handler;
        this.timeoutTask = activity;
        this.granted = granted;
        this.text = text;
    }

    @Override
    public final void run(){
        switch (this.taskType) {
        case 0:
            // Removing the timeout first keeps it from firing after the result has been handled.
            handler.removeCallbacks(timeoutTask);
            if (granted[0]) {
                DialogManager.getInstance().dismissLoadingDialog();
            } else {
                DialogManager.getInstance().dismissProgressDialog();
            }
            IngredientRecognitionActivity ingredientRecognitionActivity = (IngredientRecognitionActivity) holder.baseUrl;
            ingredientRecognitionActivity.resultView.setVisibility(View.VISIBLE);
            // The input layout is made INVISIBLE, not GONE, so it still takes up layout space.
            ingredientRecognitionActivity.binding.linearLayout.setVisibility(View.INVISIBLE);
            ingredientRecognitionActivity.binding.toolbar.setTitle("配料分析结果");
            // Both toolbar actions are made visible, so gallery and camera are offered from the
            // result screen.
            StringUtils.setMenuItemVisible(ingredientRecognitionActivity.binding.toolbar, R.id.action_gallery, true);
            StringUtils.setMenuItemVisible(ingredientRecognitionActivity.binding.toolbar, R.id.action_camera, true);
                ingredientRecognitionActivity.resultView.loadMarkdown(text);
            return;
        default:
                holder.getClass();
                handler.removeCallbacks(timeoutTask);
                if (granted[0]) {
                    DialogManager.getInstance().dismissLoadingDialog();
                } else {
                    DialogManager.getInstance().dismissProgressDialog();
                }
                ThemedActivity themedActivity = ((IngredientRecognitionActivity) holder.baseUrl).context;
                ErrorReporter.showError(new StringBuilder("AI分析失败："), text, themedActivity);
        }
    }
}
