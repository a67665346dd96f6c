package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.CategoryCatalog;

import com.elderex.toolbox.R;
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

    /**
     * The category column on the phone: the selected 全部 shows its marker, a category with sub-categories shows and
     * opens them, 全部 stays in the column, and a tapped sub-category is selected and asked for.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTappedSubCategoryIsSelected() {
        WebsiteListFragment directory = WebsiteSubmission.directory(WebsiteSubmission.library());
        RecyclerView column = (RecyclerView) directory.mainBinding.actionButton;
        View marker = column.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLayout2);
        assertTrue(marker.isShown() && marker.getHeight() > 0);
        View category = column.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(category.isShown() && category.getHeight() > 0);
        category.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(column.findViewHolderForAdapterPosition(0).itemView.isShown() && !marker.isShown());
        android.widget.ImageView opened = column.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.extraView);
        assertTrue(opened.isShown() && opened.getDrawable() != null); // the selected category shows it is open
        column.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View sub = column.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rootLayout2);
        assertTrue(sub.isShown() && sub.getHeight() > 0);
        sub.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String type = CategoryCatalog.topLevelNames.get(0);
        assertEquals(type, directory.selectedWebsiteType);
        assertEquals(CategoryCatalog.getCategories(type).get(1), directory.selectedSubType);
    }
}
