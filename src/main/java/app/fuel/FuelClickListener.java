/*
 * Handles the clicks of the fuel-consumption screen, with the constructor's mode choosing the
 * action: 0 closes the activity, 1 validates the three inputs and computes the results, 2 copies
 * them to the clipboard, and any other value shares them through a chooser. Mode 1 is the only
 * path here that writes distance, totalCost, pricePerLiter, fuelConsumption and costPerKm onto the
 * activity and shows the result card. Modes 2 and up read those fields back and refuse to run
 * while the card is hidden.
 */
package app.fuel;

import app.util.AppUtils;

import app.report.ErrorReporter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.fuelconsumption.FuelConsumptionActivity;

import java.text.NumberFormat;
import android.content.Context;

public final class FuelClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click to pick the branch in onClick.
     */
    public final int mode;
    public final FuelConsumptionActivity activity;

    public FuelClickListener(FuelConsumptionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FuelConsumptionActivity activity = this.activity;
        switch (mode) {
            case 0 -> {
                activity.finish();
            }
            case 1 -> {
                // rowCmyk is read as the distance, titleText as the price per litre and rowAlpha
                // as the amount paid; the same three views drop focus further down.
                String distanceStr = ErrorReporter.readText(activity.binding.rowCmyk);
                String priceStr = ErrorReporter.readText(activity.binding.titleText);
                String costStr = ErrorReporter.readText(activity.binding.rowAlpha);
                
                // Empty checks run in the order distance, cost, price, so only the first missing
                // field is reported, each with its own toast and an early return.
                if (TextUtils.isEmpty(distanceStr)) {
                    AppUtils.showFadingToast(activity.context, "请输入行驶里程");
                    return;
                }
                if (TextUtils.isEmpty(costStr)) {
                    AppUtils.showFadingToast(activity.context, "请输入加油金额");
                    return;
                }
                if (TextUtils.isEmpty(priceStr)) {
                    AppUtils.showFadingToast(activity.context, "请输入油价");
                    return;
                }
                
                // A NumberFormatException from any of the three parses lands in the catch below,
                // so a text such as "12a" shows the invalid-number toast and nothing on the
                // activity changes.
                try {
                    // The fields are written only after the range checks, so a rejected value never
                    // reaches the activity. The result card is only refreshed once every check passes.
                    double distance = Double.parseDouble(distanceStr);
                    double totalCost = Double.parseDouble(costStr);
                    double pricePerLiter = Double.parseDouble(priceStr);
                    
                    // Zero and negative values are rejected because later steps divide by distance
                    // and pricePerLiter; these checks also stop at the first failure.
                    if (distance <= 0) {
                        AppUtils.showFadingToast(activity.context, "行驶里程必须大于0");
                        return;
                    }
                    
                    if (totalCost <= 0) {
                        AppUtils.showFadingToast(activity.context, "加油金额必须大于0");
                        return;
                    }
                    
                    if (pricePerLiter <= 0) {
                        AppUtils.showFadingToast(activity.context, "油价必须大于0");
                        return;
                    }
                    
                    activity.distance = distance;
                    activity.totalCost = totalCost;
                    activity.pricePerLiter = pricePerLiter;
                    // hideSoftInputFromWindow needs a window token, which is taken from the
                    // focused view, so the keyboard is hidden only when some view holds focus.
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    activity.binding.rowCmyk.clearFocus();
                    activity.binding.rowAlpha.clearFocus();
                    activity.binding.titleText.clearFocus();
                    
                    // Litres bought are cost divided by price, and consumption scales them to 100
                    // km; for 500 km, 300 paid and 7.5 per litre this gives 40 L, 8 L/100km and
                    // 0.6 per km.
                    double fuelAmount = activity.totalCost / activity.pricePerLiter;
                    activity.fuelConsumption = (fuelAmount * 100) / activity.distance;
                    activity.costPerKm = activity.totalCost / activity.distance;
                    
                    // refreshResults runs after all five fields are set, and the card is made
                    // visible last; that visibility is the flag modes 2 and up check before
                    // reading the fields.
                    activity.refreshResults();
                    activity.binding.swatchImage.setVisibility(View.VISIBLE);
                } catch (NumberFormatException e) {
                    AppUtils.showFadingToast(activity.context, "请输入有效的数字");
                }
            }
            case 2 -> {
                View resultCard = activity.binding.swatchImage;
                // The card only becomes visible after a successful calculation, so this blocks
                // copying before any result exists.
                if (resultCard.getVisibility() != View.VISIBLE) {
                    AppUtils.showFadingToast(activity.context, "没有内容可复制");
                    return;
                }
                
                NumberFormat formatter = activity.formatter;
                String distanceStr = formatter.format(activity.distance);
                String totalCostStr = formatter.format(activity.totalCost);
                String priceStr = formatter.format(activity.pricePerLiter);
                // The litre amount isn't stored on the activity, so it is recomputed from the
                // saved cost and price, giving the same value mode 1 derived.
                double fuelAmount = activity.totalCost / activity.pricePerLiter;
                String fuelAmountStr = formatter.format(fuelAmount);
                String consumptionStr = formatter.format(activity.fuelConsumption);
                String costPerKmStr = formatter.format(activity.costPerKm);
                
                // The text lists the inputs and then the results with units in km, yuan and L; the
                // default branch builds identical text, so a change to one needs the same change
                // in the other.
                String resultText = "油耗计算结果：\n\n" +
                        "行驶里程：" + distanceStr + " km\n" +
                        "加油金额：" + totalCostStr + " 元\n" +
                        "油价：" + priceStr + " 元/L\n" +
                        "加油量：" + fuelAmountStr + " L\n" +
                        "油耗：" + consumptionStr + " L/100km\n" +
                        "每公里花费：" + costPerKmStr + " 元/km\n";
                
                // The text replaces whatever primary clip the clipboard held; the label given to
                // newPlainText only describes the clip.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("油耗计算结果", resultText);
                clipboard.setPrimaryClip(clip);
                AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
            }
            // Reached for every mode other than 0, 1 and 2; it uses the same visibility guard as
            // copying, with its own toast.
            default -> {
                View resultCard = activity.binding.swatchImage;
                if (resultCard.getVisibility() != View.VISIBLE) {
                    AppUtils.showFadingToast(activity.context, "没有内容可分享");
                    return;
                }
                
                NumberFormat formatter = activity.formatter;
                String distanceStr = formatter.format(activity.distance);
                String totalCostStr = formatter.format(activity.totalCost);
                String priceStr = formatter.format(activity.pricePerLiter);
                double fuelAmount = activity.totalCost / activity.pricePerLiter;
                String fuelAmountStr = formatter.format(fuelAmount);
                String consumptionStr = formatter.format(activity.fuelConsumption);
                String costPerKmStr = formatter.format(activity.costPerKm);
                
                String shareText = "油耗计算结果：\n\n" +
                        "行驶里程：" + distanceStr + " km\n" +
                        "加油金额：" + totalCostStr + " 元\n" +
                        "油价：" + priceStr + " 元/L\n" +
                        "加油量：" + fuelAmountStr + " L\n" +
                        "油耗：" + consumptionStr + " L/100km\n" +
                        "每公里花费：" + costPerKmStr + " 元/km\n";
                
                // ACTION_SEND with a text/plain body, wrapped in createChooser, lets the user pick
                // the receiving app each time under the given chooser title.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                activity.startActivity(Intent.createChooser(shareIntent, "分享油耗计算结果"));
            }
        }
    }
}
