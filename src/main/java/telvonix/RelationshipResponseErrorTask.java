/*
 * Reports a failed request sent through the app.callback2 dispatcher, which code 2 of
 * RelationshipClickListener uses. It closes the loading dialog and writes a message into
 * errorView, reaching the activity through the dispatcher's target.
 */
package telvonix;

import app.callback2.CallbackDispatcher;

import app.ui3.DialogManager;

public final class RelationshipResponseErrorTask implements Runnable {

    public final int action;
    public final CallbackDispatcher task;

    public RelationshipResponseErrorTask(CallbackDispatcher responseCallback, int action) {
        this.action = action;
        this.task = responseCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 reports a connection failure, and every other code reports a failed request.
        switch (this.action) {
            case 0:
                DialogManager.getInstance().dismissLoadingDialog();
                ((RelationshipClickListener) this.task.target).activity.errorView.setText("网络连接失败");
                return;
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                ((RelationshipClickListener) this.task.target).activity.errorView.setText("网络请求失败");
                return;
        }
    }
}
