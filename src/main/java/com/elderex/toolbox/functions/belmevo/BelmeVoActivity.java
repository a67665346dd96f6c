/*
 * Presents a screen where the user types text, picks a Chinese dialect and sends the text to a
 * remote chat-completion endpoint for translation between that dialect and Mandarin, in either
 * direction. onCreate inflates the layout, checks each required child view, wraps them in a
 * binding and wires a text watcher plus click listeners, each built with this activity and an
 * integer code. showDialectPicker and translate both read the shared dialect field, the first to
 * mark the current choice and the second to pick a system prompt before posting a JSON request
 * with the session token. setLoading brackets that request by toggling a shared loading dialog and
 * several buttons, and onDestroy shuts down the executor, dismisses the dialog and drops the
 * binding.
 */
package com.elderex.toolbox.functions.belmevo;

import app.databinding.ActivityImageToBase64Binding;

import app.math.DecimalMath;

import app.ThemedActivity;

import app.callbacks3.CallbackDispatcher;

import app.brateno.FunctionTextWatcher;

import app.selection.OptionItem;

import app.toolbox.callbacks.ToolboxCallback;

import app.ui3.OptionsScreen;
import app.ui3.DialogManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.UserSession;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.entity.MoonshotRequest;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.checks.Preconditions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.RequestBody;

import app.text.StringUtils;

import app.text.UrlBuilder;

import app.actions.ActionRunnable;

import views.ViewFinder;

import app.belmevo.BelmeVoClickListener;
import app.belmevo.TranslatorApiClient;

public class BelmeVoActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int NONE = 0;

    /**
     * Holds views only after onCreate finishes successfully; onDestroy sets it back to null.
     */
    public ActivityImageToBase64Binding binding;
    public TranslatorApiClient translatorClient;

    /**
     * Starts as the automatic option, is shown on dialectButton during onCreate, and is read by
     * both showDialectPicker and translate.
     */
    public String dialect = "自动"; // 当前选择的方言

    /**
     * Backed by one worker thread; onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Bound to the main looper, the thread that owns the views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root becomes the content view only
        // through setContentView further down.
        View view = getLayoutInflater().inflate(2131558504, null, false);
        // Updated before each lookup so that, if a lookup returns null, the exception at the end
        // names the first view that was absent.
        int missingId = 2131362166;
        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362166);
        if (actionButton != null) {
            missingId = 2131362167;
            // The LinearLayout and both FrameLayouts are only checked for presence and are not
            // passed to the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362167) != null) {
                missingId = 2131362168;
                ImageButton iconButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362168);
                if (iconButton != null) {
                    missingId = 2131362175;
                    MaterialButton dialectButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362175);
                    if (dialectButton != null) {
                        missingId = 2131362176;
                        MaterialButton translateButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362176);
                        if (translateButton != null) {
                            missingId = 2131362216;
                            MaterialButton reverseTranslateButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131362216);
                            if (reverseTranslateButton != null) {
                                missingId = 2131363114;
                                EditText inputText = (EditText) ViewFinder.findChildViewById(view, 2131363114);
                                if (inputText != null) {
                                    missingId = 2131363117;
                                    if ((FrameLayout) ViewFinder.findChildViewById(view, 2131363117) != null) {
                                        missingId = 2131363582;
                                        if ((FrameLayout) ViewFinder.findChildViewById(view, 2131363582) != null) {
                                            missingId = 2131363583;
                                            TextView resultText = (TextView) ViewFinder.findChildViewById(view, 2131363583);
                                            if (resultText != null) {
                                                missingId = 2131364469;
                                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                                                if (toolbar != null) {
                                                    // Assumes the layout root is a ConstraintLayout; any
                                                    // other root type makes this cast throw
                                                    // ClassCastException.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    binding = new ActivityImageToBase64Binding(root, actionButton, iconButton,
                                                            dialectButton, translateButton, reverseTranslateButton,
                                                            inputText, resultText, toolbar);
                                                    setContentView(root);

                                                    binding.toolbar.setTitle("方言翻译");
                                                    binding.dialectButton.setText(dialect);

                                                    // One listener class serves toolbar navigation and
                                                    // five buttons, told apart by the codes 0 to 5.
                                                    binding.toolbar.setNavigationOnClickListener(new BelmeVoClickListener(this, 0));
                                                    binding.inputText.addTextChangedListener(new FunctionTextWatcher(this, 22));
                                                    binding.actionButton.setOnClickListener(new BelmeVoClickListener(this, 1));
                                                    binding.dialectButton.setOnClickListener(new BelmeVoClickListener(this, 2));
                                                    binding.translateButton.setOnClickListener(new BelmeVoClickListener(this, 3));
                                                    binding.reverseTranslateButton.setOnClickListener(new BelmeVoClickListener(this, 4));
                                                    binding.iconButton.setOnClickListener(new BelmeVoClickListener(this, 5));

                                                    // 初始化API客户端
                                                    translatorClient = new TranslatorApiClient();

                                                    // The watcher is added before this setText, so
                                                    // pre-filled text from the launching intent also
                                                    // reaches it.
                                                    if (getIntent().hasExtra("text")) {
                                                        String text = getIntent().getStringExtra("text");
                                                        binding.inputText.setText(text);
                                                    }
                                                    // Reached only when all eleven lookups succeed; it
                                                    // skips the exception below.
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
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Builds eleven options and flags each one whose label equals dialect, so one is flagged when
     * dialect matches a label and none otherwise; the choice is handed back through a
     * CallbackDispatcher created with code 15.
     */
    public final void showDialectPicker() {
        ArrayList<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem("自动", dialect.equals("自动")));
        options.add(new OptionItem("粤语", dialect.equals("粤语")));
        options.add(new OptionItem("四川话", dialect.equals("四川话")));
        options.add(new OptionItem("湖南话", dialect.equals("湖南话")));
        options.add(new OptionItem("河南话", dialect.equals("河南话")));
        options.add(new OptionItem("上海话", dialect.equals("上海话")));
        options.add(new OptionItem("北京话", dialect.equals("北京话")));
        options.add(new OptionItem("东北话", dialect.equals("东北话")));
        options.add(new OptionItem("山东话", dialect.equals("山东话")));
        options.add(new OptionItem("闽南话", dialect.equals("闽南话")));
        options.add(new OptionItem("客家话", dialect.equals("客家话")));
        new OptionsScreen(this, options, dialect, "选择方言", new CallbackDispatcher(this, 15)).show();
    }

    /**
     * While loading, the translate, reverse, icon and dialect buttons are disabled; actionButton
     * and the input field are left unchanged.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            DialogManager.getInstance().showLoadingDialog(this, "正在翻译...");
        } else {
            DialogManager.getInstance().dismissLoadingDialog();
        }
        binding.translateButton.setEnabled(!loading);
        binding.reverseTranslateButton.setEnabled(!loading);
        binding.iconButton.setEnabled(!loading);
        binding.dialectButton.setEnabled(!loading);

    }

    /**
     * isDialectToMandarin selects the direction; true means dialect text in, Mandarin out.
     */
    public final void translate(String text, boolean isDialectToMandarin) {
        setLoading(true);
        // 已过期：恢复按钮并提示
        if (UserSession.getExpireTime() < System.currentTimeMillis()) {
            setLoading(false);
            Preconditions.showExpiredDialog(this);
            return;
        }

        // 调用API进行翻译
        TranslatorApiClient client = translatorClient;
        // Copied once so every prompt fragment below uses the same dialect value.
        String currentDialect = dialect;
        // The same callback and code 17 are used for a JSON build error and for the network
        // response.
        ToolboxCallback callback = new ToolboxCallback(this, 17);
        ArrayList<MoonshotRequest.Message> messages = new ArrayList<>();
        String systemPrompt;
        // Two spellings count as automatic; Mandarin-to-dialect in that mode asks for Cantonese
        // output because no target dialect is known.
        if (currentDialect.equals("自动检测") || currentDialect.equals("自动")) {
            systemPrompt = isDialectToMandarin
                    ? "你是一位精通中国各地方言和普通话的专业翻译。请将用户输入的方言文本翻译成准确、自然的普通话。首先识别用户输入的是哪种方言，然后翻译成普通话。请直接输出翻译结果，不要添加任何解释或前导语。如果内容已经是普通话，请注明'输入内容似乎已经是普通话'，然后给出最准确的理解。"
                    : "你是一位精通中国各地方言和普通话的专业翻译。请尝试将用户输入的普通话文本翻译成某种中国地方方言。由于无法确定用户希望翻译成哪种方言，请给出粤语的翻译结果。请使用方言的书面形式（常用方言用字）翻译，注意保留方言中特有的语气词和表达方式。请直接输出翻译结果，不要添加任何解释或前导语。";
        } else if (isDialectToMandarin) {
            // With dialect 粤语 and this direction, the prompt names Cantonese twice: once as the
            // translator's skill and once as the language of the input.
            systemPrompt = StringUtils.concat("你是一位精通", currentDialect,
                    "和普通话的专业翻译。请将用户输入的",
                    currentDialect,
                    "文本翻译成准确、自然的普通话。请直接输出翻译结果，不要添加任何解释或前导语。如果内容已经是普通话，请注明'输入内容似乎已经是普通话'，然后给出最准确的理解。");
        } else {
            // The prompt is assembled by three helper calls that share one builder, with the
            // dialect passed five times in total.
            StringBuilder builder = StringUtils.builderOf("你是一位精通", currentDialect,
                    "和普通话的专业翻译。请将用户输入的普通话文本翻译成准确、地道的",
                    currentDialect, "。请使用");
            DecimalMath.appendAll(builder, currentDialect,
                    "的书面形式（常用方言用字）翻译，注意保留方言中特有的语气词和表达方式。请直接输出翻译结果，不要添加任何解释或前导语。如果内容已经是",
                    currentDialect, "，请注明'输入内容似乎已经是");
            systemPrompt = UrlBuilder.appendAndBuild(builder, currentDialect, "'，然后给出最准确的理解。");
        }
        // The system instruction goes first and the user's text second.
        messages.add(new MoonshotRequest.Message("system", systemPrompt));
        messages.add(new MoonshotRequest.Message("user", text));
        JSONObject requestJson = new JSONObject();
        try {
            // A temperature of 0.3 keeps the model's output low in randomness.
            requestJson.put("model", "moonshot-v1-8k");
            requestJson.put("temperature", 0.3);
            JSONArray messageArray = new JSONArray();
            for (MoonshotRequest.Message message : messages) {
                JSONObject messageJson = new JSONObject();
                messageJson.put("role", message.getRole());
                messageJson.put("content", message.getContent());
                messageArray.put(messageJson);
            }
            requestJson.put("messages", messageArray);
        } catch (JSONException e) {
            // Reports the failure through the callback and returns before any network request is
            // made.
            callback.onError("构建请求数据失败: " + e.getMessage());
            return;
        }
        String json = requestJson.toString();
        // Sends the serialized JSON as a UTF-8 application/json body.
        RequestBody requestBody = RequestBody.create(json, okhttp3.MediaType.parse("application/json; charset=utf-8"));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api.toolbox.example/api3/tool/api/aiApi");
        // The session token authenticates the call through a custom Token header.
        requestBuilder.header("Token", UserSession.getToken());
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();
        // enqueue returns at once; OkHttp runs the call on its own threads and delivers the
        // outcome to the ActionRunnable that wraps the callback.
        client.client.newCall(request).enqueue(new ActionRunnable(callback, 17));
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown rejects new tasks but lets tasks already submitted finish.
        executor.shutdown();
        // Dismissed here so the shared loading dialog does not outlive this activity if it is
        // destroyed mid-request.
        DialogManager.getInstance().dismissLoadingDialog();
        // Clearing the binding lets the destroyed view tree be collected; any later use of binding
        // would hit null.
        binding = null;
    }
}
