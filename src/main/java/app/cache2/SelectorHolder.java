package app.cache2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import app.ui3.DialogActionCallback;
import app.util.AppUtils;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.assets.AssetListActivity;

/**
 * Dialog callback that carries a screen, a value and a flag; kind picks the screen.
 * <p>
 * Kind 7: the scan result of QRGeneratorActivity (value: the text, flag: whether it is a URL);
 * "复制" copies it, "打开网页" opens it. Kind 9: the status change of an asset in
 * AssetListActivity (value: the asset, flag: its state when the dialog opened); confirming
 * flips the state and saves it.
 */
public final class SelectorHolder implements DialogActionCallback {
    /** The X5 start-up state its start-up thread reads (TaskThread 5): 0 on a first start. */
    public static int state;
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean flag;

    public SelectorHolder(Object target, Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void onPositiveClick() {
        switch (this.kind) {
            case 7: {
                QRGeneratorActivity activity = (QRGeneratorActivity) this.target;
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("扫描结果", (String) this.payload));
                AppUtils.showFadingToast(activity, "已复制到剪贴板");
                return;
            }
            case 9: {
                AssetListActivity activity = (AssetListActivity) this.target;
                Asset asset = (Asset) this.payload;
                // The new state is the opposite of the one the dialog was opened with.
                asset.setActive(!this.flag);
                asset.save();
                activity.refreshAssets();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
        // Only a URL result has the "打开网页" button.
        if (this.kind == 7 && this.flag) {
            QRGeneratorActivity activity = (QRGeneratorActivity) this.target;
            Intent intent = new Intent(activity, urlBrowseActivity.class);
            intent.putExtra("url", (String) this.payload);
            intent.putExtra("title", "扫描结果");
            activity.startActivity(intent);
        }
    }
}
