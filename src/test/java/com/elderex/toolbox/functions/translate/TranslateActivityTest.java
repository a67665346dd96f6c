package com.elderex.toolbox.functions.translate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.browse2.ActionHolder;

import com.elderex.toolbox.database.TranslateRecord;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The translator: text sent for translation, the reply shown and kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    private static Response reply(String json) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json")))
                .build();
    }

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

    /** The server's translation is shown and saved with its source text and target language. */
    @Test
    public void theReplyIsShownAndKept() throws Exception {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        new ActionHolder(22, activity, "你好").onResponse(reply("{\"code\":200,\"data\":\"Hello\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", activity.binding.resultText.getText().toString());
        List<TranslateRecord> records = LitePal.findAll(TranslateRecord.class);
        TranslateRecord last = records.get(records.size() - 1);
        assertEquals("你好", last.getSourceText());
        assertEquals("Hello", last.getTranslatedText());
        assertEquals("英语", last.getTargetLanguage());
    }

    /** A reply with an error code shows the server's message and keeps nothing. */
    @Test
    public void anErrorReplyIsReported() throws Exception {
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        int before = LitePal.findAll(TranslateRecord.class).size();
        new ActionHolder(22, activity, "你好").onResponse(reply("{\"code\":500,\"msg\":\"额度不足\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("翻译失败：额度不足",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        assertEquals(before, LitePal.findAll(TranslateRecord.class).size());
    }
}
