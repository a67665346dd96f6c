package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;
import com.elderex.toolbox.testing.WebsiteSubmission;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** 在线功能: the server's web tools; adding one is offered to members only. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteTabFragmentTest {

    static LibraryFragment library() {
        MMKV.defaultMMKV().encode("policy", 1);
        MMKV.defaultMMKV().encode("showLayouSelect", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (LibraryFragment) activity.fragments.get(3);
    }

    static <T extends Fragment> T page(LibraryFragment library, Class<T> type) {
        for (Fragment fragment : library.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The page asks the server for its web tools only: a site submitted to the users' directory is not one, so it stays empty. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsOnlyTheServersWebTools() throws Exception {
        assertEquals("提交成功，通过审核后即可显示", WebsiteSubmission.submit("gongju@mail.example", "用户投稿站", "https://tougao.example/"));
        MMKV.defaultMMKV().putBoolean("show_website", false);
        LibraryFragment library = library();
        BottomNavigationView tabs = (BottomNavigationView) ((MainActivity) library.requireActivity()).binding.secondary;
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            MenuItem item = tabs.getMenu().getItem(i);
            if ("仓库".contentEquals(item.getTitle())) {
                tabs.findViewById(item.getItemId()).performClick();
            }
        }
        WebsiteTabFragment tab = page(library, WebsiteTabFragment.class);
        assertTrue(ScreenReader.await(() -> ((View) tab.binding.nameInput).getVisibility() == View.VISIBLE));
        assertTrue(tab.websites.isEmpty());
        // the empty state (picture and word) shows on the phone
        assertTrue(((View) tab.binding.nameInput).getHeight() > 0);
    }

    /** The category column on the phone: an unselected category shows and a tap selects it and asks for its tools. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTappedCategoryIsSelected() {
        WebsiteTabFragment tab = page(library(), WebsiteTabFragment.class);
        RecyclerView column = (RecyclerView) tab.binding.actionButton;
        View row = column.findViewHolderForAdapterPosition(2).itemView;
        View label = row.findViewById(R.id.content_layout);
        assertTrue(row.isShown() && label.getHeight() > 0);
        label.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("查询", tab.websiteType);
        assertTrue(column.findViewHolderForAdapterPosition(0).itemView.isShown());
    }

    /** A guest on this page gets no add-site button. */
    @Test
    public void addSiteButtonIsForMembersOnly() {
        LibraryFragment library = library();
        library.binding.pager.setCurrentItem(1, false);
        library.binding.pager.setCurrentItem(0, false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, library.binding.fab.getVisibility());
    }
}
