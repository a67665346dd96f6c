/*
 * Keypad converter that takes a number typed in binary, decimal or hexadecimal and shows it in all
 * three at once. onCreate looks up every key and display view by hand and throws if one is
 * missing. It then builds the binding and registers the key and row listeners. Each key press
 * edits inputBuffer in onClick, which calls refreshDisplay to parse the buffer in the selected
 * base and redraw the rows. setSelectedMode switches the input base and calls updateButtons to dim
 * digits that base cannot hold. showModePicker opens a checked list of the four bases for one row.
 */
package com.elderex.toolbox.functions.baseconverter;

import views.ViewFinder;

import app.ThemedActivity;

import app.baseconverter.BaseConverterClickListener;

import app.baseconverter.ConversionKey;

import app.binding.BaseConverterBinding;

import app.gallery.MultiActionCallback;

import app.selection.OptionItem;

import app.theme2.CommonUtils;

import app.ui3.OptionsScreen;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseConverterActivity extends ThemedActivity implements View.OnClickListener {

    /**
     * Holds the digits as typed in the selected base, at most eight characters. refreshDisplay
     * treats an empty buffer as zero.
     */
    public final StringBuilder inputBuffer = new StringBuilder();
    /**
     * Picks the row that is the input base: 0 is the first row (binary), 1 the second (decimal), 2
     * the third (hexadecimal). The initializer can read DEFAULT_MODE before its declaration
     * because it is a compile-time static constant.
     */
    public int selectedIndex = DEFAULT_MODE;
    public static final int DEFAULT_MODE = 0; // 默认模式：BIN

    /**
     * Keyed by the short code and holds four bases. Only the three copied into the fields below
     * feed the rows and getSelectedOption, so octal appears only in the picker list.
     */
    public final HashMap<String, ConversionKey> options = new HashMap<>();
    /**
     * The keys shown in rows one to three, in that order. getSelectedOption chooses among them by
     * selectedIndex.
     */
    public ConversionKey binaryOption, decimalOption, hexOption;
    public BaseConverterBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558451, null, false);
        // id always holds the id about to be looked up. When a lookup fails and the block is left,
        // the throw after it reports that view's resource name.
        int id = 2131361993;
        // 任一必需视图缺失时跳出并抛出异常
        findViews:
        {
            // This first view is only checked for presence; it is not passed to the binding.
            if ((LinearLayout) ViewFinder.findChild(view, id) == null) {
                break findViews;
            }
            id = 2131362136;
            MaterialButton button0 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button0 == null) {
                break findViews;
            }
            id = 2131362138;
            MaterialButton button1 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button1 == null) {
                break findViews;
            }
            id = 2131362139;
            MaterialButton button2 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button2 == null) {
                break findViews;
            }
            id = 2131362140;
            MaterialButton button3 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button3 == null) {
                break findViews;
            }
            id = 2131362141;
            MaterialButton button4 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button4 == null) {
                break findViews;
            }
            id = 2131362142;
            MaterialButton button5 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button5 == null) {
                break findViews;
            }
            id = 2131362143;
            MaterialButton button6 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button6 == null) {
                break findViews;
            }
            id = 2131362144;
            MaterialButton button7 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button7 == null) {
                break findViews;
            }
            id = 2131362145;
            MaterialButton button8 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button8 == null) {
                break findViews;
            }
            id = 2131362146;
            MaterialButton button9 = (MaterialButton) ViewFinder.findChild(view, id);
            if (button9 == null) {
                break findViews;
            }
            id = 2131362147;
            MaterialButton buttonA = (MaterialButton) ViewFinder.findChild(view, id);
            if (buttonA == null) {
                break findViews;
            }
            id = 2131362151;
            MaterialButton buttonB = (MaterialButton) ViewFinder.findChild(view, id);
            if (buttonB == null) {
                break findViews;
            }
            id = 2131362162;
            MaterialButton buttonC = (MaterialButton) ViewFinder.findChild(view, id);
            if (buttonC == null) {
                break findViews;
            }
            id = R.id.cls;
            MaterialButton buttonClear = (MaterialButton) ViewFinder.findChild(view, id);
            if (buttonClear == null) {
                break findViews;
            }
            id = 2131362171;
            MaterialButton buttonD = (MaterialButton) ViewFinder.findChild(view, id);
            if (buttonD == null) {
                break findViews;
            }
            id = R.id.delete;
            MaterialButton buttonDelete = (MaterialButton) ViewFinder.findChild(view, id);
            if (buttonDelete == null) {
                break findViews;
            }
            id = 2131362179;
            MaterialButton buttonE = (MaterialButton) ViewFinder.findChild(view, id);
            if (buttonE == null) {
                break findViews;
            }
            id = 2131362183;
            MaterialButton buttonF = (MaterialButton) ViewFinder.findChild(view, id);
            if (buttonF == null) {
                break findViews;
            }
            id = 2131362848;
            LinearLayout firstLayout = (LinearLayout) ViewFinder.findChild(view, id);
            if (firstLayout == null) {
                break findViews;
            }
            id = 2131362849;
            LinearLayout firstSubLayout = (LinearLayout) ViewFinder.findChild(view, id);
            if (firstSubLayout == null) {
                break findViews;
            }
            id = 2131362850;
            TextView firstCodeText = (TextView) ViewFinder.findChild(view, id);
            if (firstCodeText == null) {
                break findViews;
            }
            id = 2131362851;
            TextView firstNameText = (TextView) ViewFinder.findChild(view, id);
            if (firstNameText == null) {
                break findViews;
            }
            id = 2131362852;
            TextView firstValueText = (TextView) ViewFinder.findChild(view, id);
            if (firstValueText == null) {
                break findViews;
            }
            id = 2131364093;
            LinearLayout secondLayout = (LinearLayout) ViewFinder.findChild(view, id);
            if (secondLayout == null) {
                break findViews;
            }
            id = 2131364094;
            LinearLayout secondSubLayout = (LinearLayout) ViewFinder.findChild(view, id);
            if (secondSubLayout == null) {
                break findViews;
            }
            id = 2131364095;
            TextView secondCodeText = (TextView) ViewFinder.findChild(view, id);
            if (secondCodeText == null) {
                break findViews;
            }
            id = 2131364096;
            TextView secondNameText = (TextView) ViewFinder.findChild(view, id);
            if (secondNameText == null) {
                break findViews;
            }
            id = 2131364097;
            TextView secondValueText = (TextView) ViewFinder.findChild(view, id);
            if (secondValueText == null) {
                break findViews;
            }
            id = 2131364422;
            LinearLayout thirdLayout = (LinearLayout) ViewFinder.findChild(view, id);
            if (thirdLayout == null) {
                break findViews;
            }
            id = 2131364423;
            LinearLayout thirdSubLayout = (LinearLayout) ViewFinder.findChild(view, id);
            if (thirdSubLayout == null) {
                break findViews;
            }
            id = 2131364424;
            TextView thirdCodeText = (TextView) ViewFinder.findChild(view, id);
            if (thirdCodeText == null) {
                break findViews;
            }
            id = 2131364425;
            TextView thirdNameText = (TextView) ViewFinder.findChild(view, id);
            if (thirdNameText == null) {
                break findViews;
            }
            id = 2131364426;
            TextView thirdValueText = (TextView) ViewFinder.findChild(view, id);
            if (thirdValueText == null) {
                break findViews;
            }
            id = 2131364469;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChild(view, id);
            if (toolbar == null) {
                break findViews;
            }
            // Reached only when every lookup succeeded. The inflated root itself becomes the
            // binding root.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            binding = new BaseConverterBinding(rootLayout, button0, button1, button2,
                    button3, button4, button5, button6,
                    button7, button8, button9, buttonA,
                    buttonB, buttonC, buttonClear, buttonD,
                    buttonDelete, buttonE, buttonF, firstLayout,
                    firstSubLayout, firstCodeText, firstNameText, firstValueText, secondLayout,
                    secondSubLayout, secondCodeText, secondNameText, secondValueText, thirdLayout,
                    thirdSubLayout, thirdCodeText, thirdNameText, thirdValueText, toolbar);
            setContentView(rootLayout);

            // These entries must exist before refreshDisplay and setSelectedMode below. Both read
            // binaryOption, decimalOption and hexOption and would throw on null.
            options.put("BIN", new ConversionKey("二进制", "BIN", 2));
            options.put("OCT", new ConversionKey("八进制", "OCT", 8));
            options.put("DEC", new ConversionKey("十进制", "DEC", 10));
            options.put("HEX", new ConversionKey("十六进制", "HEX", 16));

            binaryOption = options.get("BIN");
            decimalOption = options.get("DEC");
            hexOption = options.get("HEX");

            binding.toolbar.setTitle("进制转换");
            binding.toolbar.setNavigationOnClickListener(new BaseConverterClickListener(this, 0));

            // All sixteen digit keys, plus delete and clear, share onClick. onClick tells them
            // apart by id and reads the digit from the button text.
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
            binding.buttonA.setOnClickListener(this);
            binding.buttonB.setOnClickListener(this);
            binding.buttonC.setOnClickListener(this);
            binding.buttonD.setOnClickListener(this);
            binding.buttonE.setOnClickListener(this);
            binding.buttonF.setOnClickListener(this);
            binding.buttonDelete.setOnClickListener(this);
            binding.buttonClear.setOnClickListener(this);

            binding.firstSubLayout.setOnClickListener(new BaseConverterClickListener(this, 1));
            binding.secondSubLayout.setOnClickListener(new BaseConverterClickListener(this, 2));
            binding.thirdSubLayout.setOnClickListener(new BaseConverterClickListener(this, 3));
            binding.firstLayout.setOnClickListener(new BaseConverterClickListener(this, 4));
            binding.secondLayout.setOnClickListener(new BaseConverterClickListener(this, 5));
            binding.thirdLayout.setOnClickListener(new BaseConverterClickListener(this, 6));

            // Draws the initial zeros, then highlights the first row and disables the keys that
            // base 2 cannot use, since selectedIndex starts at DEFAULT_MODE.
            refreshDisplay();
            setSelectedMode(selectedIndex);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Disabled keys are also dimmed to 20% opacity so the usable digits stand out; enabling a key
     * restores full opacity.
     */
    public static void setButtonEnabled(MaterialButton button, boolean enabled) {
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.2f);
    }

    /**
     * Maps selectedIndex to the input base. Any value other than 1 or 2 falls back to binary, so
     * once onCreate has filled the fields this never returns null.
     */
    public final ConversionKey getSelectedOption() {
        switch (selectedIndex) {
            case 0:
                return binaryOption;
            case 1:
                return decimalOption;
            case 2:
                return hexOption;
            default:
                return binaryOption;
        }
    }

    /**
     * Sets which row's base is used for typing and restyles the three value rows: the selected one
     * is bold in one theme colour, the others are normal in another. It then enables only the
     * digit keys valid in that base. inputBuffer is left as is, so the next refreshDisplay reads
     * its digits in the new base: "10" typed in binary mode becomes ten in decimal mode.
     */
    public final void setSelectedMode(int mode) {
        selectedIndex = mode;
        binding.firstValueText.setTextColor(mode == 0 ? CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK) : CommonUtils.resolveIntAttr(this, 2130970067, Color.BLACK));
        binding.firstValueText.setTypeface(null, selectedIndex == 0 ? Typeface.BOLD : Typeface.NORMAL);

        binding.secondValueText.setTextColor(selectedIndex == 1 ? CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK) : CommonUtils.resolveIntAttr(this, 2130970067, Color.BLACK));
        binding.secondValueText.setTypeface(null, selectedIndex == 1 ? Typeface.BOLD : Typeface.NORMAL);

        binding.thirdValueText.setTextColor(selectedIndex == 2 ? CommonUtils.resolveIntAttr(this, 2130970033, Color.BLACK) : CommonUtils.resolveIntAttr(this, 2130970067, Color.BLACK));
        binding.thirdValueText.setTypeface(null, selectedIndex == 2 ? Typeface.BOLD : Typeface.NORMAL);

        updateButtons();
    }

    /**
     * mode names a row slot from 0 to 2 and is independent of selectedIndex. Each base becomes an
     * entry such as "二进制 (BIN)", and the entry equal to that slot's current key is checked; the
     * slot fields came from this same map, so that key is among the values. The subtitle repeats
     * the current key and stays empty for a mode outside 0 to 2. The callback is built with the
     * mode and the code 6.
     */
    public final void showModePicker(int mode) {
        ArrayList<OptionItem> listOption = new ArrayList<>();
        // HashMap has no fixed iteration order, so the order of the four bases in the list is not
        // guaranteed.
        for (ConversionKey item : options.values()) {
            OptionItem option = new OptionItem(item.text + " (" + item.description + ")");
            switch (mode) {
                case 0:
                    option.checked = item.equals(binaryOption);
                    break;
                case 1:
                    option.checked = item.equals(decimalOption);
                    break;
                case 2:
                    option.checked = item.equals(hexOption);
                    break;
                default:
                    option.checked = false;
                    break;
            }
            listOption.add(option);
        }

        String subtitle = "";
        switch (mode) {
            case 0:
                subtitle = binaryOption.text + " (" + binaryOption.description + ")";
                break;
            case 1:
                subtitle = decimalOption.text + " (" + decimalOption.description + ")";
                break;
            case 2:
                subtitle = hexOption.text + " (" + hexOption.description + ")";
                break;
        }
        OptionsScreen dialog = new OptionsScreen(this, listOption, subtitle, "选择进制", new MultiActionCallback(mode, 6, this));
        dialog.show();
    }

    /**
     * A digit key d stays usable only when d is below the base. In decimal, base 10, keys 2 to 9
     * are enabled and A to F are disabled, because 10 > 10 is false. Keys 0 and 1 are never passed
     * here, so they stay enabled in every base.
     */
    public final void updateButtons() {
        ConversionKey option = getSelectedOption();
        setButtonEnabled(binding.button2, option.base > 2);
        setButtonEnabled(binding.button3, option.base > 3);
        setButtonEnabled(binding.button4, option.base > 4);
        setButtonEnabled(binding.button5, option.base > 5);
        setButtonEnabled(binding.button6, option.base > 6);
        setButtonEnabled(binding.button7, option.base > 7);
        setButtonEnabled(binding.button8, option.base > 8);
        setButtonEnabled(binding.button9, option.base > 9);
        setButtonEnabled(binding.buttonA, option.base > 10);
        setButtonEnabled(binding.buttonB, option.base > 11);
        setButtonEnabled(binding.buttonC, option.base > 12);
        setButtonEnabled(binding.buttonD, option.base > 13);
        setButtonEnabled(binding.buttonE, option.base > 14);
        setButtonEnabled(binding.buttonF, option.base > 15);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clear and delete are matched by id. Any other view is taken to be a digit key and cast
        // to MaterialButton.
        if (id == R.id.cls) {
            inputBuffer.setLength(0);
        } else if (id == R.id.delete) {
            // Delete on an empty buffer does nothing, instead of setting a negative length.
            if (inputBuffer.length() > 0) {
                inputBuffer.setLength(inputBuffer.length() - 1);
            }
        } else {
            MaterialButton btn = (MaterialButton) v;
            String value = btn.getText().toString();
            // The 8-digit limit keeps values inside long: hex "FFFFFFFF" is 4294967295.
            if (inputBuffer.length() < 8) {  // 限制 8 位不能再多
                ConversionKey option = getSelectedOption();
                try {
                    // The key text is read as a hex digit, so "A" gives 10, and it is appended
                    // only when below the selected base; in binary mode a "7" is dropped. Text
                    // that is not a hex digit throws and is ignored.
                    if (Integer.parseInt(value, 16) < option.base) {  // 同时校验是不是超出了进制本身
                        inputBuffer.append(value);
                    }
                } catch (NumberFormatException ignore) {
                }
            }
        }

        // Every click redraws all three rows, including presses that changed nothing.
        refreshDisplay();
    }

    /**
     * Rewrites the labels, then parses the buffer in the selected base into one long. The other
     * two rows show that long in their bases, while the selected row shows the buffer as typed.
     */
    public final void refreshDisplay() {
        // 更新进制标签显示
        binding.firstNameText.setText(binaryOption.text);
        binding.firstCodeText.setText(binaryOption.description);
        binding.secondNameText.setText(decimalOption.text);
        binding.secondCodeText.setText(decimalOption.description);
        binding.thirdNameText.setText(hexOption.text);
        binding.thirdCodeText.setText(hexOption.description);

        try {
            // 若为空视作 0
            String numberString = inputBuffer.length() > 0 ? inputBuffer.toString() : "0";
            // Throws on digits outside the base. The catch then shows 0 in all rows while the
            // buffer keeps its digits.
            long number = Long.parseLong(numberString, getSelectedOption().base);

            // In hex mode the buffer "FF" parses to 255, giving "11111111" in the binary row and
            // "255" in the decimal row. The typed row keeps leading zeros, so "007" in decimal
            // mode shows "007" there but "111" in binary. If selectedIndex is outside 0 to 2, no
            // branch matches and the value texts keep their old contents.
            if (selectedIndex == 0) {
                //二进制模式
                binding.firstValueText.setText(
                        numberString.toUpperCase()
                );
                binding.secondValueText.setText(
                        Long.toString(number, decimalOption.base).toUpperCase()
                );
                binding.thirdValueText.setText(
                        Long.toString(number, hexOption.base).toUpperCase()
                );

            } else if (selectedIndex == 1) {
                //十进制模式
                binding.firstValueText.setText(
                        Long.toString(number, binaryOption.base).toUpperCase()
                );
                binding.secondValueText.setText(
                        numberString.toUpperCase()
                );
                binding.thirdValueText.setText(
                        Long.toString(number, hexOption.base).toUpperCase()
                );

            } else if (selectedIndex == 2) {
                //十六进制模式
                binding.firstValueText.setText(
                        Long.toString(number, binaryOption.base).toUpperCase()
                );
                binding.secondValueText.setText(
                        Long.toString(number, decimalOption.base).toUpperCase()
                );
                binding.thirdValueText.setText(
                        numberString.toUpperCase()
                );
            }
        } catch (NumberFormatException e) {
            binding.firstValueText.setText("0");
            binding.secondValueText.setText("0");
            binding.thirdValueText.setText("0");
        }
    }

}
