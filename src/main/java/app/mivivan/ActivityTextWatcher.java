/*
 * Drives many screens' text-field reactions from one TextWatcher type: each instance pairs a
 * target object with an integer mode, and the two callbacks switch on that mode and cast the
 * target to the class that mode expects. Most modes act in onTextChanged and toggle one button or
 * row by whether the text is non-empty. A few also refresh search tabs, convert a number into six
 * Chinese-numeral forms, or recount characters. Modes 1, 15, 21 and 28 return early there and do
 * their work in afterTextChanged instead, which Android calls after onTextChanged for the same
 * edit.
 */
package app.mivivan;

import app.callback4.MultiCallback;
import app.imagesearch.ImageSearchFragment;
import app.namecheck.ActivityActionRunnable;
import app.todo.TodoEditDialog;
import app.todo.TodoEditViewHolder;
import app.uitask.UiTaskRunnable;
import app.util.AppUtils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.activity.TextToSpeechActivity;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.functions.mivivan.MiviVanActivity;
import com.elderex.toolbox.functions.caloriequery.CalorieQueryActivity;
import com.elderex.toolbox.functions.cantonesetranslator.CantoneseTranslatorActivity;
import com.elderex.toolbox.functions.carinfo.CarInfoActivity;
import com.elderex.toolbox.functions.chinesedictionary.ChineseDictionaryActivity;
import com.elderex.toolbox.functions.brirerio.BrireRioActivity;
import com.elderex.toolbox.functions.garbageclassification.GarbageClassificationActivity;
import com.elderex.toolbox.functions.highereducation.HigherEducationActivity;
import com.elderex.toolbox.functions.brivinor.BriviNorActivity;
import com.elderex.toolbox.functions.icprecord.IcpRecordActivity;
import com.elderex.toolbox.functions.idcheck.IdCheckActivity;
import com.elderex.toolbox.functions.magictext.MagicTextActivity;
import com.elderex.toolbox.functions.meansearch.MeanSearchActivity;
import com.elderex.toolbox.functions.morsecode.MorseCodeActivity;
import com.elderex.toolbox.functions.telrilor.TelriLorActivity;
import com.elderex.toolbox.functions.namecheck.NameCheckActivity;
import com.elderex.toolbox.functions.cydalix.CydaLixActivity;
import com.elderex.toolbox.functions.phonefortune.PhoneFortuneActivity;
import com.elderex.toolbox.functions.sourcecode.SourceCodeActivity;
import com.elderex.toolbox.functions.galtazo.GaltaZoActivity;
import com.elderex.toolbox.functions.sslcertificate.SslCertificateActivity;
import com.elderex.toolbox.functions.stockquery.StockQueryActivity;
import com.elderex.toolbox.functions.subscription.searchIcon.searchIconActivity;
import com.elderex.toolbox.functions.websitesynthesis.WebsiteSynthesisActivity;
import com.elderex.toolbox.functions.worddictionary.WordDictionaryActivity;
import com.elderex.toolbox.functions.wordsearch.WordSearchActivity;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

/**
 * 通用 TextWatcher，按构造参数复用多个 Activity 中结构重复的监听器逻辑。
 */
public final class ActivityTextWatcher implements TextWatcher {
    /**
     * Selects the branch in both callbacks; it must match the runtime class of target, or the cast
     * in that branch throws ClassCastException on the first edit.
     */
    public final int mode;
    /**
     * Held as Object and cast per mode, so one watcher class can serve activities, a view holder
     * and other hosts without a shared interface.
     */
    public final Object target;

    /**
     * No validation happens here; a wrong mode/target pairing only fails later, when text first
     * changes.
     */
    public ActivityTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 无需处理。
    }

    /**
     * The usual result is visibility tied to s.length(): typing "a" shows the control, and
     * deleting back to an empty field hides it with GONE, so it also gives up its layout space.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each case returns immediately, so at most one branch runs per edit; any mode outside
        // 0–28 falls through to default.
        switch (mode) {
            case 0: {
                MiviVanActivity activity = (MiviVanActivity) target;
                activity.binding.secondButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            // The magic-text mode reacts only in afterTextChanged, so nothing happens here.
            case 1:
                return;
            case 2: {
                WebsiteSynthesisActivity activity = (WebsiteSynthesisActivity) target;
                activity.binding.firstButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 3: {
                SourceCodeActivity activity = (SourceCodeActivity) target;
                ((android.widget.ImageButton) activity.binding.state).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 4: {
                MeanSearchActivity activity = (MeanSearchActivity) target;
                activity.binding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 5: {
                GaltaZoActivity activity = (GaltaZoActivity) target;
                activity.binding.firstButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 6: {
                GarbageClassificationActivity activity = (GarbageClassificationActivity) target;
                activity.binding.secondButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 7: {
                SslCertificateActivity activity = (SslCertificateActivity) target;
                activity.binding.rowHue.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 8: {
                WordDictionaryActivity activity = (WordDictionaryActivity) target;
                ((android.widget.ImageButton) activity.binding.topRightSize).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 9: {
                StockQueryActivity activity = (StockQueryActivity) target;
                activity.binding.firstButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 10: {
                WordSearchActivity activity = (WordSearchActivity) target;
                activity.binding.firstButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 11: {
                MorseCodeActivity activity = (MorseCodeActivity) target;
                activity.binding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 12: {
                TelriLorActivity activity = (TelriLorActivity) target;
                ((View) activity.binding.clearButton).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 13: {
                // Search mode: the query is stored on the activity first, and the loop below reads
                // it back from there into each fragment.
                searchIconActivity activity = (searchIconActivity) target;
                String query = s.toString();
                activity.searchQuery = query;
                // An empty query leaves the fragments' existing keyword untouched and only swaps
                // which view is shown; INVISIBLE rather than GONE keeps both views' layout space.
                if (query.isEmpty()) {
                    ((View) activity.binding.emptyView).setVisibility(View.VISIBLE);
                    ((View) activity.binding.viewPager).setVisibility(View.INVISIBLE);
                } else {
                    ((View) activity.binding.emptyView).setVisibility(View.INVISIBLE);
                    ((View) activity.binding.viewPager).setVisibility(View.VISIBLE);
                    // Every tab fragment receives the new keyword, but only fragments whose view
                    // already exists reload here.
                    for (ImageSearchFragment fragment : activity.tabFragments) {
                        String keyword = fragment.keyword = activity.searchQuery;
                        System.out.println("\u641c\u7d22keyword = " + keyword + " " + fragment.searchType);
                        // 已加载过的页面按新关键词重新加载
                        if (fragment.viewCreated) {
                            // Runs once per keystroke for each created fragment, so typing a
                            // five-letter word issues five reloads per tab.
                            fragment.loadData(false);
                        }
                    }
                }
                return;
            }
            case 14: {
                CalorieQueryActivity activity = (CalorieQueryActivity) target;
                activity.binding.firstButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            // The favorite-edit mode acts only in afterTextChanged, where it checks the full text
            // for a URL.
            case 15:
                return;
            case 16: {
                CantoneseTranslatorActivity activity = (CantoneseTranslatorActivity) target;
                activity.binding.thirdButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 17: {
                CarInfoActivity activity = (CarInfoActivity) target;
                activity.binding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 18: {
                NameCheckActivity activity = (NameCheckActivity) target;
                activity.binding.rowHue.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 19: {
                // The current text is not passed in; updateCharCount works out the count itself.
                TextToSpeechActivity activity = (TextToSpeechActivity) target;
                activity.updateCharCount();
                return;
            }
            case 20: {
                ChineseDictionaryActivity activity = (ChineseDictionaryActivity) target;
                ((android.widget.ImageButton) activity.binding.topRightCorner).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            // The website-edit mode acts only in afterTextChanged.
            case 21:
                return;
            case 22: {
                HigherEducationActivity activity = (HigherEducationActivity) target;
                activity.binding.firstButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 23: {
                CydaLixActivity activity = (CydaLixActivity) target;
                // The button visibility is set before any parsing, so it still tracks non-empty
                // text even when the input is not a valid number.
                activity.binding.backButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                String text = s.toString();
                // An empty field hides the results row rather than showing stale conversions.
                if (TextUtils.isEmpty(text)) {
                    activity.binding.row1.setVisibility(View.GONE);
                } else {
                    try {
                        // The pattern accepts an optional minus, digits and an optional fraction
                        // that has digits: "-12.5" passes, but "12.", ".5", "+3" and "1e5" do not,
                        // so they hide the row without parsing.
                        if (!text.matches("-?\\d+(\\.\\d+)?")) {
                            activity.binding.row1.setVisibility(View.GONE);
                        } else {
                            double value = Double.parseDouble(text);
                            // Inputs whose magnitude exceeds 9.99999999999999E12 are rejected with
                            // a toast: 1e13 fails here, while 999999999999 goes on to conversion.
                            if (Math.abs(value) > 9.99999999999999E12) {
                                AppUtils.showToast(activity.context,
                                        "\u6570\u503c\u8d85\u51fa\u8303\u56f4\uff0c\u8bf7\u8f93\u5165\u5c0f\u4e8e1\u5146\u7684\u6570\u5b57");
                                activity.binding.row1.setVisibility(View.GONE);
                            } else {
                                // Six conversions use three table pairs. The third flag is true
                                // only for the two money forms, and the fourth only for the forms
                                // built from traditional tables.
                                String lower = CydaLixActivity.toChineseNumeral(value,
                                        CydaLixActivity.digitsSimplified, CydaLixActivity.unitsSimplified,
                                        false, false);
                                String upper = CydaLixActivity.toChineseNumeral(value,
                                        CydaLixActivity.digitsFinancial, CydaLixActivity.unitsFinancial,
                                        false, false);
                                String upperMoney = CydaLixActivity.toChineseNumeral(value,
                                        CydaLixActivity.digitsFinancial, CydaLixActivity.unitsFinancial,
                                        true, false);
                                String tradLower = CydaLixActivity.toChineseNumeral(value,
                                        CydaLixActivity.digitsTraditional, CydaLixActivity.unitsTraditional,
                                        false, true);
                                String tradUpper = CydaLixActivity.toChineseNumeral(value,
                                        CydaLixActivity.digitsTraditionalFinancial, CydaLixActivity.unitsTraditionalFinancial,
                                        false, true);
                                String tradUpperMoney = CydaLixActivity.toChineseNumeral(value,
                                        CydaLixActivity.digitsTraditionalFinancial, CydaLixActivity.unitsTraditionalFinancial,
                                        true, true);
                                activity.binding.label1.setText(lower);
                                activity.binding.label2.setText(upper);
                                activity.binding.label3.setText(upperMoney);
                                activity.binding.label4.setText(tradLower);
                                activity.binding.label5.setText(tradUpper);
                                activity.binding.label6.setText(tradUpperMoney);
                                // The row is made visible only after all six labels are filled, so
                                // it never appears with a mix of old and new text.
                                activity.binding.row1.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Any NumberFormatException from parsing hides the row instead of
                        // propagating out of the watcher.
                        activity.binding.row1.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 24: {
                BrireRioActivity activity = (BrireRioActivity) target;
                activity.binding.firstButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 25: {
                BriviNorActivity activity = (BriviNorActivity) target;
                activity.binding.firstButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 26: {
                IcpRecordActivity activity = (IcpRecordActivity) target;
                activity.binding.firstButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 27: {
                PhoneFortuneActivity activity = (PhoneFortuneActivity) target;
                ((android.widget.ImageButton) activity.binding.bottomRightSize).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            // The to-do sub-item mode writes the title back in afterTextChanged instead.
            case 28:
                return;
            default: {
                // Catches every mode not listed above, including negative values, and treats the
                // target as the ID-check activity.
                IdCheckActivity activity = (IdCheckActivity) target;
                activity.binding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Only modes 1, 15, 21 and 28 act here; all other modes fall to the default and return.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 1:
                // The preview is rebuilt from the activity's own state; the Editable is not
                // passed.
                MagicTextActivity.refreshPreview((MagicTextActivity) target);
                return;
            case 15: {
                String text = s.toString();
                if (URLUtil.isValidUrl(text)) {
                    MyFavorEditActivity activity = (MyFavorEditActivity) target;
                    // The work runs on the activity's executor, off the text callback, with the
                    // URL text captured at submit time.
                    activity.executor.execute(new UiTaskRunnable(14, activity, text));
                }
                return;
            }
            case 21: {
                String text = s.toString();
                // The same per-edit URL gate as mode 15 applies, with a different runnable type
                // and action code.
                if (URLUtil.isValidUrl(text)) {
                    WebsiteEditActivity activity = (WebsiteEditActivity) target;
                    activity.executor.execute(new ActivityActionRunnable(29, activity, text));
                }
                return;
            }
            case 28: {
                TodoEditViewHolder viewHolder = (TodoEditViewHolder) target;
                // The update is skipped when the adapter has no host or the holder is not bound to
                // a position, for example while it is being removed.
                if (viewHolder.adapter.host != null
                        && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    MultiCallback listener = (MultiCallback) viewHolder.adapter.host;
                    // The holder's position, not the adapter position, indexes dialog.subTodos; an
                    // index at or past the list size is skipped instead of throwing.
                    int position = viewHolder.position;
                    String title = s.toString();
                    // The host is cast to MultiCallback and its target to the dialog that owns the
                    // sub-to-do list being edited.
                    TodoEditDialog dialog = (TodoEditDialog) listener.target;
                    if (position < dialog.subTodos.size()) {
                        ((TodoItem) dialog.subTodos.get(position)).setTitle(title);
                    }
                }
                return;
            }
            // Modes whose only work happens in onTextChanged need nothing after the edit.
            default:
                return;
        }
    }

}
