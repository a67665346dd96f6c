package com.elderex.toolbox.functions.companyquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.companyquery.CompanyDetailUpdater;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The company detail screen: the query service's record of one company, shown as labelled rows. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {

    private static CompanyDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
                .putExtra("keyword", "示例").putExtra("company_id", id);
        return Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
    }

    /** The value of the last row with this label: the rows of the latest record shown. */
    private static String valueOf(LinearLayout rows, String label) {
        for (int i = rows.getChildCount() - 1; i >= 0; i--) {
            View row = rows.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.label)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.value)).getText().toString();
            }
        }
        return null;
    }

    /** A record from the service fills the title, the description and the info rows. */
    @Test
    public void showsTheCompanyRecord() throws Exception {
        CompanyDetailActivity activity = open("c1");
        // The screen's own query (keyword 示例) ends first, so the record handed here is the latest shown.
        assertTrue(ScreenReader.await(() -> ((View) activity.binding.listing).getVisibility() != View.VISIBLE));
        JSONObject data = new JSONObject().put("companyName", "示例科技有限公司").put("businessScope", "软件开发")
                .put("province", "浙江省").put("city", "杭州市").put("area", "西湖区").put("insuredNum", "12")
                .put("email", "-").put("otherEmail", "b@example.com");
        new CompanyDetailUpdater(activity, data, 0).run();
        assertEquals("示例科技有限公司", ((Toolbar) activity.binding.cache).getTitle().toString());
        assertEquals("软件开发", ((TextView) activity.findViewById(R.id.companyDetailTitleView)).getText().toString());
        LinearLayout info = activity.findViewById(R.id.infoLayout);
        assertEquals("示例科技有限公司", valueOf(info, "企业名称"));
        assertEquals("浙江省杭州市西湖区", valueOf(info, "所在地区"));
        assertEquals("未知", valueOf(info, "英文名称"));
        assertEquals("12人", valueOf(activity.findViewById(R.id.detailLayout), "参保人数"));
        assertEquals("b@example.com", valueOf(activity.findViewById(R.id.recordLayout), "电子邮箱"));
    }

    /**
     * Opened as the app opens it, from a row of the search (members only; the membership set by this test), it shows
     * the service's record of the company the row names.
     */
    @Test
    public void showsTheRecordOfTheSearchRowsCompany() throws Exception {
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        CompanyQueryActivity search = Robolectric.buildActivity(CompanyQueryActivity.class).setup().get();
        search.binding.searchInput.setText("示例科技");
        search.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(search.binding.recyclerView).contains("示例科技有限公司")));
        search.binding.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        LinearLayout info = activity.findViewById(R.id.infoLayout);
        assertTrue(ScreenReader.await(() -> info.getChildCount() > 0));
        assertEquals("示例科技有限公司", ((Toolbar) activity.binding.cache).getTitle().toString());
        assertEquals("示例科技有限公司", valueOf(info, "企业名称"));
        assertEquals(intent.getStringExtra("company_id"), valueOf(info, "统一社会信用代码"));
        assertEquals("100万人民币", valueOf(activity.findViewById(R.id.detailLayout), "注册资本"));
    }

    /** The record of 海岸物流 is longer than the phone: each row of the details and the contacts can be scrolled to. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void everyRowOfALongRecordCanBeScrolledTo() throws Exception {
        MMKV.defaultMMKV().encode("vipTime", System.currentTimeMillis() + 86_400_000L);
        CompanyQueryActivity search = Robolectric.buildActivity(CompanyQueryActivity.class).setup().get();
        search.binding.searchInput.setText("海岸物流");
        search.binding.secondButton.performClick();
        assertTrue(ScreenReader.await(() -> ScreenReader.textOf(search.binding.recyclerView).contains("海岸物流有限公司")));
        search.binding.recyclerView.getChildAt(0).performClick();
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        LinearLayout details = activity.findViewById(R.id.detailLayout);
        LinearLayout contacts = activity.findViewById(R.id.recordLayout);
        assertTrue(ScreenReader.await(() -> contacts.getChildCount() == 3));
        assertEquals(9, details.getChildCount());
        for (LinearLayout rows : new LinearLayout[] {details, contacts}) {
            assertTrue(ScreenReader.shownAndSized(rows));
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // scroll to it
                shadowOf(Looper.getMainLooper()).idle();
                Rect seen = new Rect();
                assertTrue(ScreenReader.shownAndSized(row) && row.getGlobalVisibleRect(seen));
                assertEquals(row.getHeight(), seen.height());
            }
        }
    }

    /** A reply with an error code toasts the server's message and closes the screen. */
    @Test
    public void errorReplyClosesWithTheMessage() throws Exception {
        CompanyDetailActivity activity = open("c1");
        new CompanyDetailUpdater(activity, new JSONObject().put("code", 500).put("msg", "查询过于频繁"), 1).run();
        assertEquals("获取企业信息失败：查询过于频繁",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(2131364463)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    /** Without a company id the screen closes at once. */
    @Test
    public void emptyIdClosesTheScreen() {
        assertTrue(open("").isFinishing());
    }
}
