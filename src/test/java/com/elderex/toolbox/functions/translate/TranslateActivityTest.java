package com.elderex.toolbox.functions.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elderex.toolbox.database.TranslateRecord;
import com.google.android.material.appbar.MaterialToolbar;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.SignIn;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The translator: text sent for translation, the reply shown and kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    /** A user who is not logged in is sent to the login screen instead of translating. */
    @Test
    public void translatingNeedsALogin() {
        MMKV.defaultMMKV().encode("policy", 1);
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = (EditText) activity.binding.inputText;
        input.setText("你好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(fastLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static TranslateActivity signedInTranslator() throws Exception {
        assertTrue(SignIn.withEmail("fanyi@mail.example", "secret1"));
        return Robolectric.buildActivity(TranslateActivity.class).setup().get();
    }

    private static void send(TranslateActivity activity, String text) {
        EditText input = (EditText) activity.binding.inputText;
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The server's translation is shown, copied by 复制结果 and saved with its source text and target language. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theTranslationIsShownAndKept() throws Exception {
        TranslateActivity activity = signedInTranslator();
        shadowOf(Looper.getMainLooper()).idle();
        // the picture between the input and the translation shows on the phone
        android.widget.ImageView arrow = activity.findViewById(com.elderex.toolbox.R.id.translateImageView);
        assertTrue(ScreenReader.showsPicture(arrow));
        send(activity, "你好");
        assertTrue(ScreenReader.await(() -> activity.binding.resultText.getText().length() > 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((View) activity.binding.resultLayout).getHeight() > 0); // the input's 朗读 and 复制
        assertTrue(((View) activity.binding.resultContainer).getHeight() > 0); // the translation and its buttons
        assertEquals("[英语] 你好", activity.binding.resultText.getText().toString());
        ((View) activity.binding.speakButton).performClick(); // 复制结果
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[英语] 你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        List<TranslateRecord> records = LitePal.findAll(TranslateRecord.class);
        TranslateRecord last = records.get(records.size() - 1);
        assertEquals("你好", last.getSourceText());
        assertEquals("[英语] 你好", last.getTranslatedText());
        assertEquals("英语", last.getTargetLanguage());
    }

    /** The lines of a text are sent as words apart, not glued together. */
    @Test
    public void linesAreSentAsSeparateWords() throws Exception {
        TranslateActivity activity = signedInTranslator();
        send(activity, "你好\n世界");
        assertTrue(ScreenReader.await(() -> activity.binding.resultText.getText().length() > 0));
        assertEquals("[英语] 你好 世界", activity.binding.resultText.getText().toString());
    }

    /** Job: an empty text (the input takes focus on opening) or a blank one sent is refused and the screen stays ready. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anEmptyTextLeavesTheScreenReady() throws Exception {
        TranslateActivity activity = signedInTranslator();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialToolbar toolbar = (MaterialToolbar) activity.binding.toolbar;
        View paste = (View) activity.binding.translateButton;
        assertTrue(toolbar.isShown() && toolbar.getWidth() > 0 && toolbar.getHeight() > 0);
        assertTrue(paste.isShown() && paste.getWidth() > 0 && paste.getHeight() > 0);
        assertFalse(((View) activity.binding.progressBar).isShown());
        assertEquals("请输入要翻译的文本", ScreenReader.latestToast());

        CharSequence title = toolbar.getTitle();
        send(activity, "  ");
        assertEquals(title, toolbar.getTitle());
        assertFalse(((View) activity.binding.progressBar).isShown());
    }

    /** The server refuses 自动检测 as the target language (digits keep the chosen target): its message is shown, nothing kept. */
    @Test
    public void aRefusedTranslationIsReported() throws Exception {
        TranslateActivity activity = signedInTranslator();
        int before = LitePal.findAll(TranslateRecord.class).size();
        ((View) activity.binding.targetLangButton).performClick();
        assertTrue(ScreenReader.clickInLatestDialog("自动检测"));
        send(activity, "2024");
        ScreenReader.await(() -> String.valueOf(ScreenReader.latestToast()).startsWith("翻译失败"));
        assertEquals("翻译失败：不支持的目标语言：auto", ScreenReader.latestToast());
        assertEquals(before, LitePal.findAll(TranslateRecord.class).size());
    }
}
