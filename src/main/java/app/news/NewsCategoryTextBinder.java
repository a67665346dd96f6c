package app.news;

import com.elderex.toolbox.entity.NewsCategory;
import com.elderex.toolbox.functions.news.NewsActivity;

import tabs.TabBinder;
import tabs.TabHolder;

/**
 * Sets each tab's text to the name of the NewsCategory at the same position. i must be a valid
 * index into activity.categories; index does not change the result.
 */
public final class NewsCategoryTextBinder implements TabBinder {
    public final int index;
    public final NewsActivity activity;

    @Override
    public final void configureTab(TabHolder tabHolder, int i) {
        switch (index) {
            case 0:
                tabHolder.setText(((NewsCategory) activity.categories.get(i)).getName());
                return;
            default:
                tabHolder.setText(((NewsCategory) activity.categories.get(i)).getName());
                return;
        }
    }

    public NewsCategoryTextBinder(NewsActivity newsActivity, int i) {
        this.index = i;
        this.activity = newsActivity;
    }
}
