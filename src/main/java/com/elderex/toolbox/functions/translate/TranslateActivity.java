package com.elderex.toolbox.functions.translate;


import app.habit.FocusChangeHandler;


import binding.TranslateBinding;

import app.ThemedActivity;

import app.search.SearchEditorActionListener;

import app.ui3.OptionsScreen;

import app.selection.OptionItem;

import translate.TranslateClickListener;
import translate.TranslateResultCallback;

import app.font.FontConfig;

import http.HttpClient;

import app.browse2.ActionHolder;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.util.AppUtils;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import android.content.Context;

public class TranslateActivity extends ThemedActivity {
    public static final int DEFAULT_CODE = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_FLAG = 0;
    public TranslateBinding binding;
    public String sourceLanguage = "自动检测";
    public String targetLanguage = "英语";
    public TextToSpeech tts;
    public final ArrayList<String> languages = new ArrayList<>(2);
    public final HashMap<String, String> languageCodes;

    public TranslateActivity() {
        this.languages.add("自动检测");
        this.languages.add("中文");
        this.languages.add("英语");
        this.languages.add("法语");
        this.languages.add("粤语");
        this.languages.add("日语");
        this.languages.add("韩语");
        this.languages.add("俄语");
        this.languages.add("德语");
        this.languages.add("西班牙语");
        HashMap<String, String> languageCodeMap = new HashMap<>();
        languageCodeMap.put("中文", "zh");
        languageCodeMap.put("英语", "en");
        languageCodeMap.put("法语", "fra");
        languageCodeMap.put("粤语", "yue");
        languageCodeMap.put("日语", "jp");
        languageCodeMap.put("韩语", "kor");
        languageCodeMap.put("俄语", "ru");
        languageCodeMap.put("德语", "de");
        languageCodeMap.put("西班牙语", "spa");
        languageCodeMap.put("自动检测", "auto");
        this.languageCodes = languageCodeMap;
    }

    public final void showLanguagePicker(boolean forSource) {
        ArrayList<OptionItem> options = new ArrayList<>();
        Iterator<String> it = ((Iterable<String>) this.languages).iterator();
        while (it.hasNext()) {
            options.add(new OptionItem(it.next()));
        }
        new OptionsScreen(self, options, forSource ? this.sourceLanguage : this.targetLanguage, app.text.UrlBuilder.buildTitle(new StringBuilder("\u9009\u62e9"), forSource ? "\u6e90" : "\u76ee\u6807", "\u8bed\u8a00"), new TranslateResultCallback(this, forSource)).show();
    }

    public final void translateText(String text) {
        if (!UserSession.isLoggedIn()) {
            FontConfig.showLoginPrompt(self);
            return;
        }
        String trim = text.replace("\n", " ").replaceAll("[\u0000-\u001F]", "").trim();
        if (trim.isEmpty()) {
            AppUtils.showFadingToast(self, "请输入要翻译的文本");
            return;
        }
        this.binding.toolbar.setTitle("翻译中...");
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.binding.translateButton.setVisibility(View.GONE);
        String fromCode = this.languageCodes.get(this.sourceLanguage);
        String toCode = this.languageCodes.get(this.targetLanguage);
        HashMap<String, String> languageCodeMap = new HashMap<>();
        languageCodeMap.put("from", fromCode);
        languageCodeMap.put("to", toCode);
        languageCodeMap.put("text", trim);
        HttpClient.getInstance().post("https://api.toolbox.example/api3/tool/api/translateApi", languageCodeMap, new ActionHolder(22, this, trim));
    }

    public final void updateResultVisibility(String result) {
        if (!result.isEmpty()) {
            this.binding.resultLayout.setVisibility(View.VISIBLE);
            this.binding.translateButton.setVisibility(View.GONE);
            return;
        }
        this.binding.resultLayout.setVisibility(View.GONE);
        this.binding.translateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(2131558690, null, false);
        int id = 2131362168;
        MaterialButton clearButton = (MaterialButton) views.ViewFinder.findView(root, 2131362168);
        if (clearButton != null) {
            id = 2131362170;
            MaterialButton copyButton = (MaterialButton) views.ViewFinder.findView(root, 2131362170);
            if (copyButton != null) {
                id = 2131362197;
                MaterialButton sourceLangButton = (MaterialButton) views.ViewFinder.findView(root, 2131362197);
                if (sourceLangButton != null) {
                    id = 2131362260;
                    MaterialButton speakButton = (MaterialButton) views.ViewFinder.findView(root, 2131362260);
                    if (speakButton != null) {
                        id = 2131362214;
                        MaterialButton swapButton = (MaterialButton) views.ViewFinder.findView(root, 2131362214);
                        if (swapButton != null) {
                            id = 2131362215;
                            MaterialButton targetLangButton = (MaterialButton) views.ViewFinder.findView(root, 2131362215);
                            if (targetLangButton != null) {
                                id = 2131362262;
                                MaterialButton translateButton = (MaterialButton) views.ViewFinder.findView(root, 2131362262);
                                if (translateButton != null) {
                                    id = 2131362481;
                                    if (((ConstraintLayout) views.ViewFinder.findView(root, 2131362481)) != null) {
                                        id = 2131362500;
                                        ConstraintLayout resultLayout = (ConstraintLayout) views.ViewFinder.findView(root, 2131362500);
                                        if (resultLayout != null) {
                                            id = 2131362677;
                                            EditText inputText = (EditText) views.ViewFinder.findView(root, 2131362677);
                                            if (inputText != null) {
                                                id = 2131363039;
                                                if (((ImageView) views.ViewFinder.findView(root, 2131363039)) != null) {
                                                    id = 2131363502;
                                                    if (((NestedScrollView) views.ViewFinder.findView(root, 2131363502)) != null) {
                                                        id = 2131363694;
                                                        ProgressBar progressBar = (ProgressBar) views.ViewFinder.findView(root, 2131363694);
                                                        if (progressBar != null) {
                                                            id = 2131363993;
                                                            LinearLayout resultContainer = (LinearLayout) views.ViewFinder.findView(root, 2131363993);
                                                            if (resultContainer != null) {
                                                                id = 2131364469;
                                                                MaterialToolbar toolbar = (MaterialToolbar) views.ViewFinder.findView(root, 2131364469);
                                                                if (toolbar != null) {
                                                                    id = 2131364505;
                                                                    TextView resultText = (TextView) views.ViewFinder.findView(root, 2131364505);
                                                                    if (resultText != null) {
                                                                        this.binding = new TranslateBinding((ConstraintLayout) root, clearButton, copyButton, sourceLangButton, speakButton, swapButton, targetLangButton, translateButton, resultLayout, inputText, progressBar, resultContainer, toolbar, resultText);
                                                                        setContentView((View) (ConstraintLayout) root);
                                                                        getWindow().setNavigationBarColor(app.theme2.CommonUtils.resolveIntAttr(self, 2130969679, -16777216));
                                                                        setSupportActionBar(this.binding.toolbar);
                                                                        this.binding.toolbar.setNavigationOnClickListener(new TranslateClickListener(this, 0));
                                                                        this.binding.sourceLangButton.setOnClickListener(new TranslateClickListener(this, 2));
                                                                        this.binding.targetLangButton.setOnClickListener(new TranslateClickListener(this, 3));
                                                                        this.binding.speakButton.setOnClickListener(new TranslateClickListener(this, 4));
                                                                        this.binding.inputText.setOnEditorActionListener(new SearchEditorActionListener(this, 1));
                                                                        this.binding.inputText.setOnFocusChangeListener(new FocusChangeHandler(this, 3));
                                                                        this.binding.clearButton.setOnClickListener(new TranslateClickListener(this, 5));
                                                                        this.binding.copyButton.setOnClickListener(new TranslateClickListener(this, 6));
                                                                        this.binding.translateButton.setOnClickListener(new TranslateClickListener(this, 7));
                                                                        this.binding.inputText.addTextChangedListener(new app.brateno.FunctionTextWatcher(this, 6));
                                                                        this.binding.toolbar.setOnMenuItemClickListener(new app.dispatch4.ListenerDispatcher(this, 3));
                                                                        this.tts = new TextToSpeech(this, new app.news.TtsInitListener(this, 3));
                                                                        this.binding.swapButton.setOnClickListener(new TranslateClickListener(this, 1));
                                                                        if (getIntent().hasExtra("source_text")) {
                                                                            String stringExtra = getIntent().getStringExtra("source_text");
                                                                            String stringExtra2 = getIntent().getStringExtra("translated_text");
                                                                            String stringExtra3 = getIntent().getStringExtra("target_language");
                                                                            this.binding.inputText.setText(stringExtra);
                                                                            this.binding.resultText.setText(stringExtra2);
                                                                            this.binding.resultContainer.setVisibility(View.VISIBLE);
                                                                            this.targetLanguage = stringExtra3;
                                                                            this.binding.targetLangButton.setText(stringExtra3);
                                                                        } else if (getIntent().hasExtra("text")) {
                                                                            String stringExtra4 = getIntent().getStringExtra("text");
                                                                            this.binding.inputText.setText(stringExtra4);
                                                                            translateText(stringExtra4);
                                                                        } else {
                                                                            this.binding.inputText.requestFocus();
                                                                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.binding.inputText, InputMethodManager.SHOW_IMPLICIT);
                                                                        }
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
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131689528, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
            this.tts.shutdown();
        }
        super.onDestroy();
    }
}
