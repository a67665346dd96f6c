/*
 * Takes the WeChat SDK's callbacks for a payment and routes the outcome to the pending recharge
 * flow. Both onCreate and onNewIntent pass the current intent to the manager's wxApi with this
 * activity as handler, so results come back through onReq or onResp. onResp acts only on pay
 * responses. It logs their fields when the manager is initialized, settles the result through the
 * manager's payHelper and then closes the activity.
 */
package cn.soldemex.pay.wxpay;

import app.toolbox.callbacks.MultiCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.wxpay.WxPayManager;

import app.math.DecimalMath;

import app.text.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elderex.toolbox.user.rechargeActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayActivity extends Activity implements IWXAPIEventHandler {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxPayManager.getInstance(this);
        WxPayManager.getInstance(this).wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handled.
        setIntent(intent);
        WxPayManager.getInstance(this);
        WxPayManager.getInstance(this).wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {

    }

    @Override
    public final void onResp(BaseResp resp) {
        // Responses of any other type are ignored and do not finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPayManager manager = WxPayManager.getInstance(this);
            int errCode = resp.errCode;
            if (WxPayManager.initialized) {
                WxPayManager.logDebug(String.format("支付返回errCode=%d,errStr=%s", Integer.valueOf(errCode),
                        resp.errStr));
                if (resp instanceof PayResp) {
                    PayResp payResp = (PayResp) resp;
                    String returnKey = payResp.returnKey;
                    String prepayId = payResp.prepayId;
                    String extData = payResp.extData;
                    String transaction = payResp.transaction;
                    String openId = payResp.openId;
                    StringBuilder builder = StringUtils.newBuilder("returnKey=", returnKey, ",prepayId=", prepayId, ",extDate=");
                    DecimalMath.appendAll(builder, extData, ",transaction=", transaction, ",openId=");
                    WxPayManager.logDebug(builder.append(openId).toString());
                }
            }
            MultiCallback callback = manager.payHelper;
            // With no payHelper the error code is not acted on, though the activity still finishes
            // below.
            if (callback != null) {
                // 0 only dismisses the dialog, -2 also clears payPending and shows a cancel toast,
                // and every other code goes to onPayError.
                if (errCode == 0) {
                    DialogManager.getInstance().dismissLoadingDialog();
                } else if (errCode == -2) {
                    // 用户取消支付
                    rechargeActivity activity = (rechargeActivity) callback.target;
                    activity.payPending = false;
                    DialogManager.getInstance().dismissLoadingDialog();
                    AppUtils.showFadingToast(activity.context, "支付取消");
                } else {
                    callback.onPayError(resp);
                }
            }
            // Runs for every pay response whatever the error code, closing this screen once the
            // result has been routed.
            finish();
        }
    }
}
