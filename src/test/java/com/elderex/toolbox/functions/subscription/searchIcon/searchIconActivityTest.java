package com.elderex.toolbox.functions.subscription.searchIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imagesearch.ImageSearchFragment;
import app.imagesearch.LoadCallback;

import com.elderex.toolbox.R;
import com.elderex.toolbox.functions.subscription.AddSubscriptionActivity;
import com.elderex.toolbox.testing.ScreenReader;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** 图标搜索, opened from a subscription's icon: the app store's results for the name are listed as icons to pick. */
@RunWith(RobolectricTestRunner.class)
public class searchIconActivityTest {

    /** Presses the row (the nearest clickable parent) of the text view showing the given text. */
    private static boolean pressRow(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pressRow(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Job: the subscription's name -> the app store page's apps are listed; a failed page leaves the empty hint. */
    @Test
    public void listsTheAppsOfTheStorePage() {
        AddSubscriptionActivity add = Robolectric.buildActivity(AddSubscriptionActivity.class).setup().get();
        ((EditText) add.bindings.bottomRightCorner).setText("微信");
        add.findViewById(R.id.addSubscriptionIconView).performClick();
        String sheet = ScreenReader.latestDialog();
        assertTrue(sheet, sheet.contains("全网智能搜索"));
        assertTrue(pressRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "全网智能搜索"));
        ShadowActivity.IntentForResult open = shadowOf(add).getNextStartedActivityForResult();
        searchIconActivity screen = Robolectric.buildActivity(searchIconActivity.class, open.intent).setup().get();
        ScreenReader.textOf(screen.getWindow().getDecorView());
        ImageSearchFragment apps = screen.tabFragments.get(0);
        assertEquals("应用", apps.searchType);
        assertEquals("微信", apps.keyword);

        new LoadCallback(apps, false, 2).onResponse(new Response.Builder()
                .request(new Request.Builder().url("http://m.appchina.com/search?keyword=微信").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("<li><h2><a href=\"/app/1\">微信</a></h2><img class=\"app-list-img\" src=\"https://img.example/wx.png\"></li>"
                        + "<li><h2><a href=\"/app/2\">微信输入法</a></h2><img class=\"app-list-img\" src=\"https://img.example/ime.png\"></li>",
                        MediaType.get("text/html"))).build());
        String shown = ScreenReader.textOf((RecyclerView) apps.binding.recyclerView);
        assertTrue(shown, shown.contains("微信\n") && shown.contains("微信输入法\n"));

        new LoadCallback(apps, false, 2).onFailure(new IOException("timeout"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((View) apps.binding.swipeRefreshLayout).getVisibility());
        assertEquals(View.INVISIBLE, ((View) apps.binding.progressBar).getVisibility());
    }
}
