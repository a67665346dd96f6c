/*
 * Runs a four-function calculator on BigDecimal arithmetic with no operator precedence: each
 * operation is applied as soon as the next operator or equals arrives. onCreate inflates the
 * layout, checks that every required view exists, keeps them in an ActivityBinding and makes this
 * activity the click listener of every key. onClick reads the pressed button's id or label,
 * updates the shared state in display, accumulator, pendingOperator and startNewInput, and then
 * redraws both text views. evaluatePending does the arithmetic for equals and for chained
 * operators. A parse or arithmetic failure shows a fixed marker string and resets all state.
 */
package com.elderex.toolbox.functions.calculator;

import app.ThemedActivity;

import app.binding.ActivityBinding;

import app.nav.ClickHandler;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.elderex.toolbox.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalculatorActivity extends ThemedActivity implements View.OnClickListener {

    public static final int UNUSED_REQUEST_CODE = 0;
    /**
     * Assigned at the end of onCreate and cleared in onDestroy; onClick reads it without a null
     * check, so it expects clicks only between those two points.
     */
    public ActivityBinding binding;

    /**
     * Text of the number being typed or of the last result. It starts empty rather than "0", so
     * equals, percent and operators do nothing until a key has put text in it; after a failure it
     * holds the marker string, which new BigDecimal rejects.
     */
    public final StringBuilder display = new StringBuilder();
    /**
     * Left operand of the pending operation, or null when none is stored; after equals it keeps
     * the result, so a following operator can chain from it.
     */
    public BigDecimal accumulator = null;
    /**
     * Label of the operator waiting for its right operand, matched against the button texts "+",
     * "-", "×" and "÷"; the empty string means none is pending.
     */
    public String pendingOperator = "";
    /**
     * True while the display holds a finished value (at start, after a result, an operator, clear
     * or an error), so the next digit or dot replaces the display instead of extending it; the
     * operator branch also uses it to tell a repeated operator press from a newly typed operand.
     */
    public boolean startNewInput = true;

    @Override
    public void onClick(View v) {
        // Only MaterialButton clicks are handled, and other views leave the screen untouched. Keys
        // are matched first by view id, then operators by their label, and any remaining button is
        // treated as input text.
        if (v instanceof MaterialButton) {
            String text = ((MaterialButton) v).getText().toString();

            if (v.getId() == R.id.clearButton) {
                // Clear resets every piece of state and shows "0"; startNewInput makes the next
                // digit replace that 0 rather than follow it.
                display.setLength(0);
                display.append("0");
                accumulator = null;
                pendingOperator = "";
                startNewInput = true;
            } else if (v.getId() == R.id.backspaceButton) {
                // Removes the last character, and emptying the display restores "0", e.g. 12 → 1 →
                // 0. startNewInput is only changed when the display empties, so a trimmed result
                // is still replaced by the next digit.
                if (display.length() > 0) {
                    display.deleteCharAt(display.length() - 1);
                    if (display.length() == 0) {
                        display.append("0");
                        startNewInput = true;
                    }
                }
            } else if (v.getId() == R.id.equalsButton) {
                // With no pending operator this only stores the display value in accumulator, so
                // pressing equals again leaves the result as it is.
                evaluatePending();
            } else if (v.getId() == R.id.percentButton) {
                if (display.length() > 0 && !display.toString().equals("错误")) {
                    try {
                        BigDecimal value = new BigDecimal(display.toString());
                        BigDecimal result;
                        // While an operation is pending, the display becomes that percentage of
                        // the left operand: 200 + 10 % turns 10 into 20 (200 × 10 / 100),
                        // accumulator and operator stay, and equals then gives 220. Otherwise it
                        // divides by 100, so 50 becomes 0.5. The quotient keeps 10 decimal places,
                        // rounded half up, before trailing zeros are removed.
                        if (accumulator != null && !pendingOperator.isEmpty()) {
                            result = accumulator.multiply(value)
                                    .divide(new BigDecimal("100"), 10, RoundingMode.HALF_UP);
                        } else {
                            result = value.divide(new BigDecimal("100"), 10, RoundingMode.HALF_UP);
                        }
                        display.setLength(0);
                        display.append(stripTrainingZeros(result));
                    } catch (NumberFormatException | ArithmeticException e) {
                        display.setLength(0);
                        display.append("错误");
                        accumulator = null;
                        pendingOperator = "";
                        startNewInput = true;
                    }
                }
            } else if (v.getId() == R.id.plusMinusButton) {
                // Sign change skips "0" so no "-0" appears, and skips the marker string. The value
                // is rewritten through stripTrainingZeros, so a typed 2.50 becomes -2.5.
                // startNewInput is left alone: while typing, -5 followed by 3 reads -53, but a
                // negated result is still replaced by the next digit.
                if (display.length() > 0 && !display.toString().equals("0") && !display.toString().equals("错误")) {
                    try {
                        BigDecimal value = new BigDecimal(display.toString());
                        value = value.negate();
                        display.setLength(0);
                        display.append(stripTrainingZeros(value));
                    } catch (NumberFormatException e) {
                        display.setLength(0);
                        display.append("错误");
                        accumulator = null;
                        pendingOperator = "";
                        startNewInput = true;
                    }
                }
            } else if (text.equals("+") || text.equals("-") || text.equals("×") || text.equals("÷")) {
                // The display is empty only before the first key after creation, so operators are
                // ignored until then.
                if (display.length() > 0) {
                    try {
                        // The first operator press stores the display as the left operand. If an
                        // operand is already stored, the pending operation is applied first, so 2
                        // + 3 × leaves 5 both on the display and in accumulator. An operator pressed
                        // right after another one only replaces it, so 2 + × leaves 2 ×.
                        if (accumulator == null) {
                            accumulator = new BigDecimal(display.toString());
                        } else if (!startNewInput || pendingOperator.isEmpty()) {
                            evaluatePending();
                        }
                        pendingOperator = text;
                    } catch (NumberFormatException e) {
                        display.setLength(0);
                        display.append("错误");
                        accumulator = null;
                        pendingOperator = "";
                    }
                    // Set on both the success and failure paths, so the next digit starts the
                    // right operand, or a fresh number after an error, instead of extending the
                    // left one.
                    startNewInput = true;
                }
            } else {
                // The first key after a finished value replaces the display, so after 2 + the key
                // 3 shows 3, not 23.
                if (startNewInput) {
                    display.setLength(0);
                    startNewInput = false;
                }
                if (text.equals(".") && display.toString().contains(".")) {
                    // Only one decimal allowed per number
                } else {
                    // The label is appended as typed and parsed only when a key needs its value,
                    // so 007 stays on screen while the expression line shows the parsed 7 once an
                    // operator is pressed.
                    display.append(text);
                }
            }

            String displayText = display.toString();
            String expr = "";
            // The expression line shows the stored operand and operator, e.g. "2 +", only while
            // both are set; after equals, clear or an error it is blank.
            if (accumulator != null && !pendingOperator.isEmpty()) {
                expr = stripTrainingZeros(accumulator) + " " + pendingOperator;
            }
            binding.expression.setText(expr);
            binding.display.setText(displayText);
        }
    }

    /**
     * Applies pendingOperator to accumulator and the display value, puts the result on the display
     * and clears the operator. With no left operand or no pending operator it only stores the
     * display value. An empty display changes nothing.
     */
    public final void evaluatePending() {
        try {
            if (display.length() == 0) return;
            // Parsing the marker string or a lone "." throws NumberFormatException, which the
            // outer catch turns into the failure state.
            BigDecimal value = new BigDecimal(display.toString());
            if (accumulator == null || pendingOperator.isEmpty()) {
                accumulator = value;
            } else {
                // An unknown operator matches no case, so accumulator stays unchanged and is
                // written back to the display.
                switch (pendingOperator) {
                    case "+":
                        accumulator = accumulator.add(value);
                        break;
                    case "-":
                        accumulator = accumulator.subtract(value);
                        break;
                    case "×":
                        accumulator = accumulator.multiply(value);
                        break;
                    case "÷":
                        // compareTo is used so a zero of any scale, such as 0.00, counts as a zero
                        // divisor; BigDecimal.equals would treat 0.00 and 0 as different.
                        if (value.compareTo(BigDecimal.ZERO) == 0) {
                            display.setLength(0);
                            display.append("错误");
                            accumulator = null;
                            pendingOperator = "";
                            startNewInput = true;
                            return;
                        }
                        // Keeps 10 decimal places, rounded half up: 1 ÷ 3 gives 0.3333333333, 2 ÷
                        // 3 gives 0.6666666667, and 6 ÷ 3 gives 2.0000000000, which is shown as 2.
                        accumulator = accumulator.divide(value, 10, RoundingMode.HALF_UP);
                        break;
                }
            }
            // The result stays in accumulator as well as on the display, so a following operator
            // chains from it, while startNewInput lets a following digit begin a new number.
            display.setLength(0);
            display.append(stripTrainingZeros(accumulator));
            pendingOperator = "";
            startNewInput = true;
        } catch (NumberFormatException | ArithmeticException e) {
            display.setLength(0);
            display.append("错误");
            accumulator = null;
            pendingOperator = "";
            startNewInput = true;
        }
    }

    /**
     * Formats a value for display. A zero of any scale prints as "0", and any other value loses
     * its trailing fractional zeros and prints without an exponent: 20.0000000000 becomes "20",
     * and 100, which stripTrailingZeros turns into 1E+2, becomes "100".
     */
    private String stripTrainingZeros(BigDecimal value) {
        if (value.signum() == 0) return BigDecimal.ZERO.toPlainString();
        BigDecimal stripped = value.stripTrailingZeros();
        return stripped.toPlainString();
    }

    /**
     * Inflates the layout without a parent, then looks up each required view in a fixed order,
     * stopping at the first one that is missing. Only when every lookup succeeds are the binding
     * created, the content set and the listeners attached; otherwise control falls out of the
     * nesting to the exception at the end.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558463, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int missingId = 2131362136;
        MaterialButton digit0 = (MaterialButton) ViewFinder.findChildView(view, 2131362136);
        if (digit0 != null) {
            missingId = 2131362138;
            MaterialButton digit1 = (MaterialButton) ViewFinder.findChildView(view, 2131362138);
            if (digit1 != null) {
                missingId = 2131362139;
                MaterialButton digit2 = (MaterialButton) ViewFinder.findChildView(view, 2131362139);
                if (digit2 != null) {
                    missingId = 2131362140;
                    MaterialButton digit3 = (MaterialButton) ViewFinder.findChildView(view, 2131362140);
                    if (digit3 != null) {
                        missingId = 2131362141;
                        MaterialButton digit4 = (MaterialButton) ViewFinder.findChildView(view, 2131362141);
                        if (digit4 != null) {
                            missingId = 2131362142;
                            MaterialButton digit5 = (MaterialButton) ViewFinder.findChildView(view, 2131362142);
                            if (digit5 != null) {
                                missingId = 2131362143;
                                MaterialButton digit6 = (MaterialButton) ViewFinder.findChildView(view, 2131362143);
                                if (digit6 != null) {
                                    missingId = 2131362144;
                                    MaterialButton digit7 = (MaterialButton) ViewFinder.findChildView(view, 2131362144);
                                    if (digit7 != null) {
                                        missingId = 2131362145;
                                        MaterialButton digit8 = (MaterialButton) ViewFinder.findChildView(view, 2131362145);
                                        if (digit8 != null) {
                                            missingId = 2131362146;
                                            MaterialButton digit9 = (MaterialButton) ViewFinder.findChildView(view, 2131362146);
                                            if (digit9 != null) {
                                                missingId = 2131362166;
                                                MaterialButton clearButton = (MaterialButton) ViewFinder.findChildView(view, 2131362166);
                                                if (clearButton != null) {
                                                    missingId = 2131362174;
                                                    MaterialButton backspaceButton = (MaterialButton) ViewFinder.findChildView(view, 2131362174);
                                                    if (backspaceButton != null) {
                                                        missingId = 2131362177;
                                                        MaterialButton divideButton = (MaterialButton) ViewFinder.findChildView(view, 2131362177);
                                                        if (divideButton != null) {
                                                            missingId = 2131362178;
                                                            MaterialButton dotButton = (MaterialButton) ViewFinder.findChildView(view, 2131362178);
                                                            if (dotButton != null) {
                                                                missingId = 2131362182;
                                                                MaterialButton equalsButton = (MaterialButton) ViewFinder.findChildView(view, 2131362182);
                                                                if (equalsButton != null) {
                                                                    missingId = 2131362191;
                                                                    MaterialButton minusButton = (MaterialButton) ViewFinder.findChildView(view, 2131362191);
                                                                    if (minusButton != null) {
                                                                        missingId = 2131362193;
                                                                        MaterialButton multiplyButton = (MaterialButton) ViewFinder.findChildView(view, 2131362193);
                                                                        if (multiplyButton != null) {
                                                                            missingId = 2131362199;
                                                                            MaterialButton percentButton = (MaterialButton) ViewFinder.findChildView(view, 2131362199);
                                                                            if (percentButton != null) {
                                                                                missingId = 2131362200;
                                                                                MaterialButton plusButton = (MaterialButton) ViewFinder.findChildView(view, 2131362200);
                                                                                if (plusButton != null) {
                                                                                    missingId = 2131362201;
                                                                                    MaterialButton plusMinusButton = (MaterialButton) ViewFinder.findChildView(view, 2131362201);
                                                                                    if (plusMinusButton != null) {
                                                                                        missingId = 2131362801;
                                                                                        TextView expressionView = (TextView) ViewFinder.findChildView(view, 2131362801);
                                                                                        if (expressionView != null) {
                                                                                            missingId = 2131363249;
                                                                                            // The grid, and the scroll view below, are only
                                                                                            // checked for presence; neither is kept in the
                                                                                            // binding.
                                                                                            if ((GridLayout) ViewFinder.findChildView(view, 2131363249) != null) {
                                                                                                missingId = 2131363990;
                                                                                                TextView displayView = (TextView) ViewFinder.findChildView(view, 2131363990);
                                                                                                if (displayView != null) {
                                                                                                    missingId = 2131364069;
                                                                                                    if ((NestedScrollView) ViewFinder.findChildView(view, 2131364069) != null) {
                                                                                                        missingId = 2131364469;
                                                                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildView(view, 2131364469);
                                                                                                        if (toolbar != null) {
                                                                                                            // The inflated root must be a ConstraintLayout, or
                                                                                                            // this cast throws ClassCastException.
                                                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                                                            // Views are passed in constructor order;
                                                                                                            // ActivityBinding decides which field each one lands
                                                                                                            // in, and the listener calls below reach the buttons
                                                                                                            // through those fields.
                                                                                                            binding = new ActivityBinding(root, digit0, digit1, digit2,
                                                                                                                    digit3, digit4, digit5, digit6,
                                                                                                                    digit7, digit8, digit9, clearButton,
                                                                                                                    backspaceButton, divideButton, dotButton, equalsButton,
                                                                                                                    minusButton, multiplyButton, percentButton, plusButton,
                                                                                                                    plusMinusButton, expressionView, displayView, toolbar);
                                                                                                            // Listeners are attached only after the content is
                                                                                                            // set. All 20 keys (ten digits, four operators,
                                                                                                            // clear, backspace, percent, sign, dot and equals)
                                                                                                            // share this activity as listener and are told apart
                                                                                                            // in onClick, while toolbar navigation goes to a
                                                                                                            // ClickHandler.
                                                                                                            setContentView(root);

                                                                                                            ((MaterialToolbar) binding.toolbar).setTitle("计算器");
                                                                                                            ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new app.nav.ClickHandler(this, 10));

                                                                                                            ((MaterialButton) binding.button).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.button1).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.button2).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.button3).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.button4).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.button5).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.button6).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.button7).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.button8).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.button9).setOnClickListener(this);

                                                                                                            ((MaterialButton) binding.btnC).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.btnPercent).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.btnPlusMinus).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.btnDivide).setOnClickListener(this);

                                                                                                            ((MaterialButton) binding.buttonMultiply).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.btnMinus).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.btnPlus).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.btnEquals).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.btnDot).setOnClickListener(this);
                                                                                                            ((MaterialButton) binding.btnBackspace).setOnClickListener(this);
                                                                                                            // A successful setup ends here, so reaching the
                                                                                                            // throw below means some lookup returned null.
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
                        }
                    }
                }
            }
        }
        // missingId holds the first lookup that failed, and getResourceName turns it into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared after the superclass teardown so the activity no longer references the destroyed
        // views.
        binding = null;
    }
}
