/*
 * Performs one update on a VoiceListActivity reached through the owner's target, chosen by kind.
 * Kinds 0 and 1 both hide the progress bar, kind 2 tells the adapter its data changed, and any
 * other kind shows a parse-failure toast. Every action touches views, so the task has to run on
 * the main thread.
 */
package app.voice;

import android.view.View;

import com.elderex.toolbox.activity.VoiceListActivity;

import app.ui.callbacks.MultiTypeCallback;
import app.util.AppUtils;

public final class ViewUpdateTask implements Runnable {
    public final int kind;
    public final MultiTypeCallback owner;

    public ViewUpdateTask(MultiTypeCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                onFail();
                break;
            case 1:
                onSuccess();
                break;
            case 2:
                refreshList();
                break;
            default:
                showParseError();
                break;
        }
    }

    /**
     * Hides the progress bar the same way onFail does; the two differ only in which kind selects
     * them.
     */
    private void onSuccess() {
        ((VoiceListActivity) this.owner.target).progressBar.setVisibility(View.GONE);
    }

    private void onFail() {
        ((VoiceListActivity) this.owner.target).progressBar.setVisibility(View.GONE);
    }

    private void showParseError() {
        AppUtils.showFadingToast((VoiceListActivity) this.owner.target, "解析数据失败");
    }

    /**
     * Redraws the list from the adapter's current data after that data was changed elsewhere.
     */
    private void refreshList() {
        ((VoiceListActivity) this.owner.target).adapter.notifyDataSetChanged();
    }
}
