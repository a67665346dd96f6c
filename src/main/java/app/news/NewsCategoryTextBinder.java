/*
 * Labels tabs for a TabLayoutMediator: the tab at each position gets the name of the NewsActivity
 * category at the same index, so categories needs an entry for every page. index selects a branch,
 * but both branches set the same text.
 */
package app.news;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elderex.toolbox.entity.NewsCategory;
import com.elderex.toolbox.functions.news.NewsActivity;


public final class NewsCategoryTextBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final int index;
    public final NewsActivity activity;

    @Override
    public final void onConfigureTab(TabLayout.Tab tabHolder, int position) {
        switch (index) {
            case 0:
                tabHolder.setText(((NewsCategory) activity.categories.get(position)).getName());
                return;
            default:
                tabHolder.setText(((NewsCategory) activity.categories.get(position)).getName());
                return;
        }
    }

    public NewsCategoryTextBinder(NewsActivity newsActivity, int index) {
        this.index = index;
        this.activity = newsActivity;
    }
}
