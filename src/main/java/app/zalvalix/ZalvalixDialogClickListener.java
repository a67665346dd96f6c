/*
 * One click handler is shared by three screens. The mode picks the branch and decides how the
 * untyped context and the dataA, dataB and dataC fields are cast. Mode 0 starts or stops scrolling
 * in the floating service, and mode 1 saves edits to a Zalvalix item from a bottom sheet. Any
 * other mode checks the session expiry and the input, then posts a URL to a cover-parse endpoint,
 * and CoverParseCallback handles the reply. Each cast holds only if the constructor received the
 * matching objects for its mode; otherwise the click throws ClassCastException.
 */
package app.zalvalix;

import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cache.ActivityFunctionAddBinding;
import app.checks.Preconditions;
import app.zaldenor.CoverParseCallback;
import androidx.appcompat.app.AlertDialog;
import app.download2.DownloadSession;
import http.HttpClient;
import app.ui.dispatch.ActionRunnable;
import app.ui3.BaseSheet;
import app.util.AppUtils;
import app.util.UserSession;
import app.text.EditTextUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.functions.zaldeNor.ParserCover;
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;

public final class ZalvalixDialogClickListener implements View.OnClickListener {
    /**
     * The meaning of the payloads depends on mode. In mode 0, dataA and dataB are text views and
     * dataC is an image view. In mode 1 they are the sheet binding, the Zalvalix item and the
     * sheet. Otherwise they are the DownloadSession, a ParserCover and an AlertDialog.
     */
    public final Object dataA;
    public final Object dataB;
    public final KeyEvent.Callback dataC;
    public final ContextWrapper context;

    public ZalvalixDialogClickListener(ContextWrapper context, Object dataA, Object dataB, KeyEvent.Callback dataC, int n) {
        this.mode = n;
        this.context = context;
        this.dataA = dataA;
        this.dataB = dataB;
        this.dataC = dataC;
    }

    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ZalvalixFloatingService service = (ZalvalixFloatingService) this.context;
                // isPlaying decides the toggle: a running scroll is stopped, and otherwise a start
                // sequence begins.
                if (service.isPlaying) {
                    service.stopScrolling();
                } else {
                    int w = service.overlayParams.width;
                    int h = service.overlayParams.height;

                    // scrollStep is reset to 3 on every start and shown in dataB, while dataC is
                    // hidden, before the delayed task runs.
                    service.scrollStep = 3;

                    ((TextView) this.dataB).setText(String.valueOf(service.scrollStep));
                    ((TextView) this.dataB).setVisibility(View.VISIBLE);
                    ((ImageView) this.dataC).setVisibility(View.INVISIBLE);

                    if (service.overlayParams.width != w || service.overlayParams.height != h) {
                        service.overlayParams.width = w;
                        service.overlayParams.height = h;
                        service.windowManager.updateViewLayout(service.overlayView, service.overlayParams);
                    }

                    // The task runs on scrollHandler after 1000 ms, with both labels and the image
                    // view; its action code 2 selects its behaviour.
                    service.scrollHandler.postDelayed(new ActionRunnable(service, (TextView) this.dataB, (TextView) this.dataA, (ImageView) this.dataC, 2), 1000);
                }
                break;
            }
            case 1: {
                ZalvalixListActivity zalvalixListActivity = (ZalvalixListActivity) this.context;
                ActivityFunctionAddBinding binding1 = (ActivityFunctionAddBinding) this.dataA;
                String string = EditTextUtil.getText((EditText) binding1.titleInput);
                String string2 = EditTextUtil.getText((EditText) binding1.contentInput);
                // Both fields must be non-empty; on failure the sheet stays open and the item is
                // left unchanged.
                if (string.isEmpty() || string2.isEmpty()) {
                    AppUtils.showFadingToast(zalvalixListActivity, "标题和内容不能为空");
                    return;
                }
                Zalvalix zalvalix = (Zalvalix) this.dataB;
                zalvalix.setTitle(string);
                zalvalix.setContent(string2);
                // The item is written back under its own id, then the list reloads so the row
                // shows the new text, and only then is the sheet closed.
                zalvalix.update(zalvalix.getId());
                zalvalixListActivity.loadTeleprompters();
                ((BaseSheet) this.dataC).dismiss();
                AppUtils.showFadingToast(zalvalixListActivity, "更新成功");
                break;
            }
            default: {
                ParserCover parserCover = (ParserCover) this.context;
                long expiry = UserSession.getVipExpiry();
                long currentTimeMillis = System.currentTimeMillis();
                DownloadSession session = (DownloadSession) this.dataA;
                ParserCover parserCover2 = (ParserCover) this.dataB;
                TextInputEditText input = (TextInputEditText) session.holder;
                // An expiry at or before the current time blocks parsing: the keyboard is hidden,
                // focus is cleared and the expiry dialog is shown instead.
                if (expiry <= currentTimeMillis) {
                    InputMethodManager inputMethodManager = (InputMethodManager) parserCover.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                    input.clearFocus();
                    Preconditions.showExpiredDialog(parserCover2);
                    return;
                }
                // parsing stops a second request while one is pending. It is set true below just
                // before sending, and ZalvalixDismissListener's default mode sets it back to
                // false.
                if (parserCover.parsing) {
                    AppUtils.showFadingToast(parserCover2, "正在解析中，请稍候");
                    return;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) parserCover.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
                input.clearFocus();
                TextInputLayout textInputLayout = (TextInputLayout) session.view;
                // Any earlier error is cleared before the input is checked again.
                textInputLayout.setError("");
                String string = input.getText().toString();
                if (string.isEmpty()) {
                    textInputLayout.setError("输入不能为空");
                    return;
                }
                // The flag, the status text and the progress bar all switch on before the request
                // is built.
                parserCover.parsing = true;
                TextView stateView = (TextView) session.state;
                stateView.setVisibility(View.VISIBLE);
                ((ProgressBar) session.list).setVisibility(View.VISIBLE);
                stateView.setText("正在解析中...");
                JSONObject jSONObject = new JSONObject();
                try {
                    // The request body is a single "url" field holding the text exactly as typed.
                    jSONObject.put("url", string);
                }
                catch (JSONException exception) {
                    exception.printStackTrace();
                    textInputLayout.setError("构建请求数据失败");
                    return;
                }
                System.out.println("jsonBody.toString() = " + jSONObject);
                // The body goes out as a JSON string. CoverParseCallback receives the session,
                // both ParserCover references and the dialog from dataC.
                HttpClient.getInstance().postJson("https://api.service.example/api4/cover/parse", jSONObject.toString(),
                        new CoverParseCallback(parserCover, session, parserCover2, (AlertDialog) this.dataC));
                return;
            }
        }
    }
}
