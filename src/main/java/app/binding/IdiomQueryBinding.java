package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of two query layouts that share one shape: a search field with two buttons, a result
 * card of five rows (a clickable row and its value each), and a toolbar. The idiom layout fills the
 * idiom names, the phone location layout the phone names; the rows come in the layouts' id order
 * (idiom: example, explanation, idiom, pinyin, source; phone: area code, carrier, city, phone,
 * province). Names a caller uses for the same view (root, rootLayout, rootView; input, phoneInput,
 * searchInput; firstButton, button, clearButton; areaCodeText, postcodeText) point at the same object.
 */
public final class IdiomQueryBinding {
    public final CoordinatorLayout root;
    public final CoordinatorLayout rootLayout;
    public final CoordinatorLayout rootView;
    public final ImageButton firstButton;
    public final ImageButton button;
    public final ImageButton clearButton;
    public final ImageButton secondButton;
    public final TextInputEditText searchInput;
    public final TextInputEditText input;
    public final TextInputEditText phoneInput;
    public final LinearLayout resultLayout;
    public final MaterialToolbar toolbar;

    // idiom layout
    public final LinearLayout copyExampleButton;
    public final TextView exampleText;
    public final LinearLayout copyExplanationButton;
    public final TextView explanationText;
    public final LinearLayout copyIdiomButton;
    public final TextView idiomText;
    public final LinearLayout copyPinyinButton;
    public final TextView pinyinText;
    public final LinearLayout copySourceButton;
    public final TextView sourceText;

    // phone location layout
    public final LinearLayout areaCodeItem;
    public final TextView areaCodeText;
    public final TextView postcodeText;
    public final LinearLayout carrierItem;
    public final TextView carrierText;
    public final LinearLayout cityItem;
    public final TextView cityText;
    public final LinearLayout phoneItem;
    public final TextView phoneText;
    public final LinearLayout provinceItem;
    public final TextView provinceText;

    /** The idiom query layout. */
    public IdiomQueryBinding(CoordinatorLayout rootLayout, ImageButton firstButton, ImageButton secondButton, LinearLayout firstRow,
            TextView firstValue, LinearLayout secondRow, TextView secondValue, LinearLayout thirdRow, TextView thirdValue,
            LinearLayout fourthRow, TextView fourthValue, LinearLayout resultLayout, TextInputEditText searchInput, LinearLayout fifthRow,
            TextView fifthValue, MaterialToolbar toolbar) {
        this.root = rootLayout;
        this.rootLayout = rootLayout;
        this.rootView = rootLayout;
        this.firstButton = firstButton;
        this.button = firstButton;
        this.clearButton = firstButton;
        this.secondButton = secondButton;
        this.searchInput = searchInput;
        this.input = searchInput;
        this.phoneInput = searchInput;
        this.resultLayout = resultLayout;
        this.toolbar = toolbar;
        this.copyExampleButton = firstRow;
        this.exampleText = firstValue;
        this.copyExplanationButton = secondRow;
        this.explanationText = secondValue;
        this.copyIdiomButton = thirdRow;
        this.idiomText = thirdValue;
        this.copyPinyinButton = fourthRow;
        this.pinyinText = fourthValue;
        this.copySourceButton = fifthRow;
        this.sourceText = fifthValue;
        this.areaCodeItem = null;
        this.areaCodeText = null;
        this.postcodeText = null;
        this.carrierItem = null;
        this.carrierText = null;
        this.cityItem = null;
        this.cityText = null;
        this.phoneItem = null;
        this.phoneText = null;
        this.provinceItem = null;
        this.provinceText = null;
    }

    /** The phone location layout. */
    public IdiomQueryBinding(CoordinatorLayout root, LinearLayout firstRow, TextView firstRowText, ImageButton button, ImageButton secondButton,
            LinearLayout secondRow, TextView secondRowText, LinearLayout thirdRow, TextView thirdRowText, LinearLayout fourthRow,
            TextView fourthRowText, LinearLayout fifthRow, TextView fifthRowText, LinearLayout resultLayout, TextInputEditText input,
            MaterialToolbar toolbar) {
        this.root = root;
        this.rootLayout = root;
        this.rootView = root;
        this.firstButton = button;
        this.button = button;
        this.clearButton = button;
        this.secondButton = secondButton;
        this.searchInput = input;
        this.input = input;
        this.phoneInput = input;
        this.resultLayout = resultLayout;
        this.toolbar = toolbar;
        this.copyExampleButton = null;
        this.exampleText = null;
        this.copyExplanationButton = null;
        this.explanationText = null;
        this.copyIdiomButton = null;
        this.idiomText = null;
        this.copyPinyinButton = null;
        this.pinyinText = null;
        this.copySourceButton = null;
        this.sourceText = null;
        this.areaCodeItem = firstRow;
        this.areaCodeText = firstRowText;
        this.postcodeText = firstRowText;
        this.carrierItem = secondRow;
        this.carrierText = secondRowText;
        this.cityItem = thirdRow;
        this.cityText = thirdRowText;
        this.phoneItem = fourthRow;
        this.phoneText = fourthRowText;
        this.provinceItem = fifthRow;
        this.provinceText = fifthRowText;
    }
}
