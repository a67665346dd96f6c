/*
 * Applies the server's answer to an inpaint upload on the main thread. InpaintTask posts type 0
 * when the response code was 200 and type 1 otherwise. Both branches first dismiss the loading
 * dialog that InpaintTask's non-zero type showed. Success shows the queue position and rewires the
 * action button, while failure offers a retry snackbar.
 */
package app.dispatch8;

import app.dialog.SubmitDialogCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;

import android.animation.ObjectAnimator;
import android.view.Menu;
import android.view.MenuItem;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;

import org.json.JSONObject;

public final class InpaintResultTask implements Runnable {
    public final int type;
    public final imageEnhancementActivityV2 activity;
    /**
     * Parsed response body; only its "msg" and "data" keys are read here.
     */
    public final JSONObject response;

    public InpaintResultTask(imageEnhancementActivityV2 activity, JSONObject response, int type) { this.type = type; this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
	    JSONObject response = this.response;
	    imageEnhancementActivityV2 activity=this.activity;
        switch (type) {

            case 0 -> {
                activity.processor.dismissLoadingDialog();
                String msg = response.optString("msg", "");
                // A 200 code alone is not enough: msg must also contain "成功", otherwise msg is
                // toasted as is, even when it is empty.
                if (msg.contains("成功")) {
                    // data is read as the queue position, with 0 when missing or not numeric; e.g.
                    // data 3 shows "当前任务队列第3位".
                    int position = response.optInt("data", 0);
                    DialogManager.getInstance().showAlertOnMainThread(new SubmitDialogCallback(activity, 7), activity.self
                            , "提交成功", "当前任务队列第" + position + "位", "查看任务", "确定", "", true);
                    ((ExtendedFloatingActionButton) activity.binding.actionButton).setIconResource(2131231543);
                    ((ExtendedFloatingActionButton) activity.binding.actionButton).setText("重新处理");
                    ((ExtendedFloatingActionButton) activity.binding.actionButton).setOnClickListener(new EnhancementClickListener2(activity, 4));
                    Menu menu = ((MaterialToolbar) activity.binding.toolbar).getMenu();
                    MenuItem queue = menu.findItem(R.id.queue);
                    // findItem returns null when the toolbar menu has no queue item, and the
                    // animation is skipped then.
                    if (queue != null) {
                        // Animates the icon's alpha 1 → 0.3 → 1 over 1000 ms, repeating without
                        // end.
                        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(queue.getIcon(), "alpha", 1f, 0.3f, 1f);
                        fadeAnim.setDuration(1000);
                        fadeAnim.setRepeatCount(ObjectAnimator.INFINITE);
                        fadeAnim.start();
                    }

                } else {
                    // 显示错误提示
                    AppUtils.showToast(activity.self, msg);
                }

            }
            default -> {
                activity.processor.dismissLoadingDialog();
                // Falls back to "处理失败" when the response has no msg.
                String msg = response.optString("msg", "处理失败");
                // 显示错误提示
                Snackbar snackbar = Snackbar.make(activity.binding.rootView,
                        "处理失败：" + msg,
                        Snackbar.LENGTH_LONG);
                // The retry action is bound to EnhancementClickListener2 with type 2.
                snackbar.setAction("重试", new EnhancementClickListener2(activity, 2));
                snackbar.show();
            }
        }}

}
