/*
 * Runnable that moves AutoClickService's playback along, with an action code fixed at
 * construction. Code 0 refreshes all point positions after a task has loaded, 1 restarts from the
 * first step, 2 stops the service, and every other code advances one step. The step codes clear
 * stepPending, set stepIndex and post the service's clickTask to its handler, so clickTask must
 * already be assigned, as AutoClickTask2 does when playback starts.
 */
package app.autoclick;

import android.util.Log;

import com.elderex.toolbox.functions.autoclick.AutoClickService;

public final class AutoClickStepRunnable implements Runnable {
    public final int action;
    public final AutoClickService service;

    public AutoClickStepRunnable(AutoClickService autoservice, int i) {
        this.action = i;
        this.service = autoservice;
    }

    @Override
    public final void run() {
        AutoClickService service = this.service;
        switch (this.action) {
            case 0:
                service.updateAllPointPositions();
                Log.d("AutoClickService", "任务加载完成后更新所有点位置");
                break;
            case 1:
                // Restart at step 0 without calling updateProgress, unlike the advancing codes.
                service.stepPending = false;
                service.stepIndex = 0;
                service.handler.post(service.clickTask);
                break;
            case 2:
                service.stopSelf();
                break;
            case 3:
                service.stepPending = false;
                // Example: stepIndex 2 becomes 3, the progress display updates, and clickTask is
                // posted to run the next step.
                service.stepIndex++;
                service.updateProgress();
                service.handler.post(service.clickTask);
                break;
            case 4:
                service.stepPending = false;
                service.stepIndex++;
                service.updateProgress();
                service.handler.post(service.clickTask);
                break;
            case 5:
                service.stepPending = false;
                service.stepIndex++;
                service.updateProgress();
                service.handler.post(service.clickTask);
                break;
            default:
                service.stepPending = false;
                service.stepIndex++;
                service.updateProgress();
                service.handler.post(service.clickTask);
                break;
        }
    }
}
