/*
 * Routes clicks on the search-all screen's buttons by an action code fixed at construction. The
 * actions are forward and back in a web view, an options sheet for the current URL, the preview
 * screen holding every page, closing the screen, and a rule-group chooser. In these cases the
 * current page is the entry of activity.pages at the pager's current item, so the list order and
 * the pager positions must match.
 */
package app.search.web;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.selection.OptionItem;
import app.ui3.OptionsScreen;
import app.search2.SearchPair;
import app.typeloader.TypeDeserializer;

import com.elderex.toolbox.database.ruleGroup;
import com.elderex.toolbox.functions.searchAll.preview.previewActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ThemedActivity;

import app.download.DownloadListener2;

import androidx.activity.result.ActivityResultLauncher;

public final class SearchAllClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 goes forward, 1 opens the options sheet, 2 opens the
     * preview, 3 finishes, 4 opens the rule groups, and any other value goes back.
     */
    public final int action;
    public final searchAllActivity activity;

    public SearchAllClickListener(searchAllActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        searchAllActivity activity = this.activity;
        switch (action) {
            case 0: {
                // Uses the fragment's bound WebView directly, so this path expects the current
                // page's binding to be set.
                WebView webView = (WebView) ((SearchWebFragment) activity.pages.get(((ViewPager) activity.binding.inputView).getCurrentItem())).binding.cache;
                webView.goForward();
                return;
            }
            case 1: {
                ThemedActivity themed = activity.self;
                ArrayList pages = activity.pages;
                SearchWebFragment page = (SearchWebFragment) pages.get(((ViewPager) activity.binding.inputView).getCurrentItem());
                TypeDeserializer binding = page.binding;
                if (binding == null) {
                    page.pageView.getTitle();
                } else {
                    ((WebView) binding.cache).getTitle();
                }
                SearchWebFragment currentPage = (SearchWebFragment) pages.get(((ViewPager) activity.binding.inputView).getCurrentItem());
                TypeDeserializer currentBinding = currentPage.binding;
                // When the page has no binding, the URL comes from pageView instead of the bound
                // WebView.
                String url = currentBinding == null ? currentPage.pageView.getUrl() : ((WebView) currentBinding.cache).getUrl();
                // The sheet gets SearchAllMenuActions over the same activity, whose actions again
                // look up the page at the pager's current item.
                new OptionsScreen(themed, url, new SearchAllMenuActions(activity)).show();
                return;
            }
            case 2: {
                // Builds one title and preview-path pair per page, in the order of activity.pages,
                // so the "pos" sent below picks the pair of the page now shown.
                ArrayList searchPairs = new ArrayList();
                Iterator it = activity.pages.iterator();
                while (it.hasNext()) {
                    SearchWebFragment searchWebFragment = (SearchWebFragment) it.next();
                    TypeDeserializer binding = searchWebFragment.binding;
                    String title = binding == null ? searchWebFragment.pageView.getTitle() : ((WebView) binding.cache).getTitle();
                    String path = searchWebFragment.getPreviewPath();
                    SearchPair searchPair = new SearchPair();
                    searchPair.key = title;
                    searchPair.value = path;
                    searchPairs.add(searchPair);
                }
                ThemedActivity themedActivity = activity.self;
                Intent intent = new Intent(themedActivity, previewActivity.class);
                intent.putExtra("list", searchPairs);
                intent.putExtra("pos", ((ViewPager) activity.binding.inputView).getCurrentItem());
                intent.putExtra("title", activity.binding.titleView.getText().toString());
                // SearchAllCallback is set as the holder's callback before launching, and its
                // onActivityResult moves the pager to the "pos" returned on RESULT_OK.
                DownloadListener2 resultHolder = activity.downloadListener;
                resultHolder.callback = new SearchAllCallback(activity);
                ((ActivityResultLauncher) resultHolder.launcher).launch(intent);
                // Replaces the default activity transition with a fade in and fade out.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            }
            case 3: {
                activity.finish();
                return;
            }
            case 4: {
                // Each rule group becomes an option labelled with its group id and checked only
                // when that id equals activity.groupId; choosing one goes to
                // SearchAllCallback.onSelect.
                List ruleGroups = activity.loadRuleGroups();
                ArrayList groupOptions = new ArrayList();
                Iterator it = ruleGroups.iterator();
                while (it.hasNext()) {
                    ruleGroup rulegroup = (ruleGroup) it.next();
                    OptionItem optionItem = new OptionItem();
                    optionItem.title = rulegroup.getTitle();
                    optionItem.position = -1;
                    // Calling equals on activity.groupId requires it to be non-null when this list
                    // is opened.
                    optionItem.checked = activity.groupId.equals(rulegroup.getGroupID());
                    optionItem.label = rulegroup.getGroupID();
                    groupOptions.add(optionItem);
                }
                new OptionsScreen(activity.self, groupOptions, "", "规则组", new SearchAllCallback(activity)).show();
                return;
            }
            // Any action value other than 0 to 4 goes back in the current page's bound WebView.
            default: {
                WebView webView2 = (WebView) ((SearchWebFragment) activity.pages.get(((ViewPager) activity.binding.inputView).getCurrentItem())).binding.cache;
                webView2.goBack();
                return;
            }
        }
    }
}
