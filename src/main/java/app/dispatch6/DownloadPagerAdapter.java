/*
 * Feeds a ViewPager from one of three sources, chosen by the constructor and kept in mode. Mode 0
 * takes fragments from the download activity, with two fixed string titles. Mode 1 uses
 * caller-supplied fragment and title lists, and mode 2 takes pages from the search screen with
 * titles from rule objects. items and source hold different types in each mode, and every override
 * casts them by mode.
 */
package app.dispatch6;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elderex.toolbox.R;
import com.elderex.toolbox.database.rule;
import com.elderex.toolbox.download.downloadActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;

import java.util.ArrayList;
import java.util.List;

public final class DownloadPagerAdapter extends FragmentPagerAdapter {
    public final int mode;

    public final Object items;
    public final Object source;

    public DownloadPagerAdapter(downloadActivity host, FragmentManager fm) {
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, where pages are told through
        // setUserVisibleHint when they become visible.
        super(fm, 0);
        mode = 0;
        source = host;
        // Only two titles exist, so getPageTitle needs host.fragments to hold at most two pages.
        items = new String[]{host.getString(R.string.download_tab_tasks), host.getString(R.string.download_tab_history)};
    }

    public DownloadPagerAdapter(searchAllActivity host, FragmentManager fm, List list) {
        super(fm, 0);
        mode = 2;
        source = host;
        items = list;
    }

    public DownloadPagerAdapter(FragmentManager fm, ArrayList fragments, ArrayList titles) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current page reaches
        // RESUMED.
        super(fm, 1);
        mode = 1;
        items = fragments;
        source = titles;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (mode) {
            case 0:
                return (Fragment) ((downloadActivity) source).fragments.get(position);
            case 1:
                return (Fragment) ((ArrayList) items).get(position);
            default:
                // Only mode 2 reaches this branch, since the constructors set no other value.
                return (Fragment) ((searchAllActivity) source).pages.get(position);
        }
    }

    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
                return ((downloadActivity) source).fragments.size();
            case 1:
                return ((ArrayList) items).size();
            default:
                return ((searchAllActivity) source).pages.size();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (mode) {
            case 0:
                return ((String[]) items)[position];
            case 1:
                return (CharSequence) ((ArrayList) source).get(position);
            default:
                return ((rule) ((List) items).get(position)).getTitle();
        }
    }
}
