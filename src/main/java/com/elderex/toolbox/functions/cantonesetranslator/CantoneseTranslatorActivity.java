/*
 * Provides a screen that translates text between Cantonese and Mandarin by sending it to a remote
 * AI endpoint. onCreate builds the view and wires the toolbar, the input watcher and four buttons
 * to listener objects. It also prefills the input from an optional "text" intent extra.
 * translate() turns on the loading state, checks membership expiry, and builds a JSON body from a
 * direction-specific system prompt plus the user text. It then enqueues an OkHttp POST whose
 * result goes to a callback built around this activity, while setLoading() and onDestroy() manage
 * the shared loading dialog and the button state.
 */
package com.elderex.toolbox.functions.cantonesetranslator;

import app.ThemedActivity;

import app.mivivan.ActivityTextWatcher;

import app.binding.CantoneseTranslatorBinding;

import app.cache2.ActionCallback;

import app.cache2.CallbackDispatcher;

import app.translate.HttpClientHolder;

import app.translate.TranslatorClickListener;

import app.ui3.DialogManager;

import app.util.UserSession;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elderex.toolbox.entity.MoonshotRequest;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.checks.Preconditions;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粤语互译功能Activity
 */
public class CantoneseTranslatorActivity extends ThemedActivity {

    // 模式常量
    public static final int DEFAULT_MODE = 0;

    // View Binding
    public CantoneseTranslatorBinding binding;

    // API客户端和线程处理
    public HttpClientHolder apiClient;
    /**
     * Single-thread executor owned by this activity; it is shut down in onDestroy, so no task may
     * be submitted after that.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate view using View Binding
        binding = CantoneseTranslatorBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);

        // 设置工具栏
        binding.toolbar.setTitle("粤语互译");
        binding.toolbar.setNavigationOnClickListener(new TranslatorClickListener(this, 0));

        // 设置文本变化监听
        binding.inputText.addTextChangedListener(new ActivityTextWatcher(this, 16));

        // 设置清空按钮点击事件
        binding.thirdButton.setOnClickListener(new TranslatorClickListener(this, 1));

        // 设置按钮点击事件
        binding.firstButton.setOnClickListener(new TranslatorClickListener(this, 2));
        binding.secondButton.setOnClickListener(new TranslatorClickListener(this, 3));
        binding.fourthButton.setOnClickListener(new TranslatorClickListener(this, 4));

        // 初始化API客户端
        apiClient = new HttpClientHolder();

        // 如果有初始文本，设置它
        if (getIntent().hasExtra("text")) {
            // The text watcher is attached above, so setting this prefilled text also fires it.
            String initialText = getIntent().getStringExtra("text");
            binding.inputText.setText(initialText);
        }
    }

    /**
     * 设置加载状态
     */
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            // 显示加载动画
            DialogManager.getInstance().showLoadingDialog(this, "正在翻译...");
        } else {
            // 隐藏加载动画
            DialogManager.getInstance().dismissLoadingDialog();
        }

        // 禁用/启用按钮
        boolean enabled = !isLoading;
        // Only the first, second and fourth buttons are toggled; the third (clear) button stays
        // usable while a request is in flight.
        binding.firstButton.setEnabled(enabled);
        binding.secondButton.setEnabled(enabled);
        binding.fourthButton.setEnabled(enabled);
    }

    /**
     * 翻译文本
     *
     * @param text 待翻译文本
     * @param mode true 时粤语转普通话，false 时普通话转粤语
     */
    public final void translate(String text, boolean mode) {
        // Loading is shown before the membership check, so the expired branch must turn it off
        // again before returning.
        setLoading(true);

        //判断会员是否到期
        if (UserSession.getVipExpireTime() < System.currentTimeMillis()) {
            setLoading(false);
            Preconditions.showVipExpired(this);
            return;
        }

        CallbackDispatcher callback = new CallbackDispatcher(this, 16);

        // 根据模式选择提示词
        String systemPrompt;

        // The Cantonese-to-Mandarin prompt is the default and is replaced only when mode is false.
        systemPrompt = "你是一位精通粤语和普通话的专业翻译。请将用户输入的粤语文本翻译成准确、自然的普通话。请直接输出翻译结果，不要添加任何解释或前导语。如果内容已经是普通话，请注明'输入内容似乎已经是普通话'，然后给出最准确的理解。";

        if (!mode) {
            systemPrompt = "你是一位精通粤语和普通话的专业翻译。请将用户输入的普通话文本翻译成准确、地道的粤语。请使用粤语的书面形式（常用粤字）翻译，注意保留粤语中特有的语气词和表达方式。请直接输出翻译结果，不要添加任何解释或前导语。如果内容已经是粤语，请注明'输入内容似乎已经是粤语'，然后给出最准确的理解。";
        }


        // 构建API请求数据
        ArrayList<MoonshotRequest.Message> messages = new ArrayList<>();
        // The system instruction is added before the user text, so it comes first in the messages
        // array.
        messages.add(new MoonshotRequest.Message("system", systemPrompt));
        messages.add(new MoonshotRequest.Message("user", text));

        JSONObject jsonBody = new JSONObject();
        try {
            // A low temperature of 0.3 keeps the model output close to deterministic, which suits
            // translation.
            jsonBody.put("model", "moonshot-v1-8k");
            jsonBody.put("temperature", 0.3);

            JSONArray jsonMessages = new JSONArray();
            for (MoonshotRequest.Message msg : messages) {
                JSONObject messageObj = new JSONObject();
                messageObj.put("role", msg.getRole());
                messageObj.put("content", msg.getContent());
                jsonMessages.put(messageObj);
            }
            jsonBody.put("messages", jsonMessages);
        } catch (JSONException e) {
            // If the JSON cannot be built, the error goes through the same dispatcher and no
            // request is sent.
            callback.onError("构建请求数据失败: " + e.getMessage());
            return;
        }

        // 发送请求，结果交由回调处理
        String requestJson = jsonBody.toString();
        RequestBody requestBody = RequestBody.create(requestJson, okhttp3.MediaType.parse("application/json; charset=utf-8"));
        Request.Builder builder = new Request.Builder();
        builder.url("https://api.vendor.example/api3/tool/api/aiApi");
        // The session token is sent in a Token header, and the body is posted as UTF-8 JSON.
        builder.header("Token", UserSession.getToken());
        builder.post(requestBody);
        Request request = builder.build();
        // enqueue returns at once and runs the call on OkHttp's own threads; the outcome is
        // delivered through the ActionCallback that wraps the dispatcher created above.
        apiClient.client.newCall(request).enqueue(new ActionCallback(callback, 16));
    }


    @Override
    public final void onDestroy() {
        // After the superclass teardown, the executor is stopped and any loading dialog is
        // dismissed so it does not outlive the screen. Binding is cleared last, so nothing may
        // touch it afterwards.
        super.onDestroy();

        // 关闭线程池
        executor.shutdown();

        // 关闭加载对话框
        DialogManager.getInstance().dismissLoadingDialog();

        // 释放View Binding
        binding = null;
    }
}
