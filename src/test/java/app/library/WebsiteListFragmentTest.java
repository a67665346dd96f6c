package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.WebsiteSubmission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 网站导航: the website directory from the server, shown when the directory is switched on. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteListFragmentTest {

    private static boolean lists(WebsiteListFragment directory, String title) {
        for (Object site : directory.websites) {
            if (title.equals(((Website) site).getWebsiteTitle())) {
                return true;
            }
        }
        return false;
    }

    /** A website a signed-in user submits is listed in the directory the next time it loads. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsTheSubmittedWebsite() throws Exception {
        assertEquals("提交成功，通过审核后即可显示", WebsiteSubmission.submit("zhanzhang@mail.example", "资料站", "https://ziliao.example/"));

        WebsiteListFragment directory = WebsiteSubmission.directory(WebsiteSubmission.library());
        assertTrue(ScreenReader.await(() -> lists(directory, "资料站")));
        assertTrue(((View) directory.mainBinding.emailInput).getHeight() > 0);
        String shown = ScreenReader.textOf((View) directory.mainBinding.emailInput);
        assertTrue(shown, shown.contains("资料站"));
    }
}
