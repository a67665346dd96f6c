package exchange;

import android.support.v4.media.session.UiHelpers;

import com.elderex.toolbox.functions.exchangerate.ExchangeRateActivity;

import app.ui3.DialogManager;
import http.HttpClient;

import java.util.ArrayList;

/**
 * Loads the exchange rates; kind picks the step. 0 (worker thread) fetches the app server's
 * rate list (getExchanges, the address the currency converter also reads) and parses it with
 * ExchangeRateActivity.parseRates, then posts kind 1 with the rows, or kind 2 when the request
 * failed. 1 stores the rows and shows them through the current search filter; 2 tells the user.
 * Both close the loading dialog.
 */
public final class ExchangeRateLoader implements Runnable {
    public final ExchangeRateActivity activity;
    public final int kind;
    public final ArrayList<ExchangeRateItem> rates;

    public ExchangeRateLoader(ExchangeRateActivity activity, int kind) {
        this(activity, kind, null);
    }

    public ExchangeRateLoader(ExchangeRateActivity activity, int kind, ArrayList<ExchangeRateItem> rates) {
        this.activity = activity;
        this.kind = kind;
        this.rates = rates;
    }

    @Override
    public void run() {
        ExchangeRateActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                try {
                    String body = HttpClient.getInstance().get("https://api.converter.example/api3//tool/api/getExchanges");
                    activity.handler.post(new ExchangeRateLoader(activity, 1, ExchangeRateActivity.parseRates(body)));
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.handler.post(new ExchangeRateLoader(activity, 2));
                }
                return;
            case 1:
                DialogManager.getInstance().dismissLoadingDialog();
                activity.allRates = this.rates;
                activity.filterRates(activity.binding.searchInput.getText().toString());
                if (this.rates.isEmpty()) {
                    UiHelpers.showToast(activity, "暂无汇率数据");
                }
                return;
            default:
                DialogManager.getInstance().dismissLoadingDialog();
                UiHelpers.showToast(activity, "加载失败，请检查网络后重试");
                return;
        }
    }
}
