/*
 * Converts an amount typed on an on-screen keypad among three currency slots, using a table of
 * rates that all share one reference unit. onCreate binds the views, fills the rate table, puts
 * three entries into the slots, wires the keypad to onClick and the rows and toolbar to numbered
 * listeners, and sends one rate request. Each keypad press edits the shared input buffer and then
 * calls refreshConversion. refreshConversion treats the slot at selectedIndex as the source and
 * writes the converted amounts into the other two. highlightSelected and showCurrencyPicker read
 * the same slot fields and index.
 */
package com.elderex.toolbox.functions.currencyconverter;

import app.gallery.MultiActionCallback;
import app.ThemedActivity;
import app.binding.CurrencyConverterBinding;
import app.toolbox.callbacks.MultiCallback;
import app.currency.listeners.CurrencyClickListener;
import app.currency.listeners.CurrencyRate;
import http.HttpClient;
import app.ui3.OptionsScreen;
import app.selection.OptionItem;
import app.theme2.CommonUtils;
import views.ViewFinder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CurrencyConverterActivity extends ThemedActivity implements View.OnClickListener {
    /**
     * Slot index 0, the first of the three slots, is the source amount when the screen opens.
     */
    public static final int INITIAL_MODE = 0;
    public CurrencyConverterBinding binding;
    /**
     * The three on-screen slots, addressed as indices 0, 1 and 2 by refreshConversion,
     * highlightSelected and showCurrencyPicker; all three must be non-null before
     * refreshConversion runs, since it dereferences each of them.
     */
    public CurrencyRate baseCurrency, usdCurrency, eurCurrency;
    /**
     * Raw keypad text for the source amount; the decimal-point branch of onClick adds at most one
     * point, and an empty buffer is read as zero.
     */
    public final StringBuilder input = new StringBuilder();
    /**
     * Index of the slot whose amount the user is typing; the other two slots are derived from it.
     */
    public int selectedIndex = INITIAL_MODE;
    /**
     * Rate table keyed by currency code; a repeated put with the same code replaces the earlier
     * entry, and HashMap iteration order is unspecified, which also sets the order of the picker
     * list.
     */
    public final HashMap<String, CurrencyRate> currencies = new HashMap<>();
    /**
     * Set before the rate request is sent, so each activity instance sends it at most once.
     */
    public boolean ratesRequested = false;

    /**
     * Prints whole values without a fraction and everything else rounded to two places, e.g. 12.0
     * gives "12" and 13.70872 gives "13.71"; String.format uses the default locale, so the decimal
     * separator follows it.
     */
    public static String formatNumber(double amount) {
        if (amount == (long) amount) return String.format("%d", (long) amount);
        return String.format("%.2f", amount);
    }

    /**
     * Stores the new source index and restyles the three amount fields: the chosen one gets the
     * first theme colour and bold, the other two get the second colour and normal weight, with
     * black passed as the fallback. It does not recompute amounts; that needs a separate
     * refreshConversion call.
     */
    public final void highlightSelected(int index) {
        selectedIndex = index;
        binding.baseAmount.setTextColor(index == 0 ? CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK) : CommonUtils.resolveIntAttr(this, 2130970067, Color.BLACK));
        binding.baseAmount.setTypeface(null, selectedIndex == 0 ? Typeface.BOLD : Typeface.NORMAL);
        binding.usdAmount.setTextColor(selectedIndex == 1 ? CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK) : CommonUtils.resolveIntAttr(this, 2130970067, Color.BLACK));
        binding.usdAmount.setTypeface(null, selectedIndex == 1 ? Typeface.BOLD : Typeface.NORMAL);
        binding.eurAmount.setTextColor(selectedIndex == 2 ? CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK) : CommonUtils.resolveIntAttr(this, 2130970067, Color.BLACK));
        binding.eurAmount.setTypeface(null, selectedIndex == 2 ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Builds one option per rate-table entry, labelled "name (code)", and checks the entry equal
     * to the currency in slot mode; a mode other than 0, 1 or 2 checks nothing and passes an empty
     * current label.
     */
    public final void showCurrencyPicker(int mode) {
        ArrayList<OptionItem> options = new ArrayList<>();
        for (CurrencyRate currency : currencies.values()) {
            OptionItem item = new OptionItem(currency.currencyName + " (" + currency.currencyCode + ")");
            boolean isSelected;
            if (mode == 0) isSelected = currency.equals(baseCurrency);
            else if (mode == 1) isSelected = currency.equals(usdCurrency);
            else isSelected = mode == 2 && currency.equals(eurCurrency);
            item.checked = isSelected;
            options.add(item);
        }
        // The current label uses the same "name (code)" form as the option labels, so it reads
        // exactly like the checked item.
        String currentName = "";
        if (mode == 0) currentName = baseCurrency.currencyName + " (" + baseCurrency.currencyCode + ")";
        else if (mode == 1)
            currentName = usdCurrency.currencyName + " (" + usdCurrency.currencyCode + ")";
        else if (mode == 2)
            currentName = eurCurrency.currencyName + " (" + eurCurrency.currencyCode + ")";
        // The slot index and this activity are handed to MultiActionCallback together with the
        // code 4.
        OptionsScreen screen = new OptionsScreen(this, options, currentName, "选择货币", new MultiActionCallback(mode, 4, this));
        screen.show();
    }

    /**
     * Rewrites all six name and code labels first, so the view also reflects a slot whose currency
     * has just changed. It then converts through the shared reference unit: source amount times
     * its own rate, divided by each target rate. Example with slot 0 as CNY (rate 1.0) and input
     * "100": 100 × 1.0 = 100, USD shows 100 / 7.2946 ≈ "13.71", EUR shows 100 / 7.5233 ≈ "13.29".
     */
    public final void refreshConversion() {
        binding.baseName.setText(baseCurrency.currencyName);
        binding.baseCode.setText(baseCurrency.currencyCode);
        binding.usdName.setText(usdCurrency.currencyName);
        binding.usdCode.setText(usdCurrency.currencyCode);
        binding.eurName.setText(eurCurrency.currencyName);
        binding.eurCode.setText(eurCurrency.currencyCode);
        double value = 0;
        // Relies on the buffer holding parseable text; "5." parses as 5.0. The source field shows
        // the reformatted value, not the raw buffer, so "5." displays as "5" and "5.1" as "5.10".
        if (input.length() > 0) value = Double.parseDouble(input.toString());
        // An index outside 0 to 2 matches no case, leaving all three amounts as they were.
        switch (selectedIndex) {
            case 0:
                double baseValue = value * baseCurrency.rate;
                binding.baseAmount.setText(formatNumber(value));
                binding.usdAmount.setText(formatNumber(baseValue / usdCurrency.rate));
                binding.eurAmount.setText(formatNumber(baseValue / eurCurrency.rate));
                break;
            case 1:
                double usdValue = value * usdCurrency.rate;
                binding.baseAmount.setText(formatNumber(usdValue / baseCurrency.rate));
                binding.usdAmount.setText(formatNumber(value));
                binding.eurAmount.setText(formatNumber(usdValue / eurCurrency.rate));
                break;
            case 2:
                double eurValue = value * eurCurrency.rate;
                binding.baseAmount.setText(formatNumber(eurValue / baseCurrency.rate));
                binding.usdAmount.setText(formatNumber(eurValue / usdCurrency.rate));
                binding.eurAmount.setText(formatNumber(value));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The decimal-point, backspace and clear buttons are matched by id; every other button
        // appends its own label text.
        int id = v.getId();
        if (id == R.id.otherButton) {
            // A second decimal point is ignored, and a point typed into an empty buffer becomes
            // "0." so the text still parses.
            if (!input.toString().contains(".")) {
                if (input.length() == 0) input.append("0");
                input.append(".");
            }
        } else if (id == R.id.backspaceButton) {
            // Backspace on an empty buffer does nothing.
            if (input.length() > 0) input.setLength(input.length() - 1);
        } else if (id == R.id.clearButton) input.setLength(0);
        else {
            String buttonText = ((MaterialButton) v).getText().toString();
            // Labels are appended only while the buffer is under 10 characters; the decimal-point
            // branch above has no such cap, so a point can still be added at 10 characters.
            if (input.length() < 10) input.append(buttonText);
        }
        // Recomputed after every press, including presses that changed nothing.
        refreshConversion();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is attached by setContentView below, once every
        // lookup has succeeded.
        View root = getLayoutInflater().inflate(2131558493, null, false);
        int missingId;
        // Each required view is looked up in turn; a missing one leaves the block and fails below
        bind:
        {
            // missingId holds the id of each view before it is looked up, so after a break it
            // names the view that was absent.
            missingId = 2131362136;
            MaterialButton button0 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362136);
            if (button0 == null) break bind;
            missingId = 2131362137;
            MaterialButton extraButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362137);
            if (extraButton == null) break bind;
            missingId = 2131362138;
            MaterialButton button1 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362138);
            if (button1 == null) break bind;
            missingId = 2131362139;
            MaterialButton button2 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362139);
            if (button2 == null) break bind;
            missingId = 2131362140;
            MaterialButton button3 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362140);
            if (button3 == null) break bind;
            missingId = 2131362141;
            MaterialButton button4 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362141);
            if (button4 == null) break bind;
            missingId = 2131362142;
            MaterialButton button5 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362142);
            if (button5 == null) break bind;
            missingId = 2131362143;
            MaterialButton button6 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362143);
            if (button6 == null) break bind;
            missingId = 2131362144;
            MaterialButton button7 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362144);
            if (button7 == null) break bind;
            missingId = 2131362145;
            MaterialButton button8 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362145);
            if (button8 == null) break bind;
            missingId = 2131362146;
            MaterialButton button9 = (MaterialButton) ViewFinder.findChildViewById(root, 2131362146);
            if (button9 == null) break bind;
            missingId = 2131362166;
            MaterialButton buttonClear = (MaterialButton) ViewFinder.findChildViewById(root, 2131362166);
            if (buttonClear == null) break bind;
            missingId = 2131362174;
            MaterialButton buttonBackspace = (MaterialButton) ViewFinder.findChildViewById(root, 2131362174);
            if (buttonBackspace == null) break bind;
            missingId = 2131362178;
            MaterialButton buttonDot = (MaterialButton) ViewFinder.findChildViewById(root, 2131362178);
            if (buttonDot == null) break bind;
            missingId = 2131362191;
            MaterialButton secondExtraButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362191);
            if (secondExtraButton == null) break bind;
            missingId = 2131362200;
            MaterialButton thirdExtraButton = (MaterialButton) ViewFinder.findChildViewById(root, 2131362200);
            if (thirdExtraButton == null) break bind;
            missingId = 2131362538;
            // This view and the grid checked later only have to exist; neither is stored in the
            // binding.
            if ((LinearLayout) ViewFinder.findChildViewById(root, 2131362538) == null) break bind;
            missingId = 2131362853;
            LinearLayout rowFirst = (LinearLayout) ViewFinder.findChildViewById(root, 2131362853);
            if (rowFirst == null) break bind;
            missingId = 2131362854;
            LinearLayout rowSecond = (LinearLayout) ViewFinder.findChildViewById(root, 2131362854);
            if (rowSecond == null) break bind;
            missingId = 2131362855;
            TextView baseCode = (TextView) ViewFinder.findChildViewById(root, 2131362855);
            if (baseCode == null) break bind;
            missingId = 2131362856;
            TextView baseName = (TextView) ViewFinder.findChildViewById(root, 2131362856);
            if (baseName == null) break bind;
            missingId = 2131362857;
            TextView baseAmount = (TextView) ViewFinder.findChildViewById(root, 2131362857);
            if (baseAmount == null) break bind;
            missingId = 2131363249;
            if ((GridLayout) ViewFinder.findChildViewById(root, 2131363249) == null) break bind;
            missingId = 2131364098;
            LinearLayout rowThird = (LinearLayout) ViewFinder.findChildViewById(root, 2131364098);
            if (rowThird == null) break bind;
            missingId = 2131364099;
            LinearLayout rowFourth = (LinearLayout) ViewFinder.findChildViewById(root, 2131364099);
            if (rowFourth == null) break bind;
            missingId = 2131364100;
            TextView usdCode = (TextView) ViewFinder.findChildViewById(root, 2131364100);
            if (usdCode == null) break bind;
            missingId = 2131364101;
            TextView usdName = (TextView) ViewFinder.findChildViewById(root, 2131364101);
            if (usdName == null) break bind;
            missingId = 2131364102;
            TextView usdAmount = (TextView) ViewFinder.findChildViewById(root, 2131364102);
            if (usdAmount == null) break bind;
            missingId = 2131364427;
            LinearLayout rowFifth = (LinearLayout) ViewFinder.findChildViewById(root, 2131364427);
            if (rowFifth == null) break bind;
            missingId = 2131364428;
            LinearLayout rowSixth = (LinearLayout) ViewFinder.findChildViewById(root, 2131364428);
            if (rowSixth == null) break bind;
            missingId = 2131364429;
            TextView eurCode = (TextView) ViewFinder.findChildViewById(root, 2131364429);
            if (eurCode == null) break bind;
            missingId = 2131364430;
            TextView eurName = (TextView) ViewFinder.findChildViewById(root, 2131364430);
            if (eurName == null) break bind;
            missingId = 2131364431;
            TextView eurAmount = (TextView) ViewFinder.findChildViewById(root, 2131364431);
            if (eurAmount == null) break bind;
            missingId = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, 2131364469);
            if (toolbar == null) break bind;
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new CurrencyConverterBinding(rootLayout, button0, extraButton, button1, button2,
                    button3, button4, button5, button6, button7, button8, button9,
                    buttonClear, buttonBackspace, buttonDot, secondExtraButton, thirdExtraButton,
                    rowFirst, rowSecond, baseCode, baseName, baseAmount,
                    rowThird, rowFourth, usdCode, usdName, usdAmount,
                    rowFifth, rowSixth, eurCode, eurName, eurAmount, toolbar);
            setContentView(rootLayout);
            // Built-in rates, expressed in CNY per unit
            currencies.put("CNY", new CurrencyRate(1.0, "人民币", "CNY"));
            currencies.put("USD", new CurrencyRate(7.2946, "美元", "USD"));
            currencies.put("EUR", new CurrencyRate(7.5233, "欧元", "EUR"));
            currencies.put("GBP", new CurrencyRate(9.0389, "英镑", "GBP"));
            currencies.put("JPY", new CurrencyRate(0.0478, "日元", "JPY"));
            currencies.put("KRW", new CurrencyRate(0.0050, "韩元", "KRW"));
            currencies.put("HKD", new CurrencyRate(0.9363, "港币", "HKD"));
            currencies.put("TWD", new CurrencyRate(0.2138, "新台币", "TWD"));
            currencies.put("AUD", new CurrencyRate(4.5731, "澳大利亚元", "AUD"));
            currencies.put("CAD", new CurrencyRate(5.0875, "加拿大元", "CAD"));
            currencies.put("SGD", new CurrencyRate(5.3796, "新加坡元", "SGD"));
            currencies.put("CHF", new CurrencyRate(8.0007, "瑞士法郎", "CHF"));
            currencies.put("MYR", new CurrencyRate(1.6289, "林吉特", "MYR"));
            currencies.put("THB", new CurrencyRate(0.2148, "泰国铢", "THB"));
            currencies.put("NZD", new CurrencyRate(4.1210, "新西兰元", "NZD"));
            currencies.put("PHP", new CurrencyRate(0.1245, "菲律宾比索", "PHP"));
            currencies.put("IDR", new CurrencyRate(0.0004, "印尼卢比", "IDR"));
            currencies.put("INR", new CurrencyRate(0.0792, "印度卢比", "INR"));
            currencies.put("RUB", new CurrencyRate(0.0719, "卢布", "RUB"));
            currencies.put("SEK", new CurrencyRate(0.6660, "瑞典克朗", "SEK"));
            currencies.put("DKK", new CurrencyRate(1.0080, "丹麦克朗", "DKK"));
            currencies.put("NOK", new CurrencyRate(0.6485, "挪威克朗", "NOK"));
            currencies.put("SAR", new CurrencyRate(1.9353, "沙特里亚尔", "SAR"));
            currencies.put("AED", new CurrencyRate(1.9759, "阿联酋迪拉姆", "AED"));
            currencies.put("BRL", new CurrencyRate(1.1964, "巴西里亚尔", "BRL"));
            currencies.put("ZAR", new CurrencyRate(0.3945, "南非兰特", "ZAR"));
            currencies.put("MOP", new CurrencyRate(0.9090, "澳门元", "MOP"));
            currencies.put("TRY", new CurrencyRate(0.1887, "土耳其里拉", "TRY"));
            // The slots start as CNY, USD and EUR; these keys must exist in the table, because get
            // returns null for an absent key and refreshConversion would then fail.
            baseCurrency = currencies.get("CNY");
            usdCurrency = currencies.get("USD");
            eurCurrency = currencies.get("EUR");
            // Every CurrencyClickListener here gets this activity and its own code from 0 to 6: 6
            // for the toolbar and 0 to 5 for the six rows.
            binding.toolbar.setNavigationOnClickListener(new CurrencyClickListener(this, 6));
            // Every keypad button, including the three extra buttons and the decimal, backspace
            // and clear buttons, routes to onClick, which sorts them by id.
            binding.button0.setOnClickListener(this);
            binding.button1.setOnClickListener(this);
            binding.button2.setOnClickListener(this);
            binding.button3.setOnClickListener(this);
            binding.button4.setOnClickListener(this);
            binding.button5.setOnClickListener(this);
            binding.button6.setOnClickListener(this);
            binding.button7.setOnClickListener(this);
            binding.button8.setOnClickListener(this);
            binding.button9.setOnClickListener(this);
            binding.extraButton.setOnClickListener(this);
            binding.buttonDot.setOnClickListener(this);
            binding.buttonBackspace.setOnClickListener(this);
            binding.buttonClear.setOnClickListener(this);
            binding.thirdExtraButton.setOnClickListener(this);
            binding.secondExtraButton.setOnClickListener(this);
            // The rows named second, fourth and sixth get codes 0, 1 and 2; the first, third and
            // fifth get 3, 4 and 5.
            binding.rowSecond.setOnClickListener(new CurrencyClickListener(this, 0));
            binding.rowFourth.setOnClickListener(new CurrencyClickListener(this, 1));
            binding.rowSixth.setOnClickListener(new CurrencyClickListener(this, 2));
            binding.rowFirst.setOnClickListener(new CurrencyClickListener(this, 3));
            binding.rowThird.setOnClickListener(new CurrencyClickListener(this, 4));
            binding.rowFifth.setOnClickListener(new CurrencyClickListener(this, 5));
            // With an empty buffer this fills the labels and shows "0" in all three amount fields;
            // it must run after the three slots are set.
            refreshConversion();
            // Applies the initial highlight to slot INITIAL_MODE.
            highlightSelected(selectedIndex);
            // A recreated activity is a new instance with the flag false, so it sends the request
            // again.
            if (!ratesRequested) {
                ratesRequested = true;
                // The response goes to MultiCallback, built with this activity and the code 7.
                HttpClient.getInstance().get("https://api.converter.example/api3//tool/api/getExchanges", new MultiCallback(this, 7));
            }
            // Returning here skips the exception after the block.
            return;
        }
        // Reached only through a break; the resource name of missingId makes the message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
