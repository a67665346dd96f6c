/*
 * Shows one conversion progress update in the shared progress dialog of the activity that the
 * dispatcher holds, scaling the stored fraction to a whole percentage.
 */
package app.jaltato;

import app.ui3.DialogManager;

import com.elderex.toolbox.functions.jaltato.JaltaToActivity;

import app.media.CallbackDispatcher;

public final class JaltaToProgressRunnable implements Runnable {
    public final CallbackDispatcher task;
    public final double progress;

    public JaltaToProgressRunnable(CallbackDispatcher callbackDispatcher, double progress) {
        this.task = callbackDispatcher;
        this.progress = progress;
    }

    @Override
    public final void run() {
        CallbackDispatcher dispatcher = this.task;
        dispatcher.getClass();
        // The cast truncates and does not round: a fraction of 0.456 becomes (int) 45.6 = 45 out
        // of 100.
        DialogManager.getInstance().showOrUpdateProgress(((JaltaToActivity) dispatcher.target).context, "转换视频", (int) (this.progress * 100.0d), 100);
    }
}
