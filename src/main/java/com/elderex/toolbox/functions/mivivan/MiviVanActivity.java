/*
 * Converts text to and from a beast language. Each UTF-16 character is written as its code in base
 * 3, with the digits 0, 1 and 2 shown as the sounds 呜, 嗷 and 啊, and characters are joined by '~'.
 * onCreate builds the view binding by hand, wires the toolbar, buttons and input watcher to
 * listener objects, fills the two sound maps and preloads any "text" extra from the launching
 * intent. translate converts in either direction, writes the result to the output view and always
 * ends by calling setLoading(false), which dismisses the shared loading dialog and re-enables the
 * buttons. onDestroy dismisses that dialog and drops the binding.
 */
package com.elderex.toolbox.functions.mivivan;

import app.ThemedActivity;

import app.mivivan.ActivityTextWatcher;

import app.mivivan.MiviVanClickListener;

import app.binding.CantoneseTranslatorBinding;

import com.google.android.material.snackbar.Snackbar;

import app.ui3.DialogManager;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;

public class MiviVanActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;
    public CantoneseTranslatorBinding binding;
    /**
     * Filled in onCreate with the inverse of beastToDigit; the encoder skips any digit missing
     * from it.
     */
    public final HashMap<String, String> digitToBeast = new HashMap<>();
    /**
     * Maps each sound back to its base-3 digit; the decoder drops any character that is not a key.
     */
    public final HashMap<String, String> beastToDigit = new HashMap<>();

    // Every character is written in base 3, one beast sound per digit; characters are separated by '~'.
    public final void translate(final String input, final boolean decode) {
        // decode selects the direction. A worked encode: 'A' is 65, and repeated division by 3
        // gives remainders 2, 0, 1, 2, read back as 2102, so 'A' becomes 啊嗷呜啊; decoding folds 2102
        // as ((2×3+1)×3+0)×3+2 = 65.
        try {
            final StringBuilder resultBuilder = new StringBuilder();
            int index = 0;
            if (decode) {
                // Empty groups, such as those from "~~" or a leading '~', are skipped. Characters
                // without a sound mapping are dropped, so stray spaces inside a group do not
                // change the value.
                for (String group : input.split("~")) {
                    if (!group.isEmpty()) {
                        final StringBuilder ternaryStringBuilder = new StringBuilder();
                        for (int charIndex = 0; charIndex < group.length(); charIndex++) {
                            final String beastChar = String.valueOf(group.charAt(charIndex));
                            if (this.beastToDigit.containsKey(beastChar)) {
                                ternaryStringBuilder.append(this.beastToDigit.get(beastChar));
                            }
                        }
                        // A group with no known sounds produces no output character.
                        if (ternaryStringBuilder.length() > 0) {
                            int decimalValue = 0;
                            for (int digitIndex = 0; digitIndex < ternaryStringBuilder.length(); digitIndex++) {
                                // The digits are folded most significant first, value = value × 3
                                // + digit; the encoder never writes a code above 65535, the
                                // largest char.
                                decimalValue = (decimalValue * 3) + (ternaryStringBuilder.charAt(digitIndex) - '0');
                            }
                            resultBuilder.append((char) decimalValue);
                        }
                    }
                }
            } else {
                final StringBuilder encodedBuilder = new StringBuilder();
                while (index < input.length()) {
                    // Encoding works per UTF-16 code unit, so a character outside the Basic
                    // Multilingual Plane becomes two groups and is rejoined on decode. The longest
                    // group has 11 digits, for codes from 3^10 = 59049 up to 65535.
                    final int charCode = input.charAt(index);
                    final StringBuilder ternaryStringBuilder = new StringBuilder();
                    // Zero produces no remainders in the loop below, so it is written as the
                    // single digit 0, which becomes 呜.
                    if (charCode == 0) {
                        ternaryStringBuilder.append("0");
                    } else {
                        int tempCode = charCode;
                        while (tempCode > 0) {
                            // Inserting each remainder at the front puts the most significant
                            // digit first.
                            ternaryStringBuilder.insert(0, tempCode % 3);
                            tempCode /= 3;
                        }
                    }
                    final StringBuilder digitStringBuilder = new StringBuilder();
                    for (int digitIndex = 0; digitIndex < ternaryStringBuilder.length(); digitIndex++) {
                        final String digit = String.valueOf(ternaryStringBuilder.charAt(digitIndex));
                        if (this.digitToBeast.containsKey(digit)) {
                            digitStringBuilder.append(this.digitToBeast.get(digit));
                        }
                    }
                    // The separator goes only between groups, never before the first group or
                    // after the last.
                    if (index > 0) {
                        encodedBuilder.append("~");
                    }
                    encodedBuilder.append(digitStringBuilder);
                    index++;
                }
                resultBuilder.append(encodedBuilder);
            }
            // Any exception is caught below and shown in a Snackbar. The finally block runs on
            // success and on failure, so the loading dialog is always dismissed.
            this.binding.outputText.setText(resultBuilder.toString());
        } catch (final Exception e) {
            Snackbar.make(this.binding.rootLayout, "转换失败: " + e.getMessage(), Snackbar.LENGTH_SHORT).show();
        } finally {
            setLoading(false);
        }
    }

    /**
     * The dialog comes from the DialogManager singleton; only the first, third and fourth buttons
     * are disabled while it shows.
     */
    public final void setLoading(final boolean isLoading) {
        if (isLoading) {
            DialogManager.getInstance().showLoadingDialog(this, "正在转换...");
        } else {
            DialogManager.getInstance().dismissLoadingDialog();
        }
        this.binding.firstButton.setEnabled(!isLoading);
        this.binding.thirdButton.setEnabled(!isLoading);
        this.binding.fourthButton.setEnabled(!isLoading);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is built by hand. Each required child is looked up in turn, and missingId
        // records the ID being checked, so the exception at the end names the first view not
        // found.
        View view = getLayoutInflater().inflate(2131558454, null, false);
        int missingId = 2131362154;
        MaterialButton firstButton = (MaterialButton) ViewFinder.findChildView(view, 2131362154);
        if (firstButton != null) {
            missingId = 2131362166;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildView(view, 2131362166);
            if (secondButton != null) {
                missingId = 2131362167;
                // This layout, like the two checked further down, is only required to exist and is
                // not kept in the binding.
                if ((LinearLayout) ViewFinder.findChildView(view, 2131362167) != null) {
                    missingId = 2131362168;
                    ImageButton thirdButton = (ImageButton) ViewFinder.findChildView(view, 2131362168);
                    if (thirdButton != null) {
                        missingId = 2131362218;
                        MaterialButton fourthButton = (MaterialButton) ViewFinder.findChildView(view, 2131362218);
                        if (fourthButton != null) {
                            missingId = 2131363114;
                            EditText inputText = (EditText) ViewFinder.findChildView(view, 2131363114);
                            if (inputText != null) {
                                missingId = 2131363117;
                                if ((LinearLayout) ViewFinder.findChildView(view, 2131363117) != null) {
                                    missingId = 2131363582;
                                    if ((FrameLayout) ViewFinder.findChildView(view, 2131363582) != null) {
                                        missingId = 2131363583;
                                        TextView outputText = (TextView) ViewFinder.findChildView(view, 2131363583);
                                        if (outputText != null) {
                                            missingId = 2131364469;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildView(view, 2131364469);
                                            if (toolbar != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws.
                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                this.binding = new CantoneseTranslatorBinding(rootLayout, firstButton,
                                                        secondButton, thirdButton, fourthButton, inputText, outputText,
                                                        toolbar);
                                                setContentView(rootLayout);
                                                this.binding.toolbar.setTitle("兽语互译");
                                                this.binding.toolbar.setNavigationOnClickListener(new MiviVanClickListener(this, DEFAULT_MODE));
                                                this.binding.inputText.addTextChangedListener(new ActivityTextWatcher(this, DEFAULT_MODE));
                                                this.binding.secondButton.setOnClickListener(new MiviVanClickListener(this, 1));
                                                this.binding.firstButton.setOnClickListener(new MiviVanClickListener(this, 2));
                                                this.binding.thirdButton.setOnClickListener(new MiviVanClickListener(this, 3));
                                                this.binding.fourthButton.setOnClickListener(new MiviVanClickListener(this, 4));
                                                // The maps are filled before the intent text is set,
                                                // because setText fires the text watcher added
                                                // above.
                                                this.beastToDigit.put("呜", "0");
                                                this.beastToDigit.put("嗷", "1");
                                                this.beastToDigit.put("啊", "2");
                                                this.digitToBeast.put("0", "呜");
                                                this.digitToBeast.put("1", "嗷");
                                                this.digitToBeast.put("2", "啊");
                                                // Text passed in under the "text" extra prefills the
                                                // input field.
                                                if (getIntent().hasExtra("text")) {
                                                    final String text = getIntent().getStringExtra("text");
                                                    this.binding.inputText.setText(text);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog opened with this activity as its context from outliving
        // it.
        DialogManager.getInstance().dismissLoadingDialog();
        this.binding = null;
    }
}
