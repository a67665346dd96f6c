/*
 * Turns IME actions and Enter key events from text fields into calls on the screen or dialog that
 * owns the field. One listener class serves every screen: each instance stores a target object and
 * an integer type, and onEditorAction switches on the type, casts the target to the matching class
 * and calls that class's query or input method. Most cases start a search on IME_ACTION_SEARCH or
 * on any Enter key event. A few only hide the keyboard, and the to-do cases turn the typed text
 * into sub-items. The return value tells the TextView whether the action was consumed.
 */
package app.listeners;

import app.adapter.MultiTypeAdapter;

import app.todo.TodoEditDialog;
import app.todo.TodoEditViewHolder;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elderex.toolbox.activity.XiaohongshuExtractionActivity;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.functions.caloriequery.CalorieQueryActivity;
import com.elderex.toolbox.functions.carinfo.CarInfoActivity;
import com.elderex.toolbox.functions.chinesedictionary.ChineseDictionaryActivity;
import com.elderex.toolbox.functions.brirerio.BrireRioActivity;
import com.elderex.toolbox.functions.companyquery.CompanyQueryActivity;
import com.elderex.toolbox.functions.garbageclassification.GarbageClassificationActivity;
import com.elderex.toolbox.functions.highereducation.HigherEducationActivity;
import com.elderex.toolbox.functions.brivinor.BriviNorActivity;
import com.elderex.toolbox.functions.icprecord.IcpRecordActivity;
import com.elderex.toolbox.functions.idcheck.IdCheckActivity;
import com.elderex.toolbox.functions.idiom.IdiomQueryActivity;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;
import com.elderex.toolbox.functions.telrilor.TelriLorActivity;
import com.elderex.toolbox.functions.namecheck.NameCheckActivity;
import com.elderex.toolbox.functions.cydalix.CydaLixActivity;
import com.elderex.toolbox.functions.phonefortune.PhoneFortuneActivity;
import com.elderex.toolbox.functions.brateno.BrateNoActivity;
import com.elderex.toolbox.functions.phonelocation.PhoneLocationActivity;
import com.elderex.toolbox.functions.sourcecode.SourceCodeActivity;
import com.elderex.toolbox.functions.galtazo.GaltaZoActivity;
import com.elderex.toolbox.functions.sslcertificate.SslCertificateActivity;
import com.elderex.toolbox.functions.stockquery.StockQueryActivity;
import com.elderex.toolbox.functions.subscription.searchIcon.searchIconActivity;
import com.elderex.toolbox.functions.trademark.TrademarkSearchActivity;
import com.elderex.toolbox.functions.websitesynthesis.WebsiteSynthesisActivity;
import com.elderex.toolbox.functions.worddictionary.WordDictionaryActivity;
import com.elderex.toolbox.functions.wordsearch.WordSearchActivity;

import java.util.ArrayList;

import app.text.EditTextUtil;

import app.callback4.MultiCallback;

import app.format.CountFormatter;
import android.content.Context;

/**
 * Routes editor actions for many screens through one class. The type code picks the case and fixes
 * which class target must be, since a mismatch throws ClassCastException at the cast.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Chooses the branch in onEditorAction. Values 0 to 28 each name one target class, and every
     * other value, negative or larger, falls to the trademark search branch.
     */
    public final int type;
    /**
     * Held as Object so one class can serve unrelated screens and holders. Its runtime class must
     * match the type, and being final it is fixed for the listener's lifetime.
     */
    public final Object target;

    /**
     * No check ties target to type here, so a mismatched pair only shows up when the first editor
     * action reaches the cast.
     */
    public SearchEditorActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Returns true when the action was consumed, which stops the TextView from running its default
     * editor behaviour; false hands the action back. event is null when the call comes from the
     * soft keyboard's action button rather than a key, so each branch checks it before reading the
     * key code.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Used by the branches that first decide and then act (types 10, 17 and 23); the other
        // branches return directly from inside their checks.
        boolean handled;
        Object target = this.target;
        // Most cases read a static field of their target class before handling the action.
        switch (type) {
            // This is the pattern most branches follow. IME_ACTION_SEARCH runs the query at once,
            // and so does any Enter key event, whether it is a key-down or a key-up, because its
            // action is never read. Any other action, such as IME_ACTION_DONE with no key event,
            // returns false.
            case 0:
                WebsiteSynthesisActivity websiteActivity = (WebsiteSynthesisActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    websiteActivity.queryWebsite();
                    return true;
                }
                // Null when the action came from the soft keyboard's button, so the key code is
                // only read behind this guard.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        websiteActivity.queryWebsite();
                        return true;
                    }
                }
                // Not consumed, so the TextView applies its default handling for this action.
                return false;
            // Same search-or-Enter pattern as type 0. Each branch from here through type 9 differs
            // only in its target class and the method it calls.
            case 1:
                SourceCodeActivity sourceCodeActivity = (SourceCodeActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sourceCodeActivity.fetchSourceCode();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        sourceCodeActivity.fetchSourceCode();
                        return true;
                    }
                }
                return false;
            case 2:
                MeanSearchActivity meanSearchActivity = (MeanSearchActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    meanSearchActivity.startSearch();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        meanSearchActivity.startSearch();
                        return true;
                    }
                }
                return false;
            case 3:
                GaltaZoActivity galtaZoActivity = (GaltaZoActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    galtaZoActivity.searchWord();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        galtaZoActivity.searchWord();
                        return true;
                    }
                }
                return false;
            case 4:
                GarbageClassificationActivity garbageActivity = (GarbageClassificationActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    garbageActivity.searchItem();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        garbageActivity.searchItem();
                        return true;
                    }
                }
                return false;
            case 5:
                SslCertificateActivity sslActivity = (SslCertificateActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sslActivity.queryDomain();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        sslActivity.queryDomain();
                        return true;
                    }
                }
                return false;
            case 6:
                WordDictionaryActivity wordDictionaryActivity = (WordDictionaryActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    wordDictionaryActivity.startSearch();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        wordDictionaryActivity.startSearch();
                        return true;
                    }
                }
                return false;
            case 7:
                StockQueryActivity stockActivity = (StockQueryActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    stockActivity.queryStock();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        stockActivity.queryStock();
                        return true;
                    }
                }
                return false;
            case 8:
                WordSearchActivity wordSearchActivity = (WordSearchActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    wordSearchActivity.startSearch();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        wordSearchActivity.startSearch();
                        return true;
                    }
                }
                return false;
            case 9:
                TelriLorActivity telriLorActivity = (TelriLorActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    telriLorActivity.onSearch();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        telriLorActivity.onSearch();
                        return true;
                    }
                }
                return false;
            // Only hides the keyboard and drops focus; no search is started here. DONE and NEXT
            // count at once. Any other action counts only for an Enter key-down event, so the
            // matching key-up is returned as not consumed.
            case 10:
                searchIconActivity iconActivity = (searchIconActivity) target;
                handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handled = true;
                } else {
                    // Reached for every action except DONE. NEXT is handled in the else branch,
                    // and everything else needs a key event.
                    if (actionId != EditorInfo.IME_ACTION_NEXT) {
                        if (event != null) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                                // A single Enter press is counted once, on its down event; the up
                                // event leaves handled false.
                                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    handled = true;
                                }
                            }
                        }
                    } else {
                        handled = true;
                    }
                }
                if (handled) {
                    // The keyboard is hidden through the helper using the screen's context, and
                    // then focus is taken from the search field as well.
                    CountFormatter.hideKeyboard(iconActivity.context);
                    ((EditText) iconActivity.binding.searchEditText).clearFocus();
                }
                // False for an Enter key-up or any other action, which lets the TextView keep its
                // default behaviour in those cases.
                return handled;
            // Back to the search-or-Enter pattern of type 0, which types 11, 12 and 13 share.
            case 11:
                CalorieQueryActivity calorieActivity = (CalorieQueryActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    calorieActivity.searchFood();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        calorieActivity.searchFood();
                        return true;
                    }
                }
                return false;
            case 12:
                CarInfoActivity carInfoActivity = (CarInfoActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    carInfoActivity.queryCarInfo();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        carInfoActivity.queryCarInfo();
                        return true;
                    }
                }
                return false;
            case 13:
                NameCheckActivity nameCheckActivity = (NameCheckActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    nameCheckActivity.checkName();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        nameCheckActivity.checkName();
                        return true;
                    }
                }
                return false;
            // Ignores both actionId and event. Any editor action, including each Enter key event,
            // hides the keyboard and starts the extraction, and the action is always reported as
            // consumed.
            case 14:
                XiaohongshuExtractionActivity extractionActivity = (XiaohongshuExtractionActivity) target;
                InputMethodManager imm = (InputMethodManager) extractionActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null. In that case the keyboard stays open, but the
                // extraction still runs.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(extractionActivity.binding.searchInput.getWindowToken(), 0);
                }
                extractionActivity.extract();
                return true;
            // Types 15 and 16 use the search-or-Enter pattern again.
            case 15:
                ChineseDictionaryActivity dictionaryActivity = (ChineseDictionaryActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dictionaryActivity.searchWord();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        dictionaryActivity.searchWord();
                        return true;
                    }
                }
                return false;
            case 16:
                HigherEducationActivity educationActivity = (HigherEducationActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    educationActivity.searchSchool();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        educationActivity.searchSchool();
                        return true;
                    }
                }
                return false;
            // Only closes the keyboard; no query runs here. DONE counts, and so does any Enter
            // event, without checking for key-down or key-up. Every other action is returned
            // unconsumed.
            case 17:
                String[] digits = CydaLixActivity.digitsSimplified;
                CydaLixActivity cydaLixActivity = (CydaLixActivity) target;
                handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handled = true;
                } else {
                    if (event != null) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                            handled = true;
                        }
                    }
                }
                // The keyboard is hidden through the input field's window token. This step is
                // skipped without error if the input method service is unavailable.
                if (handled) {
                    InputMethodManager inputManager = (InputMethodManager) cydaLixActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        inputManager.hideSoftInputFromWindow(cydaLixActivity.binding.input.getWindowToken(), 0);
                    }
                }
                return handled;
            // Types 18 to 21 repeat the search-or-Enter pattern, each with its own target class
            // and query method.
            case 18:
                BrireRioActivity chipActivity = (BrireRioActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    chipActivity.queryChip();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        chipActivity.queryChip();
                        return true;
                    }
                }
                return false;
            case 19:
                BriviNorActivity figureActivity = (BriviNorActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    figureActivity.searchFigure();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        figureActivity.searchFigure();
                        return true;
                    }
                }
                return false;
            case 20:
                IcpRecordActivity icpActivity = (IcpRecordActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    icpActivity.query();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        icpActivity.query();
                        return true;
                    }
                }
                return false;
            case 21:
                PhoneFortuneActivity fortuneActivity = (PhoneFortuneActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fortuneActivity.queryFortune();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        fortuneActivity.queryFortune();
                        return true;
                    }
                }
                return false;
            // The target here is a row view holder, not a screen. DONE or an Enter key-down adds a
            // new sub-item row through the dialog reached via the holder's adapter host. Anything
            // else is returned unconsumed.
            case 22:
                TodoEditViewHolder todoEditViewHolder = (TodoEditViewHolder) target;
                // Rejects the action unless it is DONE or the event is an Enter key-down. The null
                // test comes first, so a missing event returns false instead of failing.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                }
                // The adapter's host must be a MultiCallback whose target is the to-do edit
                // dialog; otherwise one of the two casts throws ClassCastException.
                MultiCallback callback = (MultiCallback) todoEditViewHolder.adapter.host;
                // With no host the action is still consumed, so the press does nothing visible.
                if (callback != null) {
                    ((TodoEditDialog) callback.target).addSubTodo();
                }
                return true;
            // Turns the typed text into a sub-item. DONE or an Enter key-down is recognised; any
            // other action skips straight to returning false.
            case 23:
                TodoEditDialog todoEditDialog = (TodoEditDialog) target;
                handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handled = true;
                } else {
                    if (event != null) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                handled = true;
                            }
                        }
                    }
                }
                if (handled) {
                    // Reads the dialog's input field through EditTextUtil. The isEmpty call below
                    // relies on this result being non-null.
                    String titleText = EditTextUtil.getText((EditText) todoEditDialog.binding.holder);
                    // Both conditions must hold. Empty text, or a dialog already in sub-item mode,
                    // returns false, so the TextView applies its default handling even though the
                    // key was recognised.
                    if (!titleText.isEmpty() && !todoEditDialog.subTodoMode) {
                        todoEditDialog.showSubTodoInput();
                        TodoItem newSubTodo = new TodoItem();
                        newSubTodo.setTitle(titleText);
                        // Only an id above zero is set as the parent; with an id of 0 or less the
                        // sub-item gets no parent id. For example, typing Buy milk while the
                        // dialog's to-do has id 7 yields a sub-item titled Buy milk with parent 7.
                        if (todoEditDialog.todo.getId() > 0) {
                            newSubTodo.setParentId(todoEditDialog.todo.getId());
                        }
                        // The new item is appended to the dialog's own sub-item list, so later
                        // reads of subTodos see it.
                        ArrayList subTodos = todoEditDialog.subTodos;
                        subTodos.add(newSubTodo);
                        ((EditText) todoEditDialog.binding.holder).setText("");
                        MultiTypeAdapter multiTypeAdapter = todoEditDialog.subTodoAdapter;
                        // The adapter is pointed at that same list and told that all data changed,
                        // which redraws every row rather than just the added one.
                        multiTypeAdapter.items = subTodos;
                        todoEditDialog.subTodoAdapter.notifyDataSetChanged();
                        // Finally the dialog's addSubTodo runs, the same call that the row-holder
                        // branch (type 22) makes.
                        todoEditDialog.addSubTodo();
                        return handled;
                    }
                    return false;
                }
                // Reached only when handled is false, so this always returns false.
                return handled;
            // Types 24 to 28 use the search-or-Enter pattern. Types 24 and 27 both call a method
            // named query, but on different target classes.
            case 24:
                IdCheckActivity idCheckActivity = (IdCheckActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    idCheckActivity.query();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        idCheckActivity.query();
                        return true;
                    }
                }
                return false;
            case 25:
                BrateNoActivity harassmentActivity = (BrateNoActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    harassmentActivity.queryHarassment();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        harassmentActivity.queryHarassment();
                        return true;
                    }
                }
                return false;
            case 26:
                CompanyQueryActivity companyActivity = (CompanyQueryActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    companyActivity.search();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        companyActivity.search();
                        return true;
                    }
                }
                return false;
            case 27:
                IdiomQueryActivity idiomActivity = (IdiomQueryActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    idiomActivity.query();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        idiomActivity.query();
                        return true;
                    }
                }
                return false;
            case 28:
                PhoneLocationActivity locationActivity = (PhoneLocationActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    locationActivity.queryLocation();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        locationActivity.queryLocation();
                        return true;
                    }
                }
                return false;
            // Catches every type not listed above, so a type of 29, or -1, lands here and needs a
            // TrademarkSearchActivity as its target. The search-or-Enter pattern applies.
            default:
                TrademarkSearchActivity trademarkActivity = (TrademarkSearchActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    trademarkActivity.search();
                    return true;
                }
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        trademarkActivity.search();
                        return true;
                    }
                }
                return false;
        }
    }
}
