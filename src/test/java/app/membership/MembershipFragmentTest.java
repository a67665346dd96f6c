package app.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The membership tab: 特色功能 and 会员功能 tool lists with the member banner, and the login hint for a guest. */
@RunWith(RobolectricTestRunner.class)
public class MembershipFragmentTest {

    static MembershipFragment membershipTab() {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // the tab is opened from the bottom bar, as a user does
        BottomNavigationView tabs = (BottomNavigationView) activity.binding.secondary;
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            if ("特色".contentEquals(tabs.getMenu().getItem(i).getTitle())) {
                tabs.findViewById(tabs.getMenu().getItem(i).getItemId()).performClick();
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (MembershipFragment) activity.fragments.get(2);
    }

    static <T extends Fragment> T child(MembershipFragment tab, Class<T> type) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** A guest sees the two tabs and the login hint. */
    @Test
    public void guestSeesTabsAndLoginHint() {
        MembershipFragment tab = membershipTab();
        TabLayout tabs = (TabLayout) tab.binding.tabLayout;
        assertEquals(2, tabs.getTabCount());
        assertEquals("特色功能", tabs.getTabAt(0).getText().toString());
        assertEquals("会员功能", tabs.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, ((TextView) tab.binding.loginHintText).getVisibility());
    }

    /** The banner opens the membership introduction; closing it is remembered. */
    @Test
    public void bannerOpensIntroductionAndCloses() {
        MembershipFragment tab = membershipTab();
        RecyclerView list = laidOut((RecyclerView) child(tab, HomeToolsFragment.class).binding.target);
        View banner = list.findViewHolderForAdapterPosition(0).itemView;
        banner.performClick();
        Intent opened = Shadows.shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(urlBrowseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.vendor-site.example/docs/vipintroduce/", opened.getStringExtra("url"));

        banner.findViewById(2131363212).performClick();
        assertTrue(MMKV.defaultMMKV().getBoolean("banner_closed", false));
        assertEquals(41, list.getAdapter().getItemCount());
    }
}
