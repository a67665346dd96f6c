/*
 * Routes the IME action of a text field on one of many tool screens to that screen's search, query
 * or parse method. mode picks both the screen and the rule for which actions count. host is cast
 * to the class the mode expects, so pairing a mode with another activity throws
 * ClassCastException. Most modes accept the search action or any Enter key event, three accept
 * only the search action, and the two keyword-search screens accept done or next. Returning true
 * consumes the event, while false lets the field's default handling run.
 */
package app.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.ThemedActivity;
import app.imageweb.BrowseFragment;
import app.idphoto.listeners.TaskRunnable;
import app.imagesearch2.ImageSearchFragment;
import app.task3.UiTask;
import app.text.EditTextUtil;
import app.util.AppUtils;

import com.elderex.toolbox.functions.jalroro.JalroRoActivity;
import com.elderex.toolbox.functions.antonymssynonyms.AntonymsSynonymsActivity;
import com.elderex.toolbox.functions.appmanager.AppManagerActivity;
import com.elderex.toolbox.functions.cookbook.CookbookActivity;
import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.domain.DomainQueryActivity;
import com.elderex.toolbox.functions.emojiSearch.EmojiSearchActivity;
import com.elderex.toolbox.functions.iplocation.IPLocationActivity;
import com.elderex.toolbox.functions.linuxcommand.LinuxCommandActivity;
import com.elderex.toolbox.functions.location.LocationActivity;
import com.elderex.toolbox.functions.calraTix.CalraTixActivity;
import com.elderex.toolbox.functions.pingtest.PingTestActivity;
import com.elderex.toolbox.functions.placesearch.PlaceSearchActivity;
import com.elderex.toolbox.functions.postcode.PostCodeActivity;
import com.elderex.toolbox.functions.pricehistory.PriceHistoryActivity;
import com.elderex.toolbox.functions.resourceParser.BatchParserResourceActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import com.elderex.toolbox.functions.universalshortcut.ActivitySelectorActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.functions.website.WebsiteShouluActivity;
import com.elderex.toolbox.functions.website.WebsiteWeightActivity;
import com.elderex.toolbox.search.searchActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import android.content.Context;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Selects the branch in onEditorAction. Values 0 to 23 have their own case, and every other
     * value, negative ones included, goes to the website-weight screen.
     */
    public final int mode;

    public final ThemedActivity host;

    public SearchEditorActionListener(ThemedActivity themedActivity, int mode) {
        this.mode = mode;
        this.host = themedActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // In modes 3, 4 and 17 it holds 1 when the search action ran and 0 otherwise, and the
        // method returns whether it is non-zero.
        int size;
        switch (mode) {
            case 0:
                searchActivity activity = (searchActivity) host;
                activity.getClass();
                boolean handled = false;
                // Accepted here are the done action, the next action, or an Enter key on
                // ACTION_DOWN only, so the matching key-up does not search a second time. Anything
                // else returns false at once.
                if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }
                handled = true;
                // Non-empty text is searched as typed. With empty text, a hint other than the
                // default prompt is copied into the field and searched. With the default prompt
                // nothing runs, yet the event is still reported as handled.
                if (!((EditText) activity.binding.primary).getText().toString().isEmpty()) {
                    activity.performSearch();
                } else if (!((EditText) activity.binding.primary).getHint().toString().equals("请输入关键词")) {
                    TextView input = (EditText) activity.binding.primary;
                    input.setText(input.getHint());
                    activity.performSearch();
                }
                return handled;
            case 1:
                TranslateActivity translateActivity = (TranslateActivity) host;
                // Only the send action or an Enter key-down gets through to the translation.
                if (actionId != EditorInfo.IME_ACTION_SEND) {
                    translateActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                }
                String sourceText = EditTextUtil.textOf(translateActivity.binding.inputText);
                // Blank input is consumed with no effect. Otherwise focus is dropped and the
                // keyboard hidden before translateText runs.
                if (!sourceText.isEmpty()) {
                    translateActivity.binding.inputText.clearFocus();
                    ((InputMethodManager) translateActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(translateActivity.binding.inputText.getWindowToken(), 0);
                    translateActivity.translateText(sourceText);
                }
                return true;
            case 2:
                CookbookActivity cookbookActivity = (CookbookActivity) host;
                // Rule shared by most later modes: the search action, or any Enter key event
                // whether down or up. A null event with another action returns false.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    cookbookActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                cookbookActivity.search();
                return true;
            case 3:
                ActivitySelectorActivity activitySelectorActivity = (ActivitySelectorActivity) host;
                // Only the search action counts here, so Enter alone is not consumed. The query
                // text is read on the calling thread and handed, inside TaskRunnable kind 22, to
                // the screen's executor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activitySelectorActivity.executorService.execute(new TaskRunnable(22, activitySelectorActivity, activitySelectorActivity.searchField.getText().toString()));
                    size = 1;
                } else {
                    activitySelectorActivity.getClass();
                    size = 0;
                }
                return size != 0;
            case 4:
                AppPickerActivity appPickerActivity = (AppPickerActivity) host;
                // Same pattern as mode 3, with TaskRunnable kind 25 and the picker's own executor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    appPickerActivity.executor.execute(new TaskRunnable(25, appPickerActivity, appPickerActivity.searchField.getText().toString()));
                    size = 1;
                } else {
                    appPickerActivity.getClass();
                    size = 0;
                }
                return size != 0;
            // From here, mode 5 and most modes after it apply the search-or-Enter rule, call one
            // no-argument method on their screen and return true.
            case 5:
                ParserCoverActivity parserCoverActivity = (ParserCoverActivity) host;
                size = ParserCoverActivity.DEFAULT_INT;;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    parserCoverActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                parserCoverActivity.startParse();
                return true;
            case 6:
                CalraTixActivity calraTixActivity = (CalraTixActivity) host;
                size = CalraTixActivity.NONE;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    calraTixActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                // The keyword is read from the view bound as rootView, cast to EditText. Empty or
                // null text shows a toast and still consumes the event.
                String keyword = EditTextUtil.textOf((EditText) calraTixActivity.binding.rootView);
                if (TextUtils.isEmpty(keyword)) {
                    AppUtils.showFadingToast(calraTixActivity, "请输入搜索关键词");
                } else {
                    try {
                        // UTF-8 form encoding turns spaces into plus signs, so "red car" becomes
                        // "red+car". Fragment positions 0 to 3 each get a fixed image-search URL
                        // with the encoded keyword appended, so the fragment order must match. Any
                        // fragment past index 3 is handed the empty string.
                        String encode = URLEncoder.encode(keyword, "UTF-8");
                        for (int index = 0; index < calraTixActivity.fragments.size(); index++) {
                            calraTixActivity.fragments.get(index).loadUrl(index != 0 ? index != 1 ? index != 2 ? index != 3 ? "" : "https://m.image.so.com/i?q=" + encode : "https://pic.sogou.com/pic/searchList.jsp?uID=&v=5&statref=index_form_1&spver=0&rcer=&keyword=" + encode : "http://image.baidu.com/i?tn=baiduimage&ps=1&ct=201326592&lm=-1&cl=2&nc=1&ie=utf-8&dyTabStr=MCwxMiwzLDEsMiwxMyw3LDYsNSw5&word=" + encode : "https://cn.bing.com/images/search?q=" + encode);
                        }
                    } catch (UnsupportedEncodingException encodingError) {
                        // UTF-8 is a charset every Java platform must support, so this branch only
                        // logs and shows a toast.
                        encodingError.printStackTrace();
                        AppUtils.showFadingToast(calraTixActivity, "URL编码错误");
                    }
                }
                return true;
            case 7:
                PingTestActivity pingTestActivity = (PingTestActivity) host;
                size = PingTestActivity.DEFAULT_INDEX;;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    pingTestActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                pingTestActivity.startTest();
                return true;
            case 8:
                PlaceSearchActivity placeSearchActivity = (PlaceSearchActivity) host;
                size = PlaceSearchActivity.DEFAULT_INDEX;;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    placeSearchActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                placeSearchActivity.startSearch();
                return true;
            case 9:
                addDayActivity dayActivity = (addDayActivity) host;
                // A null event, as with a plain IME action, clears focus whatever actionId is,
                // while a non-null event must be Enter. Either way false is returned, so the
                // field's default action still runs after focus is dropped.
                if (keyEvent != null) {
                    SimpleDateFormat simpleDateFormat = addDayActivity.DATE_FORMAT;
                    dayActivity.getClass();
                    if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                dayActivity.binding.inputField.clearFocus();
                return false;
            case 10:
                PostCodeActivity postCodeActivity = (PostCodeActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    postCodeActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                postCodeActivity.searchPostCode();
                return true;
            case 11:
                PriceHistoryActivity priceHistoryActivity = (PriceHistoryActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    priceHistoryActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                priceHistoryActivity.searchPriceHistory();
                return true;
            case 12:
                DomainQueryActivity domainQueryActivity = (DomainQueryActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    domainQueryActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                domainQueryActivity.queryDomain();
                return true;
            case 13:
                BatchParserResourceActivity batchParserResourceActivity = (BatchParserResourceActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    batchParserResourceActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                batchParserResourceActivity.startParse();
                return true;
            case 14:
                ParserResource parserResource = (ParserResource) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    parserResource.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                parserResource.startParse();
                return true;
            case 15:
                JalroRoActivity jalroRoActivity = (JalroRoActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    jalroRoActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                jalroRoActivity.searchAnswer();
                return true;
            case 16:
                AntonymsSynonymsActivity antonymsActivity = (AntonymsSynonymsActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    antonymsActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                antonymsActivity.searchWord();
                return true;
            case 17:
                AppManagerActivity appManagerActivity = (AppManagerActivity) host;
                // Like modes 3 and 4, but the search text goes in UiTask kind 20 to the app
                // manager's executor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    appManagerActivity.executor.execute(new UiTask(20, appManagerActivity, appManagerActivity.searchEditText.getText().toString()));
                    size = 1;
                } else {
                    appManagerActivity.getClass();
                    size = 0;
                }
                return size != 0;
            case 18:
                EmojiSearchActivity emojiSearchActivity = (EmojiSearchActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    emojiSearchActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                // The keyword comes from the EditText held in session.state. Empty text only shows
                // a toast.
                String emojiKeyword = EditTextUtil.textOf((EditText) emojiSearchActivity.session.state);
                if (TextUtils.isEmpty(emojiKeyword)) {
                    AppUtils.showFadingToast(emojiSearchActivity, "请输入搜索关键词");
                } else {
                    // The keyboard is hidden only when the input service is available. Focus is
                    // cleared regardless.
                    InputMethodManager inputMethodManager = (InputMethodManager) emojiSearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(((EditText) emojiSearchActivity.session.state).getWindowToken(), 0);
                    }
                    ((EditText) emojiSearchActivity.session.state).clearFocus();
                    try {
                        String encodedKeyword = URLEncoder.encode(emojiKeyword, "UTF-8");
                        // Each ImageSearchFragment is reset before loadImages(false) is called, so
                        // loading starts from the new keyword and page 1: more pages allowed,
                        // items emptied and the adapter notified. Fragments of other types are
                        // skipped. All fragments share the one encoded keyword.
                        for (int position = 0; position < emojiSearchActivity.fragments.size(); position++) {
                            if (emojiSearchActivity.fragments.get(position) instanceof ImageSearchFragment) {
                                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) emojiSearchActivity.fragments.get(position);
                                imageSearchFragment.keyword = encodedKeyword;
                                imageSearchFragment.page = 1;
                                imageSearchFragment.canLoadMore = true;
                                imageSearchFragment.items.clear();
                                imageSearchFragment.adapter.notifyDataSetChanged();
                                imageSearchFragment.loadImages(false);
                            }
                        }
                    } catch (UnsupportedEncodingException emojiEncodingError) {
                        emojiEncodingError.printStackTrace();
                        AppUtils.showFadingToast(emojiSearchActivity, "URL编码错误");
                    }
                }
                return true;
            case 19:
                IPLocationActivity iPLocationActivity = (IPLocationActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    iPLocationActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                iPLocationActivity.searchIp();
                return true;
            case 20:
                searchAllActivity allActivity = (searchAllActivity) host;
                allActivity.getClass();
                boolean allHandled = false;
                // Same accepted actions and hint fallback as mode 0, applied to
                // searchAllActivity's field bound as seekBarView.
                if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }
                allHandled = true;
                if (!((EditText) allActivity.binding.seekBarView).getText().toString().isEmpty()) {
                    allActivity.performSearch();
                } else if (!((EditText) allActivity.binding.seekBarView).getHint().toString().equals("请输入关键词")) {
                    TextView allInput = (EditText) allActivity.binding.seekBarView;
                    allInput.setText(allInput.getHint());
                    allActivity.performSearch();
                }
                return allHandled;
            case 21:
                LinuxCommandActivity linuxCommandActivity = (LinuxCommandActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    linuxCommandActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                linuxCommandActivity.runQuery();
                return true;
            case 22:
                LocationActivity locationActivity = (LocationActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    locationActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                locationActivity.searchLocation();
                return true;
            case 23:
                WebsiteShouluActivity websiteShouluActivity = (WebsiteShouluActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    websiteShouluActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                websiteShouluActivity.queryDomain();
                return true;
            // Catches every mode outside 0 to 23, so any unknown mode casts host to
            // WebsiteWeightActivity.
            default:
                WebsiteWeightActivity websiteWeightActivity = (WebsiteWeightActivity) host;
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    websiteWeightActivity.getClass();
                    if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                        return false;
                    }
                }
                websiteWeightActivity.queryWeight();
                return true;
        }
    }
}
