/*
 * Routes clicks on the oil price screen by action code. Code 0 reloads prices, 1 copies and 2
 * shares a text built from the province and six displayed lines, 3 closes the activity, and any
 * other code opens the province drop-down. Copy and share read the activity's priceData, province
 * and binding text views directly, so they use whatever is shown at click time.
 */
package app.oilprice;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.elderex.toolbox.functions.oilprice.OilPriceActivity;

import app.util.AppUtils;
import android.content.Context;

public final class OilPriceClickListener implements View.OnClickListener {
    public final OilPriceActivity activity;
    public final int action;

    public OilPriceClickListener(OilPriceActivity oilPriceActivity, int action) {
        this.action = action;
        this.activity = oilPriceActivity;
    }

    @Override
    public final void onClick(View view) {
        OilPriceActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                activity.loadOilPrice();
                return;
            }
            case 1:
                // TextUtils.isEmpty treats null and "" alike, so before any prices load a toast
                // explains and the clipboard is left untouched.
                if (TextUtils.isEmpty(activity.priceData)) {
                    AppUtils.showFadingToast(activity.context, "没有内容可复制");
                    return;
                }
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("油价信息", "省份：" + activity.province + "\n" + activity.binding.diesel0Text.getText() + "\n" + activity.binding.gasoline89Text.getText() + "\n" + activity.binding.gasoline92Text.getText() + "\n" + activity.binding.gasoline95Text.getText() + "\n" + activity.binding.gasoline98Text.getText() + "\n" + activity.binding.updateTimeText.getText()));
                // Confirmation is shown only after the clip has been set.
                AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
                return;
            case 2:
                // Sharing has the same precondition as copying. Both take the price texts as shown,
                // which already carry their labels, line for line, so change both together.
                if (TextUtils.isEmpty(activity.priceData)) {
                    AppUtils.showFadingToast(activity.context, "没有内容可分享");
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("省份：").append(activity.province).append("\n").append(activity.binding.diesel0Text.getText()).append("\n").append(activity.binding.gasoline89Text.getText()).append("\n").append(activity.binding.gasoline92Text.getText()).append("\n").append(activity.binding.gasoline95Text.getText()).append("\n").append(activity.binding.gasoline98Text.getText()).append("\n").append(activity.binding.updateTimeText.getText());
                // A plain-text SEND intent carries the same lines as the copy: "省份：" plus the
                // province, then diesel 0, gasoline 89, 92, 95 and 98, then the update time, each
                // on its own line.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", sb.toString());
                // The chooser lists share targets under the given title each time, instead of
                // going straight to one app.
                activity.startActivity(Intent.createChooser(intent, "分享油价信息"));
                return;
            case 3: {
                activity.finish();
                return;
            }
            default:
                // Opens the province list without typing; the pick itself is handled by
                // OilPriceProvinceItemClickListener.
                activity.binding.provinceInput.showDropDown();
                return;
        }
    }
}
