/*
 * Dialog callbacks and loader factory for a rate-the-app prompt. The positive button opens the
 * store page, the neutral button turns the good_comment flag off, and the negative button does
 * nothing.
 */
package app.loader;

import model.CameraPermissionUtil;
import model.Clock;
import app.ui3.DialogManager;
import model.SwitchStateHolder;

import app.ui3.DialogActionCallback;
import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

public final class RateAppHelper implements Clock, DialogActionCallback {
    public final Context context;

    public RateAppHelper(Context context) {
        this.context = context;
    }

    @Override // app.ui3.DialogActionCallback
    public void onNeutralClick() {
        // Stores good_comment as false, then broadcasts a recommendFragment intent whose action
        // extra is refreshList.
        MMKV.defaultMMKV().encode("good_comment", false);
        Intent intent = new Intent("recommendFragment");
        intent.putExtra("action", "refreshList");
        this.context.sendBroadcast(intent);
    }

    @Override // model.Clock
    public SwitchStateHolder createLoader(DialogManager dialogManager) {
        return new CameraPermissionUtil(this.context, 1);
    }

    @Override // app.ui3.DialogActionCallback
    public void onNegativeClick() {
    }

    @Override // app.ui3.DialogActionCallback
    public void onPositiveClick() {
        try {
            Uri uri = Uri.parse("market://details?id=com.example.toolbox");
            this.context.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showFadingToast(this.context, "找不到应用商店");
        }
    }
}
