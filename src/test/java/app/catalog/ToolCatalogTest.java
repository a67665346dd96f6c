package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elderex.toolbox.functions.md5.MD5Activity;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opening a tool from the catalog: the privacy-policy gate first, then the tool's own screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolCatalogTest {

    @Test
    public void aToolOpensOnlyAfterThePolicyIsAccepted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertNull(ToolCatalog.createFunctionIntent(activity, "MD5摘要"));
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(policyActivity.class.getName(), policy.getComponent().getClassName());

        MMKV.defaultMMKV().encode("policy", 1);
        Intent tool = ToolCatalog.createFunctionIntent(activity, "MD5摘要");
        assertEquals(MD5Activity.class.getName(), tool.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
