/*
 * Lets one TextWatcher class serve many screens: kind, fixed at construction, picks how an edit
 * updates target, which is cast to the screen class that kind expects. Most kinds only show a
 * clear or action button while the text is non-empty. Others refresh search suggestions, pick a
 * translation direction, restart paging, or queue the text on a background executor.
 * beforeTextChanged does nothing, and each kind does its work in exactly one of the other two
 * callbacks. A target of the wrong class fails with ClassCastException on the first edit.
 */
package app.brateno;

import app.callbacks2.ResultRunnable;
import app.download2.DownloadSession;
import app.idphoto.listeners.TaskRunnable;
import app.search.SearchSuggestTask;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.R;
import com.elderex.toolbox.favorite.favoriteEditActivity;
import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.TextEditor.TextEditorActivity;
import com.elderex.toolbox.functions.jalroro.JalroRoActivity;
import com.elderex.toolbox.functions.antonymssynonyms.AntonymsSynonymsActivity;
import com.elderex.toolbox.functions.companyquery.CompanyQueryActivity;
import com.elderex.toolbox.functions.cookbook.CookbookActivity;
import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;
import com.elderex.toolbox.functions.days.DateCalculatorActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.belmevo.BelmeVoActivity;
import com.elderex.toolbox.functions.domain.DomainQueryActivity;
import com.elderex.toolbox.functions.idiom.IdiomQueryActivity;
import com.elderex.toolbox.functions.brateno.BrateNoActivity;
import com.elderex.toolbox.functions.phonelocation.PhoneLocationActivity;
import com.elderex.toolbox.functions.pingtest.PingTestActivity;
import com.elderex.toolbox.functions.placesearch.PlaceSearchActivity;
import com.elderex.toolbox.functions.postcode.PostCodeActivity;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;
import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.roundedimage.RoundedImageActivity;
import com.elderex.toolbox.functions.trademark.TrademarkSearchActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.functions.urlencode.UrlEncodeActivity;
import com.elderex.toolbox.search.searchActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;

public final class FunctionTextWatcher implements TextWatcher {

    /**
     * Selects the branch in both callbacks. Any value outside 0–28, negatives included, reaches
     * onTextChanged's default and is treated as an AntonymsSynonymsActivity.
     */
    public final int kind;
    /**
     * Untyped owner of the views being updated. It is cast again on every call, so it must match
     * the class the chosen kind expects.
     */
    public final Object target;

    public FunctionTextWatcher(Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Every kind falls to default here, so nothing is recorded before an edit.
        switch (this.kind) {
            default:


            return;
        }
    }


    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kinds 7, 9–11, 17–19, 21, 23 and 28 return at once here because afterTextChanged does
        // their work. A new kind must be routed in both switches, or this switch's default will
        // cast the target to AntonymsSynonymsActivity.
        switch (this.kind) {
            // The button shows only while s is non-empty: typing the first character makes it
            // VISIBLE, and deleting the last makes it GONE, so it takes no layout space. Kinds
            // 1–4, 8, 13–16, 20, 22, 24 and 26 follow the same rule for their own button.
            case 0: {
                ((BrateNoActivity) this.target).binding.clearButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 1: {
                ((CompanyQueryActivity)
                        this.target).binding.firstButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 2: {
                ((IdiomQueryActivity)
                        this.target).binding.clearButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 3: {
                ((PhoneLocationActivity)
                        this.target).binding.clearButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 4: {
                ((TrademarkSearchActivity)
                        this.target).binding.firstButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 5: {

                // Lowercasing makes the comparison with lastQuery case-insensitive, so changing
                // "Ab" to "ab" starts no new suggestion request.
                String query = s.toString().toLowerCase();
                // An empty box hides the clear action. The list is then hidden if searched is
                // true; otherwise history is reloaded and the list is shown.
                if (query.isEmpty()) {

                    ((Toolbar) ((searchActivity) target).binding.cache).getMenu().findItem(R.id.action_clear).setVisible(false);

                    // 显示历史记录
                    if (((searchActivity) target).searched) {
                        ((RecyclerView) ((searchActivity) target).binding.loader).setVisibility(View.INVISIBLE);
                    } else {
                        ((searchActivity) target).loadHistory();


                        ((RecyclerView) ((searchActivity) target).binding.loader).setVisibility(View.VISIBLE);
                    }

                } else {
                    // 显示查询结果
                    ((Toolbar) ((searchActivity) target).binding.cache).getMenu().findItem(R.id.action_clear).setVisible(true);
                    // Suggestions are requested only when the lowercased text differs from
                    // lastQuery, which must not be null. lastQuery keeps its value when the box is
                    // emptied, so retyping the same text starts no new request.
                    if (!((searchActivity) target).lastQuery.equals(query)) {
                        ((searchActivity) target).lastQuery = query;
                        ((searchActivity) target).historyItems.clear();
                        ((RecyclerView) ((searchActivity) target).binding.loader).getAdapter().notifyDataSetChanged();

                        ((RecyclerView) ((searchActivity) target).binding.loader).setVisibility(View.VISIBLE);
                        new SearchSuggestTask(((searchActivity) target), 0).execute(query);
                    }
                }
            }
            return;
            case 6:
            {
                // The menu item found by this numeric id is visible only while the input has text.
                MenuItem clearTextBtn=((TranslateActivity)target).binding.toolbar.getMenu().findItem(2131361864);
                clearTextBtn.setVisible(s.length() > 0);

                ((TranslateActivity)target).binding.inputText.hasFocus();
                ((TranslateActivity)target).updateResultVisibility(s.toString());

                // A single character from the CJK ideograph, CJK or general punctuation, or
                // half/full-width form blocks marks the input as Chinese. The loop stops at the
                // first such character.
                boolean isChinese=false;
                String input = s.toString().trim();
                //如果含中文  则翻译为英语
                if(!input.isEmpty()){
                    for(int k = 0; k < input.length(); k++){
                        Character.UnicodeBlock language = Character.UnicodeBlock.of(input.charAt(k));
                        if(language == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                                language == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                                language == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                                language == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                                language == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                                language == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                                language == Character.UnicodeBlock.GENERAL_PUNCTUATION){
                            isChinese = true;
                            break;
                        }
                    }

                    // Example: "你好" switches the target to 英语, and "hello" switches it to 中文.
                    // "123" has no CJK character and no ASCII letter, so the target stays as it
                    // was. A Latin string containing a full-width comma counts as Chinese. The
                    // equals checks skip the update when the target already matches.
                    if(isChinese&&!((TranslateActivity)target).targetLanguage.equals("英语")){
                        ((TranslateActivity)target).targetLanguage="英语";
                        (((TranslateActivity)target).binding.targetLangButton).setText("英语");



                    } else if(!isChinese&&!((TranslateActivity)target).targetLanguage.equals("中文")){
                        // follow becomes 1 at the first ASCII letter, and only then is the target
                        // switched to 中文.
                        int follow=0;
                        for(int k=0;k<input.length();k++){
                            if((input.charAt(k)>='a'&&input.charAt(k)<='z')||(input.charAt(k)>='A'&&input.charAt(k)<='Z')){
                                follow=1;
                                break;
                            }
                        }
                        if(follow==1){
                            ((TranslateActivity)target).targetLanguage="中文";
                            (((TranslateActivity)target).binding.targetLangButton).setText("中文");



                        }
                    }
                }

            }
            return;
            case 7:
                return;
            case 8: {
                ((CookbookActivity)
                        this.target).binding.firstButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 9:
            case 10:
            case 11:
                return;
            // Every edit, whatever its content, resets the state label to the prompt text and
            // replaces any status it was showing.
            case 12: {
                ((TextView) ((DownloadSession) this.target).state).setText("请输入需要解析的作品链接");

                return;
            }
            case 13: {
                ((ImageButton) ((ParserCoverActivity)
                        this.target).binding.clearButton).setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 14: {
                ((UrlEncodeActivity)
                        this.target).binding.loginButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 15: {
                ((PingTestActivity)
                        this.target).binding.firstButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 16: {
                ((PlaceSearchActivity)
                        this.target).binding.firstButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            case 17:
            case 18:
            case 19:
                return;
            case 20: {
                ((ImageButton) ((PriceHistoryActivity)
                        this.target).binding.collapsingToolbar).setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);

            }
                return;
            case 21:
                return;
            case 22: {

                (
                        ((BelmeVoActivity) this.target).binding.actionButton).setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);

                return;
            }
            case 23:
                return;
            case 24: {

                ((DomainQueryActivity) this.target).binding.firstButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);

            }
            return;
            case 25: {


                // Any edit discards earlier batch results: page goes back to 1, stored responses
                // are emptied and the summary area is hidden.
                BatchParserResourceActivity activity = (BatchParserResourceActivity) this.target;
                activity.binding.firstImageButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
                activity.page = 1;

                activity.responses.clear();

                activity.binding.summaryLayout.setVisibility(View.GONE);
            }
                return;
        case 26: {


            ((ParserResource)
                    this.target).binding.firstButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
        }
        return;
            case 27: {

                // The result area is hidden when the text becomes empty, but this branch does not
                // show it again when text is typed.
                JalroRoActivity activity = (JalroRoActivity)this.target;
                ((ImageButton) activity.binding.previewView).setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
                // 如果文本框为空，就隐藏显示结果的区域
                if(s.length() == 0) {
                    ((LinearLayout) activity.binding.rootView).setVisibility(View.GONE);
                }


            }
            return;
            case 28:
                return;
            // Reached only by kinds outside 0–28, including negative values.
            default:
            ((AntonymsSynonymsActivity)
                    this.target).binding.firstButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public final void afterTextChanged(Editable s) {


        // Only the kinds whose onTextChanged branch returns early do work here; all others hit
        // default and return.
        switch (this.kind) {
            default:
                return;

            // The submit control is enabled only when the trimmed text is non-empty, so input of
            // only spaces keeps it disabled.
            case 7: {
                ((MaterialButton) ((postComplaintActivity)
                        this.target).binding.delegate).setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }

                return;
            case 9: {
                // A new TaskRunnable is queued on every edit, so typing "abc" queues three tasks,
                // for "a", "ab" and "abc".
                String query = s.toString();
                ActivitySelectorActivity activity = (ActivitySelectorActivity) this.target;
                activity.executorService.execute(new TaskRunnable(22, activity, query));
                // 更新清除按钮显示状态
                activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 10: {
                // Works the same way as kind 9, on AppPickerActivity's executor.
                String query = s.toString();
                AppPickerActivity activity = (AppPickerActivity) this.target;
                activity.executor.execute(new TaskRunnable(25, activity, query));
                // 更新清除按钮显示状态
                activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 11: {
                // Text that URLUtil does not accept as a valid URL, such as a bare word, queues
                // nothing. Each edit that is valid queues its own ResultRunnable.
                if (!URLUtil.isValidUrl(s.toString())) {
                    return; // 非法URL直接返回
                }

                String url = s.toString();

                favoriteEditActivity activity = (favoriteEditActivity) this.target;

                // 创建并提交任务
                ResultRunnable task = new ResultRunnable(19, activity, url);
                activity.executor.execute(task);
                return;
            }
            // The result date is recomputed after every edit to the day count.
            case 17: {
                ((DateCalculatorActivity) this.target).updateResultDate();
                return;
            }
            // The toolbar title mirrors the field's text after each edit.
            case 18: {

               ((addDayActivity)this.target).dayCurrent.setTitle(s.toString());
            }
            return;
            case 19: {
                ((PostCodeActivity)
                        this.target).binding.firstButton.setVisibility((s.length() > 0) ? View.VISIBLE : View.GONE);
            }
                return;
            // The QR preview is rebuilt after every edit.
            case 21: {
                ((QRGeneratorActivity) this.target).updatePreview();
            }
                return;
            case 23:{//字符串统计
                int i= TextEditorActivity.DEFAULT_VALUE;
                ((TextEditorActivity) this.target).updateCharCount();
                return;
            }
            // The typed radius counts only while the custom option is checked; otherwise edits to
            // the field are ignored.
            case 28:{
                RoundedImageActivity activity = (RoundedImageActivity)target;

                // 只有在选择自定义圆角时才响应输入框的变化
                if (((RadioButton) activity.binding.emailInput).isChecked()) {
                    try {
                        // Example: "24" gives a radius of 24. "" or "2a" throws
                        // NumberFormatException and falls back to 100.
                        int roundValue = Integer.parseInt(s.toString());
                        // 更新圆角值
                        ((CardView)activity.binding.actionButton).setRadius(roundValue);
                    } catch (NumberFormatException e) {
                        // 输入非数字时使用默认值
                        ((CardView)activity.binding.actionButton).setRadius(100.0F);
                    }

                    // 如果已经有图片,更新预览
                    if (activity.image != null) {
                        // The preview is redrawn only once an image is loaded; before that the
                        // radius is just stored on the card.
                        activity.updatePreview();
                    }
                }
                return;


            }

        }
    }

}
