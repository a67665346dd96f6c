/*
 * Runnable that ends a news load by calling showContent on the NewsFragment held by the given
 * dispatcher.
 */
package app.news;

import callbacks.ResponseDispatcher;

public final class NewsRetryTask implements Runnable {
    public final ResponseDispatcher target;
    public final int action;

    public NewsRetryTask(ResponseDispatcher target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so any action reaches showContent.
        switch (action) {
            case 0:
                ((NewsFragment) target.target).showContent();
                break;
            default:
                ((NewsFragment) target.target).showContent();
                break;
        }
    }
}
