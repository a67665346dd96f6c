package app.pdfconvert;

import app.ThemedActivity;


import app.binding.TrackSelectionHelper;

import app.cache2.CallbackDispatcher;

import app.companyquery.CompanyInfo;

import app.config.ApiUrls;

import ui.support.CallbackHolder;

import app.favor.ui.FavorSyncManager;

import app.habit.HabitTodoAdapter;

import app.idcheck.IdCheckResultUpdater;

import app.idcheck.IdCheckTask;

import app.idiom.IdiomQueryTask;

import app.idiom.ResultDisplayTask;

import app.listeners.MultiTypeAdapter;

import app.medicine.callbacks.ParseResultRunnable;

import app.brateno.BrateNoTask;

import app.brateno.StringPair;

import app.phonelocation.PhoneLocationTask;

import app.search.SearchResultAdapter;

import app.tasks3.DispatchRunnable;

import app.todo.TodoListFragment;

import com.google.android.material.snackbar.Snackbar;

import app.trademark.TrademarkInfo;

import app.ui3.DialogManager;

import app.util.AppUtils;

import callbacks.ResponseDispatcher;

import ui.icprecord.IcpRecordItem;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.functions.companyquery.CompanyDetailActivity;
import com.elderex.toolbox.functions.companyquery.CompanyQueryActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.icprecord.IcpRecordActivity;
import com.elderex.toolbox.functions.idcheck.IdCheckActivity;
import com.elderex.toolbox.functions.idiom.IdiomQueryActivity;
import com.elderex.toolbox.functions.pdf.PdfToDocActivity;
import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;
import com.elderex.toolbox.functions.phonefortune.PhoneFortuneActivity;
import com.elderex.toolbox.functions.brateno.BrateNoActivity;
import com.elderex.toolbox.functions.phonelocation.PhoneLocationActivity;
import com.elderex.toolbox.functions.trademark.TrademarkSearchActivity;
import com.elderex.toolbox.search.searchActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import textanim.CharMatch;

import textstate.EvaporateState;

import app.report.ErrorReporter;

import app.text.EditTextUtil;

import http.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One immutable command object: a worker builds it with a query type, and the worker posts new
 * instances carrying result types back through a Handler, so the same class runs on both sides.
 */
public final class ActionTask implements Runnable {
    /**
     * Selects the switch branch in run; values outside 0..28 fall to the default upload branch.
     */
    public final int type;
    /**
     * The object a branch acts on, usually an Activity. Branches 2 and 28 receive a wrapper whose
     * own target field holds the activity.
     */
    public final Object target;
    /**
     * Branch input: a query string for the worker branches, and a result list, JSONObject or
     * exception for the callback branches.
     */
    public final Object payload;

    public ActionTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Worker for type 23. Any code other than 200 posts type 24 with the whole reply so the UI can
     * read its message. Any exception from the request, the parse or a missing key posts
     * PhoneLocationTask with mode 1 instead.
     */
    private final void queryPhoneLocation() {
        // 耗时操作
        String phoneNumber = (String) this.payload;
        PhoneLocationActivity activity = (PhoneLocationActivity) this.target;
        Handler uiHandler = activity.handler;

        try {
            String phoneurl = "https://apis.tianapi.com/mobilelocal/index?key=YOUR_TIANAPI_KEY&phone=" + phoneNumber;

            // Blocking call, so this method must run off the thread that owns uiHandler.
            String responseData = HttpClient.getInstance().get(phoneurl);

            // A reply without an integer "code" throws JSONException here and takes the exception
            // path.
            JSONObject jsonObject = new JSONObject(responseData);
            int code = jsonObject.getInt("code");

            if (code == 200) {
                // 成功，返回数据
                JSONObject resultObj = jsonObject.getJSONObject("result");
                // getString throws when any of these keys is absent, so a partial result goes to
                // the exception path and nothing partial is posted.
                String province = resultObj.getString("mobileprovice");
                String city = resultObj.getString("mobilearea");
                String mobiletype = resultObj.getString("mobiletype");
                String areacode = resultObj.getString("areacode");
                String mobilecode = resultObj.getString("postcode");

                // 在主线程更新UI
                uiHandler.post(new ResultDisplayTask(activity, phoneNumber, province, city, mobiletype, areacode, 1));
            } else {
                // 失败，返回错误信息
                uiHandler.post(new ActionTask(24, activity, jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
            uiHandler.post(new PhoneLocationTask(activity, 1));
        }
    }

    /**
     * Worker for type 25. The keyword is URL-encoded as UTF-8. Every entry of "data" becomes a
     * TrademarkInfo, and the whole list is posted as type 26, even when it is empty. A non-200
     * code posts type 27 with the reply, and an exception posts DispatchRunnable with 28.
     */
    private final void queryTrademark() {
        String keyword = (String) this.payload;
        TrademarkSearchActivity activity = (TrademarkSearchActivity) this.target;
        Handler uiHandler = activity.handler;

        try {
            String encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
            String url = "https://api.toolsite.example/api9/trademark/?keyword=" + encodedKeyword;
            String responseData = HttpClient.getInstance().get(url);

            JSONObject jsonResponse = new JSONObject(responseData);
            int code = jsonResponse.getInt("code");

            if (code == 200) {
                JSONArray dataArray = jsonResponse.getJSONArray("data");
                ArrayList<TrademarkInfo> trademarkList = new ArrayList<>();

                // One entry missing a required key aborts the whole list through the exception
                // path. Only regDate and appDate may be absent, and they default to an empty
                // string.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.getJSONObject(i);
                    TrademarkInfo trademark = new TrademarkInfo();
                    trademark.registrationNumber = item.getString("regNo");
                    trademark.agent = item.getString("agent");
                    trademark.registrationDate = item.optString("regDate", "");
                    trademark.applicationDate = item.optString("appDate", "");
                    trademark.status = item.getString("statusStr");
                    trademark.classNumber = item.getString("intCls");
                    trademark.category = item.getString("clsStr");
                    trademark.applicant = item.getString("applicantCn");
                    trademark.name = item.getString("tmName");
                    item.optString("tmImgOssPath", "");
                    trademarkList.add(trademark);
                }

                uiHandler.post(new ActionTask(26, activity, trademarkList));
            } else {
                uiHandler.post(new ActionTask(27, activity, jsonResponse));
            }
        } catch (Exception e) {
            e.printStackTrace();
            uiHandler.post(new DispatchRunnable(activity, 28));
        }
    }

    /**
     * Handles type 28. The target is a ResponseDispatcher whose own target is the search screen. A
     * non-empty batch is appended to matchedFunctions. The empty-state layout or the result list
     * is then shown based on the accumulated list, not on this batch alone.
     */
    private final void updateSearchResults() {
        ResponseDispatcher dispatcher = (ResponseDispatcher) this.target;
        // getClass on a null reference throws NullPointerException, so a missing dispatcher fails
        // here before any cast of its contents.
        dispatcher.getClass();
        ArrayList newData = (ArrayList) this.payload;
        // Results accumulate across calls and are never replaced here; an empty batch adds
        // nothing.
        if (!newData.isEmpty()) {
            searchActivity activity = (searchActivity) dispatcher.target;
            activity.matchedFunctions.addAll(newData);
        }

        searchActivity activity2 = (searchActivity) dispatcher.target;
        // Checks the total so far. For example, an empty batch after an earlier batch of 3 matches
        // still shows the list.
        if (activity2.matchedFunctions.isEmpty()) {
            ((ConstraintLayout) ((CallbackHolder) activity2.binding.tertiary).primary).setVisibility(View.VISIBLE);
            ((RecyclerView) activity2.binding.loader).setVisibility(View.GONE);
            ((RecyclerView) activity2.binding.listing).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) ((CallbackHolder) activity2.binding.tertiary).primary).setVisibility(View.GONE);
            ((RecyclerView) activity2.binding.listing).setVisibility(View.VISIBLE);
        }

        ((ProgressBar) activity2.binding.holder).setVisibility(View.INVISIBLE);
        // The progress bar just above is set INVISIBLE rather than GONE, so it keeps its layout
        // space. A full notify follows because addAll may have appended any number of rows.
        activity2.functionAdapter.notifyDataSetChanged();
    }

    /**
     * Single entry point for every type. Each branch casts target and payload itself and returns
     * at its end, so no branch falls through into the next.
     */
    @Override  // java.lang.Runnable
    public final void run() {
        // Loop counter used only by branch 17. It starts at 0 on every run because it is a local.
        int i = 0;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.type) {
            // Reports a conversion failure. The payload is the exception, and ErrorReporter gets
            // the message prefix and the activity's themed self for display.
            case 0:
                PdfToDocActivity pdfToDocActivity = (PdfToDocActivity) target;
                pdfToDocActivity.settings.dismissLoadingDialog();
                ThemedActivity pdfSelf = pdfToDocActivity.self;
                StringBuilder convertMessage = new StringBuilder("转换失败: ");
                ErrorReporter.showError((Exception) payload, convertMessage, pdfSelf);
                return;
            // Same shape as branch 0, but the loading dialog is closed through the DialogManager
            // singleton instead of the activity's settings object.
            case 1:
                RequestTestActivity requestTestActivity = (RequestTestActivity) target;
                requestTestActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ThemedActivity themedActivity = requestTestActivity.self;
                StringBuilder saveMessage = new StringBuilder("保存请求结果失败：");
                ErrorReporter.showError((Exception) payload, saveMessage, themedActivity);
                return;
            // The payload must be an IOException, because its message is appended to the toast.
            // The activity is reached through the CallbackDispatcher wrapper.
            case 2:
                RequestTestActivity requestTestActivity2 = (RequestTestActivity) ((CallbackDispatcher) target).target;
                requestTestActivity2.progressView.setVisibility(View.GONE);
                AppUtils.showFadingToast(requestTestActivity2, "请求失败: " + ((IOException) payload).getMessage());
                return;
            // The payload is the list of saved images, so its size is the page count; a 5-element
            // list produces a toast about 5 pages. dialogShowing is cleared before finish.
            case 3:
                PdfToImageSAFActivity pdfToImageSAFActivity = (PdfToImageSAFActivity) target;
                pdfToImageSAFActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                AppUtils.showFadingToast(pdfToImageSAFActivity.self, "已将 " + ((ArrayList) payload).size() + " 页PDF转换为图片并保存到相册");
                pdfToImageSAFActivity.dialogShowing = false;
                pdfToImageSAFActivity.finish();
                return;
            // Worker branch that looks up the filing record for a domain. Success needs both code
            // 200 and a true "success" flag; optBoolean defaults to false, so a reply without the
            // flag counts as failure.
            case 4:
                // 耗时操作
                String domain = (String) payload;
                IcpRecordActivity activity = (IcpRecordActivity) target;
                Handler uiHandler = activity.handler;

                try {
                    // The domain is URL-encoded as UTF-8 before it is appended to the query
                    // string.
                    String url = "https://api.toolsite.example/api9/icp/?domain=" + URLEncoder.encode(domain, "UTF-8");
                    String responseData = HttpClient.getInstance().get(url);
                    // Writes the full raw reply to standard output.
                    System.out.println("\u7f51\u7ad9\u5907\u6848\u67e5\u8be2 = " + responseData);
                    JSONObject jsonObject = new JSONObject(responseData);
                    int code = jsonObject.getInt("code");
                    boolean success = jsonObject.optBoolean("success", false);

                    if (code == 200 && success) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        // domainName comes from the user's input, not from the reply. The other
                        // four fields are required, and a missing one takes the exception path,
                        // which posts DispatchRunnable with 21.
                        IcpRecordItem item = new IcpRecordItem();
                        item.domainName = domain;
                        item.unitName = data.getString("hostingparty");
                        item.serviceLicense = data.getString("filingnumber");
                        item.unitNature = data.getString("unitnature");
                        item.auditDate = data.getString("audittime");

                        // The single record is wrapped in a list because branch 5 assigns the
                        // payload directly as the adapter's items.
                        ArrayList<Object> resultList = new ArrayList<>();
                        resultList.add(item);

                        // 回调
                        uiHandler.post(new ActionTask(5, activity, resultList));
                    } else {
                        // Failure is posted as type 6 with the whole reply so its "message" field
                        // can be shown.
                        uiHandler.post(new ActionTask(6, activity, jsonObject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler.post(new DispatchRunnable(activity, 21));
                }
                return;

            // Replaces the adapter's item list with the payload instead of merging, so each query
            // shows only its own result.
            case 5:
                // 成功回调
                IcpRecordActivity activity2 = (IcpRecordActivity) target;
                activity2.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                MultiTypeAdapter adapter = activity2.adapter;
                adapter.items = (ArrayList) payload;
                adapter.notifyDataSetChanged();
                return;

            // When the reply has no "message" key, the fixed fallback text is shown after the
            // prefix.
            case 6:
                // 失败回调
                IcpRecordActivity activity3 = (IcpRecordActivity) target;
                activity3.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                String errorMessage = ((JSONObject) payload).optString("message", "未知错误");
                Snackbar.make(activity3.binding.rootLayout, "查询失败：" + errorMessage, Snackbar.LENGTH_SHORT).show();
                return;

            // Worker that sends the mobile number to a fortune endpoint. The six required "data"
            // strings are packed into a TrackSelectionHelper, which is used here only as a holder
            // for them.
            case 7:
                // 耗时操作
                String mobileNumber = (String) payload;
                PhoneFortuneActivity activity4 = (PhoneFortuneActivity) target;
                Handler uiHandler2 = activity4.mainHandler;

                try {
                    // The number is appended as given, without URL encoding.
                    String url = "https://api.pearktrue.cn/api/xj/sj.php?mobile=" + mobileNumber;
                    String responseData = HttpClient.getInstance().get(url);
                    JSONObject jsonObject = new JSONObject(responseData);
                    int code = jsonObject.getInt("code");

                    // A non-200 code posts DispatchRunnable with 22 and no reply object. An
                    // exception posts type 9 carrying the exception.
                    if (code == 200) {
                        // 获取data对象
                        JSONObject data = jsonObject.getJSONObject("data");

                        TrackSelectionHelper fortuneInfo = new TrackSelectionHelper();
                        fortuneInfo.primaryIds = data.getString("mobile");
                        fortuneInfo.items = data.getString("wxsl");
                        fortuneInfo.listeners = data.getString("wxsx");
                        fortuneInfo.fallbackTrack = data.getString("wxyy");
                        fortuneInfo.trackItems = data.getString("xjfx");
                        fortuneInfo.alternateTrack = data.getString("zrgx");

                        // 成功回调
                        uiHandler2.post(new ActionTask(8, activity4, fortuneInfo));
                    } else {
                        uiHandler2.post(new DispatchRunnable(activity4, 22));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler2.post(new ActionTask(9, activity4, e));
                }
                return;

            // Shows the result panel and copies the six strings into their text views in the same
            // field order branch 7 filled them.
            case 8:
                // 成功回调
                PhoneFortuneActivity activity5 = (PhoneFortuneActivity) target;
                activity5.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) activity5.binding.leftEdge).setVisibility(View.VISIBLE);

                // The holder's fields are not typed as String, so each read is cast back.
                TrackSelectionHelper info = (TrackSelectionHelper) payload;
                ((TextView) activity5.binding.bottomLeftSize).setText((String) info.primaryIds);
                ((TextView) activity5.binding.topEdge).setText((String) info.items);
                ((TextView) activity5.binding.bottomEdge).setText((String) info.listeners);
                ((TextView) activity5.binding.rightEdge).setText((String) info.fallbackTrack);
                ((TextView) activity5.binding.centerFill).setText((String) info.trackItems);

                // 设置吉凶颜色
                String jixiong = (String) info.trackItems;
                // The first marker is tested first, so text containing both markers gets the first
                // color. Text with neither marker leaves whatever color the view already had,
                // which may come from an earlier query.
                if (jixiong.contains("吉")) {
                    ((TextView) activity5.binding.centerFill).setTextColor(activity5.getResources().getColor(2131099722));
                } else if (jixiong.contains("凶")) {
                    ((TextView) activity5.binding.centerFill).setTextColor(activity5.getResources().getColor(2131099723));
                }

                ((TextView) activity5.binding.topLeftSize).setText((String) info.alternateTrack);
                return;

            // The payload is the exception from branch 7, and its message follows the prefix in
            // the Snackbar.
            case 9:
                // 失败回调
                PhoneFortuneActivity activity6 = (PhoneFortuneActivity) target;
                activity6.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make((CoordinatorLayout) activity6.binding.topRightCorner, "查询失败：" + ((Exception) payload).getMessage(), Snackbar.LENGTH_SHORT).show();
                return;

            case 10:
                TodoListFragment todoListFragment = (TodoListFragment) target;
                // The loading thread posted this while the page was shown; a sync that changed the tags may
                // have rebuilt the pages since, and the old page's view is gone.
                if (todoListFragment.binding == null) {
                    return;
                }
                HabitTodoAdapter habitTodoAdapter = todoListFragment.adapter;
                ArrayList todos = (ArrayList) payload;

                // The list is stored on the adapter before rebuildRows, which builds the rows from
                // it. Reversing these two lines would rebuild from the previous list.
                habitTodoAdapter.context = todos;
                habitTodoAdapter.rebuildRows();
                ((SwipeRefreshLayout) todoListFragment.binding.primary).setRefreshing(false);
                // Stops the pull-to-refresh spinner. The same list then decides whether the empty
                // view shows.
                todoListFragment.updateEmptyView(todos);
                return;
            // Starts a text-morph animation toward the payload string. It runs only when the view
            // exists and has been laid out. Otherwise it returns without changing the text, the
            // stored strings or the animator, so the payload is dropped.
            case 11:
                EvaporateState evaporateState = (EvaporateState) target;
                if (evaporateState.view != null && evaporateState.view.getLayout() != null && evaporateState.view.getLayout() != null) {
                    // Taken before setText, so oldX is the left edge of the first line of the old
                    // text.
                    evaporateState.oldX = evaporateState.view.getLayout().getLineLeft(0);
                    evaporateState.view.setText((String) payload);
                    // Shifts the current text to old before storing the payload as new. prepare
                    // then runs with both strings set.
                    evaporateState.oldText = evaporateState.newText;
                    evaporateState.newText = (String) payload;
                    evaporateState.prepare();
                    // Cleared and refilled in place rather than replaced, so the same list object
                    // keeps serving as evaporateState.matches.
                    ArrayList<CharMatch> matches = evaporateState.matches;
                    matches.clear();
                    CharSequence oldText = evaporateState.oldText;
                    CharSequence newText = evaporateState.newText;
                    ArrayList newMatches = new ArrayList();
                    HashSet hashSet = new HashSet();
                    // 为旧文本中的每个字符找到新文本中第一个未被占用的相同字符
                    for (int oldPos = 0; oldPos < oldText.length(); oldPos++) {
                        char charAt = oldText.charAt(oldPos);
                        int newPos = 0;
                        while (newPos < newText.length()) {
                            if (!hashSet.contains(Integer.valueOf(newPos)) && charAt == newText.charAt(newPos)) {
                                hashSet.add(Integer.valueOf(newPos));
                                CharMatch charMatch = new CharMatch();
                                charMatch.oldIndex = oldPos;
                                charMatch.newIndex = newPos;
                                newMatches.add(charMatch);
                                break;
                            }
                            newPos++;
                        }
                    }
                    matches.addAll(newMatches);
                    Rect rect = new Rect();
                    // Measures the new text, so verticalOffset follows the payload, not the old
                    // string.
                    evaporateState.newPaint.getTextBounds(evaporateState.newText.toString(), 0, evaporateState.newText.length(), rect);
                    // verticalOffset becomes the bounding-box height of the whole new string as
                    // measured by newPaint.
                    evaporateState.verticalOffset = rect.height();
                    int length = evaporateState.newText.length();
                    // Floors the length at 1 so empty text yields zero stagger instead of a
                    // negative one.
                    if (length <= 0) {
                        length = 1;
                    }
                    // Total time is the per-character stagger times one less than the character
                    // count, plus one fade. With fadeDuration 400, segments 20 and 5 characters:
                    // 20 × 4 + 400 = 480, in milliseconds as setDuration takes them.
                    float stagger = (evaporateState.fadeDuration / evaporateState.segments) * (length - 1);
                    float charDuration = evaporateState.fadeDuration;
                    evaporateState.duration = (long) (stagger + charDuration);
                    // Cancelling first restarts any running morph from 0 for the new text instead
                    // of letting it finish against stale matches.
                    evaporateState.animator.cancel();
                    evaporateState.animator.setFloatValues(0.0f, 1.0f);
                    evaporateState.animator.setDuration(evaporateState.duration);
                    evaporateState.animator.start();
                    return;
                }
                return;

            // Worker for an identity-number lookup. Only the reply length is logged. Each result
            // field falls back to a fixed text when missing, and the id falls back to the number
            // the user entered.
            case 12:
                // 耗时操作
                String idCardNumber = (String) payload;
                IdCheckActivity activity7 = (IdCheckActivity) target;
                Handler uiHandler3 = activity7.handler;

                try {
                    // The number is appended without URL encoding.
                    String url = "https://api.toolsite.example/api9/idcard/query?idcard=" + idCardNumber;
                    String responseData = HttpClient.getInstance().get(url);
                    Log.d("IdCheckActivity", "API Response length: " + responseData.length());
                    System.out.println("\u8eab\u4efd\u8bc1\u67e5\u8be2API\u8fd4\u56de: " + responseData.length());
                    JSONObject jsonObject = new JSONObject(responseData);
                    int code = jsonObject.getInt("code");

                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        // optString is used here instead of getString, so missing fields never
                        // send this query down the exception path.
                        String address = data.optString("address", "\u672a\u77e5");
                        String birthday = data.optString("birthday", "\u672a\u77e5");
                        String constellation = data.optString("constellation", "\u672a\u77e5");
                        String effective = data.optString("effective", "\u672a\u77e5");
                        String idcard = data.optString("idcard", idCardNumber);
                        String sex = data.optString("sex", "\u672a\u77e5");

                        // 成功回调
                        uiHandler3.post(new IdCheckResultUpdater(activity7, idcard, address, birthday, sex, constellation, effective));
                    } else {
                        // A non-200 code posts type 13 with the reply. An exception posts
                        // IdCheckTask with mode 1 instead.
                        uiHandler3.post(new ActionTask(13, activity7, jsonObject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("IdCheckActivity", "\u67e5\u8be2\u5931\u8d25", e);
                    uiHandler3.post(new IdCheckTask(activity7, 1));
                }
                return;

            // Hides the hsvInput layout and shows a Snackbar built by EditTextUtil.appendOptString
            // from the reply's "msg" key, a fallback text and the prefix builder.
            case 13:
                // 失败回调
                IdCheckActivity activity8 = (IdCheckActivity) target;
                activity8.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) activity8.binding.hsvInput).setVisibility(View.GONE);
                StringBuilder idCheckMessage = new StringBuilder("\u67e5\u8be2\u5931\u8d25\uff1a");
                Snackbar.make((CoordinatorLayout) activity8.binding.inputTop, EditTextUtil.appendOptString((JSONObject) payload, "msg", "\u672a\u77e5\u9519\u8bef", idCheckMessage), Snackbar.LENGTH_SHORT).show();
                return;

            // Worker that makes two sequential requests for one number, a harassment-report lookup
            // and a location lookup. Both replies are fetched and parsed before either code is
            // checked.
            case 14:
                // 耗时操作
                String phoneNumber = (String) payload;
                BrateNoActivity activity9 = (BrateNoActivity) target;
                Handler uiHandler4 = activity9.mainHandler;

                try {
                    String harassUrl = "https://api.toolsite.example/api9/phone/?keyword=".concat(URLEncoder.encode(phoneNumber, "UTF-8"));
                    String locationUrl = "https://apis.tianapi.com/mobilelocal/index?key=YOUR_TIANAPI_KEY&phone=".concat(URLEncoder.encode(phoneNumber, "UTF-8"));

                    // A network or parse failure on either request, including the second, posts
                    // BrateNoTask with mode 1, even when the first reply was good.
                    String harassResponse = HttpClient.getInstance().get(harassUrl);
                    JSONObject harassJson = new JSONObject(harassResponse);
                    System.out.println("\u9a9a\u6270\u7535\u8bdd = " + harassResponse);

                    String locationResponse = HttpClient.getInstance().get(locationUrl);
                    JSONObject locationJson = new JSONObject(locationResponse);
                    System.out.println("\u5f52\u5c5e\u5730\u4fe1\u606f = " + locationResponse);

                    int harassCode = harassJson.getInt("code");

                    // Only the harassment code decides success or failure. A non-200 location code
                    // just leaves province, area and type empty.
                    if (harassCode == 200) {
                        JSONArray harassArray = harassJson.getJSONArray("data");
                        ArrayList<StringPair> harassList = new ArrayList<>();

                        // Each report entry must have "name" and "msg"; a missing key aborts to
                        // the exception path.
                        for (int index = 0; index < harassArray.length(); index++) {
                            JSONObject item = harassArray.getJSONObject(index);
                            String name = item.getString("name");
                            String msg = item.getString("msg");

                            StringPair pair = new StringPair();
                            pair.key = name;
                            pair.value = msg;
                            harassList.add(pair);
                        }

                        String province = "";
                        String mobilearea = "";
                        String mobiletype = "";

                        int locationCode = locationJson.getInt("code");
                        if (locationCode == 200) {
                            JSONObject result = locationJson.getJSONObject("result");
                            province = result.getString("mobileprovice");
                            mobilearea = result.getString("mobilearea");
                            mobiletype = result.getString("mobiletype");
                        }

                        // 成功回调
                        uiHandler4.post(new ParseResultRunnable(activity9, province, mobilearea, mobiletype, harassList, 2));
                    } else {
                        uiHandler4.post(new ActionTask(15, activity9, harassJson));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler4.post(new BrateNoTask(activity9, 1));
                }
                return;

            // Reads the "message" key, where the other failure branches read "msg", matching what
            // branch 14's reply is expected to carry.
            case 15:
                // 失败回调
                BrateNoActivity activity10 = (BrateNoActivity) target;
                activity10.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                StringBuilder harassmentMessage = new StringBuilder("\u67e5\u8be2\u5931\u8d25\uff1a");
                Snackbar.make(activity10.binding.coordinatorLayout, EditTextUtil.appendOptString((JSONObject) payload, "message", "\u672a\u77e5\u9519\u8bef", harassmentMessage), Snackbar.LENGTH_SHORT).show();
                return;

            // Returns without touching views when the binding is already cleared or the activity
            // is destroyed, since this can arrive after the screen has closed.
            case 16:
                CompanyDetailActivity companyDetailActivity = (CompanyDetailActivity) target;
                if (companyDetailActivity.binding == null || companyDetailActivity.isDestroyed()) {
                    return;
                }
                ((ProgressBar) companyDetailActivity.binding.listing).setVisibility(View.GONE);
                // Reports the exception's message, then closes the detail screen.
                AppUtils.showFadingToast(companyDetailActivity.self, "获取企业信息出错：" + ((Exception) payload).getMessage());
                companyDetailActivity.finish();
                return;

            // Worker for a company search. It requests only page 1 of the list view with a
            // UTF-8-encoded keyword. Each entry needs the name, credit code and registered capital
            // keys.
            case 17:
                // 耗时操作
                String keyword = (String) payload;
                CompanyQueryActivity activity11 = (CompanyQueryActivity) target;
                Handler uiHandler5 = activity11.handler;

                try {
                    String url = "https://api.toolsite.example/api5/searchCompany?keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&id=&type=list&page=1";
                    String responseData = HttpClient.getInstance().get(url);
                    JSONObject jsonObject = new JSONObject(responseData);
                    int code = jsonObject.getInt("code");

                    if (code == 200) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        ArrayList<CompanyInfo> companyList = new ArrayList<>();

                        // Uses the method-level counter, which is still 0 at this point.
                        for (; i < dataArray.length(); i++) {
                            JSONObject item = dataArray.getJSONObject(i);

                            CompanyInfo company = new CompanyInfo();
                            company.name = item.getString("companyName");
                            company.code = item.getString("creditCode");
                            company.value = item.getString("registeredCapital");
                            companyList.add(company);
                        }

                        // 成功回调
                        uiHandler5.post(new ActionTask(18, activity11, companyList));
                    } else {
                        uiHandler5.post(new ActionTask(19, activity11, jsonObject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler5.post(new ActionTask(20, activity11, e));
                }
                return;

            // An empty list swaps in a fresh empty list and shows a not-found Snackbar, so earlier
            // results are cleared. A non-empty list replaces the items outright.
            case 18:
                // 成功回调
                CompanyQueryActivity activity12 = (CompanyQueryActivity) target;
                activity12.getClass();
                DialogManager.getInstance().dismissLoadingDialog();

                ArrayList companyList = (ArrayList) payload;
                if (companyList.isEmpty()) {
                    app.adapter.MultiTypeAdapter adapter2 = activity12.companyAdapter;
                    adapter2.items = new ArrayList();
                    adapter2.notifyDataSetChanged();
                    Snackbar.make(activity12.binding.rootLayout, "未找到相关企业信息", Snackbar.LENGTH_SHORT).show();
                } else {
                    app.adapter.MultiTypeAdapter adapter3 = activity12.companyAdapter;
                    adapter3.items = companyList;
                    adapter3.notifyDataSetChanged();
                }
                return;

            // Snackbar text comes from appendOptString with the reply's "msg" key, a fallback and
            // the prefix.
            case 19:
                // 失败回调
                CompanyQueryActivity activity13 = (CompanyQueryActivity) target;
                activity13.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                StringBuilder companyMessage = new StringBuilder("\u67e5\u8be2\u5931\u8d25: ");
                Snackbar.make(activity13.binding.rootLayout, EditTextUtil.appendOptString((JSONObject) payload, "msg", "\u672a\u77e5\u9519\u8bef", companyMessage), Snackbar.LENGTH_SHORT).show();
                return;

            // The payload is the exception from branch 17, and its message is shown directly.
            case 20:
                // 失败回调
                CompanyQueryActivity activity14 = (CompanyQueryActivity) target;
                activity14.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(activity14.binding.rootLayout, "查询出错: " + ((Exception) payload).getMessage(), Snackbar.LENGTH_SHORT).show();
                return;

            // Worker for an idiom lookup. Only the first entry of result.list is shown. An empty
            // list posts IdiomQueryTask with mode 1, a non-200 code posts type 22, and an
            // exception posts IdiomQueryTask with mode 2.
            case 21:
                // 耗时操作
                String idiom = (String) payload;
                IdiomQueryActivity activity15 = (IdiomQueryActivity) target;
                Handler uiHandler6 = activity15.handler;

                try {
                    String url = "https://apis.tianapi.com/chengyu/index?key=YOUR_TIANAPI_KEY&word=" + URLEncoder.encode(idiom, "UTF-8");

                    String responseData = HttpClient.getInstance().get(url);
                    JSONObject jsonObject = new JSONObject(responseData);
                    int code = jsonObject.getInt("code");

                    if (code == 200) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray list = result.getJSONArray("list");

                        if (list.length() > 0) {
                            JSONObject item = list.getJSONObject(0);

                            String chengyu = item.getString("chengyu");
                            String pinyin = item.getString("pinyin");
                            String diangu = item.getString("diangu");
                            String chuchu = item.getString("chuchu");
                            String fanli = item.getString("fanli");

                            // 成功回调
                            uiHandler6.post(new ResultDisplayTask(activity15, chengyu, pinyin, diangu, chuchu, fanli, 0));
                        } else {
                            uiHandler6.post(new IdiomQueryTask(activity15, 1));
                        }
                    } else {
                        uiHandler6.post(new ActionTask(22, activity15, jsonObject));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler6.post(new IdiomQueryTask(activity15, 2));
                }
                return;

            // Hides the result area before showing the reply's "msg" text, so a result from an
            // earlier query does not remain beside the error.
            case 22:
                // 失败回调
                IdiomQueryActivity activity16 = (IdiomQueryActivity) target;
                activity16.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                activity16.binding.resultLayout.setVisibility(View.GONE);
                StringBuilder idiomMessage = new StringBuilder("\u67e5\u8be2\u5931\u8d25\uff1a");
                Snackbar.make(activity16.binding.root, EditTextUtil.appendOptString((JSONObject) payload, "msg", "\u672a\u77e5\u9519\u8bef", idiomMessage), Snackbar.LENGTH_SHORT).show();
                return;

            // Delegates to queryPhoneLocation, which runs the blocking request and posts its
            // result to the handler.
            case 23:
                queryPhoneLocation();
                return;

            // Failure callback from queryPhoneLocation. It hides the result area and shows the
            // reply's "msg" text.
            case 24:
                // 失败回调
                PhoneLocationActivity activity17 = (PhoneLocationActivity) target;
                activity17.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                activity17.binding.resultLayout.setVisibility(View.GONE);
                StringBuilder locationMessage = new StringBuilder("\u67e5\u8be2\u5931\u8d25\uff1a");
                Snackbar.make(activity17.binding.root, EditTextUtil.appendOptString((JSONObject) payload, "msg", "\u672a\u77e5\u9519\u8bef", locationMessage), Snackbar.LENGTH_SHORT).show();
                return;

            // Delegates to queryTrademark, which runs the blocking request and posts its result to
            // the handler.
            case 25:
                queryTrademark();
                return;

            // Same empty and non-empty handling as branch 18: an empty list clears the adapter and
            // shows a not-found Snackbar, otherwise the list replaces the items.
            case 26:
                // 成功回调
                TrademarkSearchActivity activity18 = (TrademarkSearchActivity) target;
                activity18.getClass();
                DialogManager.getInstance().dismissLoadingDialog();

                ArrayList trademarkList = (ArrayList) payload;
                if (trademarkList.isEmpty()) {
                    MultiTypeAdapter adapter4 = activity18.adapter;
                    adapter4.items = new ArrayList();
                    adapter4.notifyDataSetChanged();
                    Snackbar.make(activity18.binding.rootLayout, "未找到相关商标信息", Snackbar.LENGTH_SHORT).show();
                } else {
                    MultiTypeAdapter adapter5 = activity18.adapter;
                    adapter5.items = trademarkList;
                    adapter5.notifyDataSetChanged();
                }
                return;

            // Failure callback from queryTrademark for any code other than 200.
            case 27:
                // 失败回调
                TrademarkSearchActivity activity19 = (TrademarkSearchActivity) target;
                activity19.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                StringBuilder trademarkMessage = new StringBuilder("\u67e5\u8be2\u5931\u8d25\uff1a");
                Snackbar.make(activity19.binding.rootLayout, EditTextUtil.appendOptString((JSONObject) payload, "msg", "\u672a\u77e5\u9519\u8bef", trademarkMessage), Snackbar.LENGTH_SHORT).show();
                return;

            // Posted with a payload of newly matched search items; see updateSearchResults.
            case 28:
                updateSearchResults();
                return;

            // Any other type lands here. The payload must be a Website and the target a
            // SearchResultAdapter. The website id is posted as a one-entry form map, with
            // FavorSyncManager(17) as the response callback.
            default:
                Website website = (Website) payload;
                ((SearchResultAdapter) target).getClass();
                try {
                    HashMap map = new HashMap();
                    map.put("websiteID", website.getWebsiteID());
                    String uploadUrl = ApiUrls.uploadFunctionUrl;
                    HttpClient client = HttpClient.getInstance();
                    client.post(uploadUrl, map, new FavorSyncManager(17));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
