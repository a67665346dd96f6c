/*
 * Reports a failed request sent through the app.dispatch6 dispatcher. It closes the shared loading
 * dialog and writes a message into errorView of the activity, reached through the listener stored
 * as the dispatcher's target.
 */
package telvonix;

import app.dispatch6.CallbackDispatcher;

import app.ui3.DialogManager;

public final class RelationshipErrorTask implements Runnable {

    public final int action;
    public final CallbackDispatcher callback;

    public RelationshipErrorTask(CallbackDispatcher callbackDispatcher, int action) {
        this.action = action;
        this.callback = callbackDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 reports a connection failure, and every other code reports a failed request.
        switch (this.action) {
            case 0:
                DialogManager.getInstance().dismissLoadingDialog();
                ((RelationshipClickListener) this.callback.target).activity.errorView.setText("网络连接失败");
                return;
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                ((RelationshipClickListener) this.callback.target).activity.errorView.setText("网络请求失败");
                return;
        }
    }
}
