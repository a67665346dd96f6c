/*
 * Feeds picker, option and crop callbacks back into one AddSubscriptionActivity, reading and
 * writing its fields directly: subscribeDate, subscription, billingCycle, imageUrl via the upload
 * path, and the view bindings. Date and billing-cycle changes both end in updateEndDate, so the
 * shown end date follows the latest choice. Option picks start either the icon search screen, for
 * a result, or an image picker. A successful crop shows a preview and a loading dialog, then
 * starts an upload whose outcome is routed through a CallbackDispatcher built with code 13.
 */
package app.subscription;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.ui3.OptionListener;
import app.ui3.DialogManager;
import app.cache2.CallbackDispatcher;
import app.datepicker.DateSelectionListener;
import app.dispatch3.Dispatcher;
import app.image.DialogBuilder;
import app.util.AppUtils;
import cloud.upload.CosUploader;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;
import com.elderex.toolbox.functions.subscription.searchIcon.searchIconActivity;
import com.yalantis.ucrop.UCrop;

import java.util.Date;
import android.view.View;
import android.app.Activity;

/**
 * Callbacks for AddSubscriptionActivity: date picking, icon source options,
 * billing cycle selection and crop results.
 * For date picking, mode 0 sets the end date, any other mode sets the subscription date.
 */
public final class AddSubscriptionCallbacks
        implements DateSelectionListener, androidx.activity.result.ActivityResultCallback, OptionSelectListener, OptionListener {
    public final AddSubscriptionActivity activity;
    /**
     * Only onDateSelected reads this; the other callbacks behave the same for every mode.
     */
    public final int mode;

    public AddSubscriptionCallbacks(AddSubscriptionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // ==================== Date selection callback ====================
    @Override
    public void onDateSelected(Date date) {
        var activity = this.activity;
        switch (mode) {
            case 0:
                {
                    var dateFormat = AddSubscriptionActivity.dateFormat;
                    activity.getClass();
                    // 检查截止日期是否早于订阅日期
                    if (date.getTime() <= activity.subscribeDate) {
                        AppUtils.showFadingToast(activity, "截止日期不能早于订阅日期");
                    } else {
                        activity.subscription.setEndDate(date.getTime());
                        ((TextView) activity.bindings.topLeftEdge).setText(AddSubscriptionActivity.dateFormat.format(date));
                    }
                    break;
                }
            default:
                {
                    var dateFormat = AddSubscriptionActivity.dateFormat;
                    activity.getClass();
                    activity.subscribeDate = date.getTime();
                    ((TextView) activity.bindings.topRightEdge).setText(AddSubscriptionActivity.dateFormat.format(date));
                    // 订阅日期变化后，更新结束日期
                    activity.updateEndDate();
                    break;
                }
        }
    }

    @Override
    public void onOptionSelected(int position, String title) {
        var dateFormat = AddSubscriptionActivity.dateFormat;
        var activity = this.activity;
        activity.getClass();
        // Only two titles are recognised; any other title does nothing.
        if (title.equals("全网智能搜索")) {
            Intent intent = new Intent(activity, searchIconActivity.class);
            // The trimmed name field text is sent as the search term. Request code 1001 identifies
            // this launch when its result returns to the activity.
            intent.putExtra("title", ((EditText) activity.bindings.bottomRightCorner).getText().toString().trim());
            intent.putExtra("type", "应用");
            intent.putExtra("isVer", false);
            activity.startActivityForResult(intent, 1001);
            return;
        }
        if (title.equals("从相册选择")) {
            // The picker's result goes to a Dispatcher built with code 13 on the activity.
            DialogBuilder dialogBuilder = new DialogBuilder(activity);
            dialogBuilder.mode = 1;
            dialogBuilder.type = 0;
            dialogBuilder.listener = new Dispatcher(activity, 13);
            dialogBuilder.build().start();
        }
    }

    // ==================== Billing cycle selection callback ====================
    @Override
    public void onSelect(OptionItem item) {
        var dateFormat = AddSubscriptionActivity.dateFormat;
        var activity = this.activity;
        activity.getClass();
        var millis = item.title;
        ((TextView) activity.bindings.bottomLeftSize).setText(millis);
        millis.getClass();
        // 月费 maps to 0, 季度 to 1, 年费 to 2 and 永久 to 3. Any other title keeps the previous
        // billingCycle, but the end date is still recomputed.
        switch (millis) {
            case "季度":
                activity.billingCycle = 1;
                break;
            case "年费":
                activity.billingCycle = 2;
                break;
            case "月费":
                activity.billingCycle = 0;
                break;
            case "永久":
                activity.billingCycle = 3;
                break;
        }
        // The end date is recomputed before the row visibility below is decided.
        activity.updateEndDate();

        // Cycle 3 hides the end-date row and skips the switch check below.
        if (activity.billingCycle == 3) {
            ((ConstraintLayout) activity.bindings.bottomLeftCorner).setVisibility(View.GONE);
            return;
        }

        // For the other cycles the row is shown again only while the switch is off. When the
        // switch is on, visibility stays as it was.
        if (!((androidx.appcompat.widget.SwitchCompat) activity.bindings.bottomRightEdge).isChecked()) {
            ((ConstraintLayout) activity.bindings.bottomLeftCorner).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        var activityResult = (androidx.activity.result.ActivityResult) result;
        var dateFormat = AddSubscriptionActivity.dateFormat;
        var activity = this.activity;
        activity.getClass();
        // Any other result than RESULT_OK, including a cancelled crop, is ignored
        // without touching the UI.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            try {
                // UCrop.getOutput reads the cropped image's Uri from the result intent. A null Uri
                // does nothing at all, and no loading dialog is shown.
                Uri output = UCrop.getOutput(activityResult.getData());
                if (output != null) {
                    // 显示裁剪后的图片
                    com.bumptech.glide.Glide.with(activity).load(output).into((ShapeableImageView) activity.bindings.topLeftSize);

                    // 显示上传loading
                    DialogManager.getInstance().showLoadingDialog(activity.self, "正在上传图标...");

                    // 获取文件路径
                    String path = output.getPath();
                    // An empty path closes the loading dialog that was just opened, so it does not
                    // stay on screen.
                    if (!TextUtils.isEmpty(path)) {
                        var uploader = CosUploader.getInstance(activity);
                        // Upload type 2 is used, and the outcome is delivered through a
                        // CallbackDispatcher with code 13 targeting the activity.
                        uploader.uploadImage(path, 2, new CallbackDispatcher(activity, 13));
                    } else {
                        DialogManager.getInstance().dismissLoadingDialog();
                        AppUtils.showFadingToast(activity.self, "图片裁剪失败");
                    }
                }
            } catch (Exception e) {
                // The dismiss call runs even if the exception came before the loading dialog was
                // shown.
                e.printStackTrace();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(activity.self, "图片处理失败");
            }
        }
    }
}
