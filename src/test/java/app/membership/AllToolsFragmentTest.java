package app.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.catalog.ToolCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The 会员功能 list: the catalogue's membership features. */
@RunWith(RobolectricTestRunner.class)
public class AllToolsFragmentTest {

    /** 会员功能 lists every membership feature of the catalogue, each a known tool. */
    @Test
    public void memberToolsListTheCatalogueFeatures() {
        MembershipFragment tab = MembershipFragmentTest.membershipTab();
        ((ViewPager2) tab.binding.viewPager).setCurrentItem(1, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        FunctionAdapter adapter = (FunctionAdapter) ((RecyclerView) MembershipFragmentTest.child(tab, AllToolsFragment.class).binding.target).getAdapter();
        assertEquals(ToolCatalog.featureNames.length, adapter.functions.size());
        for (int i = 0; i < adapter.functions.size(); i++) {
            assertNotNull(ToolCatalog.featureNames[i], adapter.functions.get(i));
        }
    }
}
