package com.elderex.toolbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.adapter3.NoteViewHolder;
import app.media.CallbackDispatcher;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Xiaohongshu extractor: a post link (taken from the clipboard) -> the post's author and text. */
@RunWith(RobolectricTestRunner.class)
public class XiaohongshuExtractionActivityTest {

    /** Job: a copied share text fills the link; the service's post is listed with its author and text. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void takesTheCopiedLinkAndShowsThePost() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "看看 http://xhslink.com/a/Ab1 复制本条"));
        XiaohongshuExtractionActivity activity = Robolectric.buildActivity(XiaohongshuExtractionActivity.class).setup().get();
        assertEquals("看看 http://xhslink.com/a/Ab1 复制本条", activity.binding.searchInput.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        View extract = activity.binding.secondButton; // the button that says 提取
        assertTrue(extract.getHeight() > 0 && "提取".equals(String.valueOf(extract.getContentDescription())));
        // the list takes the free height, down to the link field at the foot of the screen; the views of 网页文本提取,
        // which shares the layout, are not shown
        assertTrue(ScreenReader.shownAndSized(activity.binding.recyclerView));
        assertEquals(ScreenReader.bottomInWindow((View) activity.findViewById(R.id.appBar).getParent()), ScreenReader.bottomInWindow(activity.binding.searchInput));
        for (int id : new int[] {R.id.websiteLinkExtractToolbar, R.id.websiteTextExtractCopyButton, R.id.extractButton,
                R.id.lottieCardActionButton, R.id.multiTypeContentText, R.id.infoText, R.id.urlEditText, R.id.weatherView}) {
            assertTrue(activity.getResources().getResourceName(id), !activity.findViewById(id).isShown());
        }
        extract.performClick();
        assertTrue(ScreenReader.await(() -> activity.items.size() == 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.items.size());
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 2000);
        NoteViewHolder row = (NoteViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("笔记 Ab1", row.title.getText().toString());
        assertEquals("链接 http://xhslink.com/a/Ab1 的笔记", row.desc.getText().toString());
        assertTrue(row.userId.getText().toString().startsWith("ID: "));
        assertEquals("笔记ID: Ab1", row.noteId.getText().toString());
    }

    /** A text naming the site without a link is refused by the service; a failed request is reported. */
    @Test
    public void failuresAreReported() throws Exception {
        ScreenReader.forgetSnackbars();
        XiaohongshuExtractionActivity activity = Robolectric.buildActivity(XiaohongshuExtractionActivity.class).setup().get();
        activity.binding.searchInput.setText("xiaohongshu.com 上的笔记");
        activity.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> "解析失败，请检查链接是否正确".equals(ScreenReader.snackbar(activity.binding.rootLayout))));

        // once that message has timed out, a failed request shows its own
        assertTrue(ScreenReader.settle(20, () -> ScreenReader.snackbar(activity.binding.rootLayout) == null));
        new CallbackDispatcher(activity, 18).onFailure(null, new IOException("timeout"));
        assertTrue(ScreenReader.await(() -> "网络请求失败: timeout".equals(ScreenReader.snackbar(activity.binding.rootLayout))));
    }

    /** A link of another site is refused before any request. */
    @Test
    public void otherLinksAreRefused() {
        XiaohongshuExtractionActivity activity = Robolectric.buildActivity(XiaohongshuExtractionActivity.class).setup().get();
        activity.binding.searchInput.setText("https://example.com/post");
        activity.binding.secondButton.performClick();
        assertEquals("请输入有效的小红书链接",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        assertEquals(0, activity.items.size());
    }
}
