package app.home;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import app.catalog.ToolCatalog;

import com.elderex.toolbox.entity.function;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home list's filters: the features and conversions tabs show every tool their lists name. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static List<String> toolsShown(int filterMode) {
        MMKV.defaultMMKV().putInt("homepage_filter_mode", filterMode);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> titles = new ArrayList<>();
        for (Object item : fragment.functions) {
            if (((function) item).getViewtype() != 0) {
                titles.add(((function) item).getTitle());
            }
        }
        return titles;
    }

    @Test
    public void theConversionsTabShowsEveryConversionTool() {
        List<String> shown = toolsShown(2);
        for (String name : ToolCatalog.conversionNames) {
            assertTrue(name, shown.contains(name));
        }
    }

    @Test
    public void theFeaturesTabShowsEveryFeatureTool() {
        List<String> shown = toolsShown(1);
        for (String name : ToolCatalog.featureNames) {
            assertTrue(name, shown.contains(name));
        }
    }
}
