/*
 * Handles taps on the translate screen, with the index chosen at construction picking the action.
 * 0 closes the screen, 1 and 5 speak or stop the result and input text, and 2 and 3 open the
 * source and target language pickers. 4 and 6 copy the result and input text, and any other index
 * pastes the clipboard into the input box. Speech and copy read straight from the bound text
 * views, so they act on what is shown at tap time.
 */
package translate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import android.content.Context;

public final class TranslateClickListener implements View.OnClickListener {
    public final TranslateActivity activity;
    public final int index;

    public TranslateClickListener(TranslateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TranslateActivity activity = this.activity;
        Bundle bundle;
        ClipboardManager clipboard;
        ClipData clipData;
        switch (this.index) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Speech needs a text-to-speech engine and non-empty result text. Otherwise the
                // user gets the nothing-to-read toast instead.
                if (activity.tts != null && !activity.binding.resultText.getText().toString().isEmpty()) {
                    // isSpeaking is true for any utterance, so a tap while the input text is being
                    // read also stops it, and only this button's icon is reset.
                    if (activity.tts.isSpeaking()) {
                        activity.tts.stop();
                        // Same icon resource that SpeakIconTask sets for modes other than 1.
                        activity.binding.resultSpeakButton.setIconResource(2131231644);
                    } else {
                        bundle = new Bundle();
                        bundle.putString("utteranceId", "result");
                        // QUEUE_FLUSH drops anything still queued. The id "result" must match,
                        // since SpeakIconTask only updates buttons for "input" and "result".
                        activity.tts.speak(activity.binding.resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, bundle, "result");
                    }

                    return;
                }

                AppUtils.showFadingToast(activity.context, "没有可朗读的内容");
                return;
            case 2:
                activity.showLanguagePicker(true);
                return;
            case 3:
                activity.showLanguagePicker(false);
                return;
            case 4:
                clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Unlike case 6, this copies even when the result is empty, passing the
                // CharSequence itself.
                clipData = ClipData.newPlainText("翻译结果", activity.binding.resultText.getText());
                clipboard.setPrimaryClip(clipData);
                AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
                return;
            case 5:
                String inputContent = activity.binding.inputText.getText().toString();
                // Mirrors case 1 for the input box, reading its text once so the check and the
                // spoken text match.
                if (activity.tts != null && !inputContent.isEmpty()) {
                    if (activity.tts.isSpeaking()) {
                        activity.tts.stop();
                        activity.binding.inputSpeakButton.setIconResource(2131231644);
                    } else {
                        bundle = new Bundle();
                        bundle.putString("utteranceId", "input");
                        activity.tts.speak(inputContent, TextToSpeech.QUEUE_FLUSH, bundle, "input");
                    }

                    return;
                }

                AppUtils.showFadingToast(activity.context, "没有可朗读的内容");
                return;
            case 6:
                String copyText = activity.binding.inputText.getText().toString();
                // An empty input copies nothing and shows no toast.
                if (!copyText.isEmpty()) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData inputClip = ClipData.newPlainText("输入文本", copyText);
                    clipboardManager.setPrimaryClip(inputClip);
                    AppUtils.showFadingToast(activity.context, "已复制到剪贴板");
                }

                return;
            default:
                // 粘贴剪贴板文本到输入框
                clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the clip's first item is read. getText is null for non-text items such as
                // URIs, and then the input box is left unchanged.
                if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null) {
                    clipData = clipboard.getPrimaryClip();
                    CharSequence clipContent = clipData.getItemAt(0).getText();
                    if (clipContent != null) {
                        String clipText = clipContent.toString();
                        activity.binding.inputText.setText(clipText);
                        // Moves the cursor to the end of the pasted text, e.g. position 5 for
                        // hello.
                        activity.binding.inputText.setSelection(clipText.length());
                    }
                }

                return;
        }
    }
}
