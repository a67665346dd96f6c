/*
 * Applies a finished background result to one of several screens, with kind choosing the screen
 * and how target and the four extras are cast. Kind 0 and the default end an AI request whose
 * response failed to parse: they drop the pending callback, close the dialog picked by a boolean
 * flag and report the exception. Kinds 1 and 2 close the loading dialog, fill result views and
 * wire the result rows' click listeners; kind 3 builds a single-choice dialog; kind 4 checks a
 * cover-parse HTTP response and either opens the resource list or shows why it failed. Each run
 * takes exactly one branch.
 */
package app.medicine.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.entity.ParseResponse;
import com.elderex.toolbox.functions.zaldeNor.ParserCover;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.functions.medicineanalysis.MedicineAnalysisActivity;
import com.elderex.toolbox.functions.namecheck.NameCheckActivity;
import com.elderex.toolbox.functions.brateno.BrateNoActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResourceListActiviy;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.zaldenor.CoverParseCallback;
import app.download2.DownloadSession;
import app.report.ErrorReporter;
import app.gson.GsonHolder;
import app.habit.DialogClickListener;
import app.listeners.MultiTypeAdapter;
import app.namecheck.NameCheckClickListener;
import app.brateno.BrateNoClickListener;
import app.ui.dispatch.ActionRunnable;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.widget.holder.ComponentHolder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import mediaindex.MediaIndexer;
import android.view.View;

public final class ParseResultRunnable implements Runnable {
    public final int kind;

    /**
     * Each extra's type depends on kind and is only fixed by the cast in run(); a wrong type fails
     * there with a ClassCastException.
     */
    public final Object extra;
    public final Object extra2;
    public final Object extra3;
    public final Object extra4;

    public final Object target;

    public ParseResultRunnable(Object target, Object extra, Object extra2, Object extra3, Object extra4, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
    }

    @Override
    public final void run() {
        Object extra4 = this.extra4;
        Object extra3 = this.extra3;
        Object extra2 = this.extra2;
        Object extra = this.extra;
        Object target = this.target;
        // i starts at 0 and doubles as the listener kind 0 in kinds 1 and 2 and as the loop index
        // in kinds 3 and 4.
        int i = 0;
        // kind selects which screen's result this runnable applies
        switch (this.kind) {
            case 0:
                // Kind 0: extra is the Handler, extra2 the pending ActionRunnable, extra3 the flag
                // array and extra4 the exception; target's tertiary object must be the
                // MedicineAnalysisActivity.
                ComponentHolder componentHolder = (ComponentHolder) target;
                ((Handler) extra).removeCallbacks((ActionRunnable) extra2);
                if (((boolean[]) extra3)[0]) {
                    DialogManager.getInstance().dismissLoadingDialog();
                } else {
                    DialogManager.getInstance().dismissProgressDialog();
                }
                ErrorReporter.reportException((Exception) extra4, new StringBuilder("解析AI响应失败："), ((MedicineAnalysisActivity) componentHolder.tertiary).self);
                return;
            case 1:
                NameCheckActivity nameCheckActivity = (NameCheckActivity) target;
                nameCheckActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                ((LinearLayout) nameCheckActivity.binding.titleText).setVisibility(View.VISIBLE);
                ((TextView) nameCheckActivity.binding.rowRgb).setText((String) extra);
                // The second value is shown with "人" appended.
                nameCheckActivity.binding.rowLightness.setText((String) extra2 + "人");
                ((TextView) nameCheckActivity.binding.previewImage).setText((String) extra3);
                // The fourth value is set last, then the four rows get listener kinds 6, 0, 1 and
                // 2.
                nameCheckActivity.binding.rowSaturation.setText((String) extra4);
                ((LinearLayout) nameCheckActivity.binding.rowCmyk).setOnClickListener(new NameCheckClickListener(nameCheckActivity, 6));
                ((LinearLayout) nameCheckActivity.binding.swatchImage).setOnClickListener(new NameCheckClickListener(nameCheckActivity, i));
                ((LinearLayout) nameCheckActivity.binding.rowHex).setOnClickListener(new NameCheckClickListener(nameCheckActivity, 1));
                ((LinearLayout) nameCheckActivity.binding.rowPreview).setOnClickListener(new NameCheckClickListener(nameCheckActivity, 2));
                return;
            case 2:
                BrateNoActivity brateNoActivity = (BrateNoActivity) target;
                brateNoActivity.getClass();
                DialogManager.getInstance().dismissLoadingDialog();
                brateNoActivity.binding.resultLayout.setVisibility(View.VISIBLE);
                brateNoActivity.binding.numberText.setText((String) extra);
                brateNoActivity.binding.typeText.setText((String) extra2);
                brateNoActivity.binding.descriptionText.setText((String) extra3);
                MultiTypeAdapter adapter = brateNoActivity.adapter;
                // The list from extra4 replaces the adapter's items by assignment, and
                // notifyDataSetChanged redraws every row.
                adapter.items = (ArrayList) extra4;
                adapter.notifyDataSetChanged();
                brateNoActivity.binding.shareLayout.setOnClickListener(new BrateNoClickListener(brateNoActivity, 5));
                brateNoActivity.binding.copyLayout.setOnClickListener(new BrateNoClickListener(brateNoActivity, i));
                brateNoActivity.binding.reportLayout.setOnClickListener(new BrateNoClickListener(brateNoActivity, 1));
                return;
            case 3:
                // Kind 3: target is the Context, extra the title, extra2 the currently chosen
                // value (may be null), extra3 the choices and extra4 the listener for a pick.
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder((Context) target, 0);
                alertDialogBuilder.setTitle((String) extra);
                String[] items = (String[]) extra3;
                String activeItem = (String) extra2;
                // checkedItem stays 0 when activeItem is null or matches no entry. With
                // {"A","B","C"} and "B" it becomes 1.
                int checkedItem = 0;
                if (activeItem != null) {
                    while (true) {
                        if (i >= items.length) {
                            break;
                        } else if (items[i].equals(activeItem)) {
                            checkedItem = i;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                // The caller's listener is wrapped in DialogClickListener kind 4 rather than
                // passed straight to the dialog.
                DialogClickListener onClickListener = new DialogClickListener((DialogInterface.OnClickListener) extra4, 4);
                alertDialogBuilder.setSingleChoiceItems(items, checkedItem, onClickListener);
                alertDialogBuilder.setNegativeButton("取消", new app.update.DialogClickListener(4));
                alertDialogBuilder.create().show();
                return;
            case 4:
                // Kind 4: extra is the raw response body, extra3 holds the input field, progress
                // bar and status text, extra4 is the dialog to close on success, and target
                // supplies the parser activity.
                String responseData = (String) extra;
                DownloadSession downloadSession = (DownloadSession) extra3;
                TextInputLayout textInputLayout = (TextInputLayout) downloadSession.view;
                ProgressBar progressBar = (ProgressBar) downloadSession.list;
                TextView textView = (TextView) downloadSession.state;
                AppCompatDialog dialog = (AlertDialog) extra4;
                ParserCover parserCover = ((CoverParseCallback) target).parser;
                try {
                    JSONObject responseJson = new JSONObject(responseData);
                    // A missing code defaults to 500, so only an explicit 200 goes on to parsing;
                    // otherwise the server's msg, or a fixed fallback, is shown as the input
                    // field's error.
                    if (responseJson.optInt("code", 500) != 200) {
                        textInputLayout.setError("解析失败：" + responseJson.optString("msg", "出错"));
                    } else {
                        ParseResponse parseResponse = GsonHolder.getGson().fromJson(responseData, ParseResponse.class);
                        // When Gson leaves data null but the JSON has a data array, each array
                        // entry is read as a string into the image list, and the video and audio
                        // lists are set empty.
                        if (parseResponse.getData() == null && responseJson.has("data") && responseJson.optJSONArray("data") != null) {
                            parseResponse.setData(new ParseResponse.Data());
                            ArrayList arrayList = new ArrayList();
                            JSONArray optJSONArray = responseJson.optJSONArray("data");
                            while (i < optJSONArray.length()) {
                                arrayList.add(optJSONArray.optString(i));
                                i++;
                            }
                            parseResponse.getData().setImages(arrayList);
                            parseResponse.getData().setVideo_url(new ArrayList());
                            parseResponse.getData().setAudios(new ArrayList());
                        }
                        ParseResponse.Data data = parseResponse.getData();
                        // extra2 is another ParserCover, used as the Context for the toasts and
                        // the Intent.
                        ParserCover fallbackParser = (ParserCover) extra2;
                        // Empty means no data or all three lists null or empty; this path resets
                        // the views and the parsing flag itself because it returns before the
                        // shared reset below.
                        if (data == null || ((parseResponse.getData().getImages() == null || parseResponse.getData().getImages().isEmpty()) && ((parseResponse.getData().getAudios() == null || parseResponse.getData().getAudios().isEmpty()) && (parseResponse.getData().getVideo_url() == null || parseResponse.getData().getVideo_url().isEmpty())))) {
                            AppUtils.showFadingToast(fallbackParser, "解析内容为空");
                            textView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            parserCover.parsing = false;
                            return;
                        }
                        AppUtils.showFadingToast(fallbackParser, "解析成功");
                        // The whole ParseResponse goes to the resource list as the parseResponse
                        // extra; the dialog is dismissed and the parser activity finished only
                        // after the new activity is started.
                        Intent intent = new Intent(fallbackParser, ParserResourceListActiviy.class);
                        intent.putExtra("parseResponse", parseResponse);
                        intent.putExtra("title", "封面解析结果");
                        parserCover.startActivity(intent);
                        dialog.dismiss();
                        parserCover.finish();
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as malformed JSON, is shown as a
                    // format error on the input field instead of propagating.
                    e.printStackTrace();
                    textInputLayout.setError("解析失败，返回数据格式错误");
                }
                // Reached after a non-200 code, a success or an exception, so on those paths the
                // parsing flag and the progress views are reset.
                parserCover.parsing = false;
                textView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                return;
            default:
                // Default kind: same extras as kind 0, but target is a MediaIndexer whose baseUrl
                // must be the IngredientRecognitionActivity used for the report.
                MediaIndexer indexer = (MediaIndexer) target;
                ((Handler) extra).removeCallbacks((ActionRunnable) extra2);
                if (((boolean[]) extra3)[0]) {
                    DialogManager.getInstance().dismissLoadingDialog();
                } else {
                    DialogManager.getInstance().dismissProgressDialog();
                }
                ErrorReporter.reportException((Exception) extra4, new StringBuilder("解析AI响应失败："), ((IngredientRecognitionActivity) indexer.baseUrl).self);
                return;
        }
    }
}
