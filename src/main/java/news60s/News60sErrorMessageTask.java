/*
 * Shows one of two fixed snackbar messages on the news activity held as the target of a
 * CallbackDispatcher. Code 0 gives a network failure message, and any other code gives a server
 * response error.
 */
package news60s;

import app.cache2.CallbackDispatcher;

import com.elderex.toolbox.functions.news60s.News60sActivity;

public final class News60sErrorMessageTask implements Runnable {
    public final int action;
    public final CallbackDispatcher owner;

    public News60sErrorMessageTask(CallbackDispatcher callbackDispatcher, int i) {
        this.owner = callbackDispatcher;
        this.action = i;
    }

    @Override
    public final void run() {
        int i = this.action;
        final CallbackDispatcher callbackDispatcher = this.owner;
        switch (i) {
            case 0:
                ((News60sActivity) callbackDispatcher.target).showSnackbar("加载失败，请检查网络连接");
                return;
            default:
                ((News60sActivity) callbackDispatcher.target).showSnackbar("服务器响应错误");
                return;
        }
    }
}
