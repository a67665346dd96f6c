/*
 * Posts one progress line to the shared loading dialog. Kinds 0 and 1 show a page position as
 * current/total, and any other kind shows a file-deletion count in the same order. The values are
 * fixed at construction, and the class is a Runnable so a caller can hand it to whichever thread
 * updates the dialog.
 */
package app.dispatch4;

import app.ui3.DialogManager;


public final class ProgressTask implements Runnable {
    public final int current;

    public final int kind;
    public final int total;

    public ProgressTask(int current, int total, int kind) {
        this.kind = kind;
        this.current = current;
        this.total = total;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    int page = this.current;
                    int pageCount = this.total;
                    // For example, current 3 and total 10 produce "3/10" inside the page message.
                    DialogManager.getInstance().setLoadingMessage("正在处理第 " + page + "/" + pageCount + " 页");
                    return;
                }
            case 1:
                {
                    int page = this.current;
                    int pageCount = this.total;
                    DialogManager.getInstance().setLoadingMessage("正在处理第 " + page + "/" + pageCount + " 页");
                    return;
                }
            default:
                {
                    int deleted = this.current;
                    int fileCount = this.total;
                    // %d/%d takes current and then total, so 2 and 5 give "(2/5)".
                    DialogManager.getInstance().setLoadingMessage(String.format("正在删除文件... (%d/%d)", Integer.valueOf(deleted), Integer.valueOf(fileCount)));
                    return;
                }
        }
    }
}
