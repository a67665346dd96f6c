/*
 * Dispatches clicks by an action code fixed at construction, and target is cast to a different
 * type for each action. Most actions just finish an activity. Others reload a search page's
 * WebView and hide an overlay layout, open the current URL with an external VIEW intent, or, as
 * the fallback, hide a ranking fragment's layout and load its data again. A target that does not
 * match the action's type fails the cast.
 */
package navigation;

import app.browse.MultiActionHandler;

import app.search.web.SearchWebFragment;
import app.search.web.SearchWebViewClient;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.functions.badPoint.badPointActivity;
import com.elderex.toolbox.functions.level.LevelActivity;
import com.elderex.toolbox.functions.searchAll.preview.previewActivity;
import com.elderex.toolbox.functions.weatherrank.WeatherRankActivity;
import com.tencent.smtt.sdk.WebView;

import weather3.RankingFragment;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its type depends on action: LevelActivity for 0, SearchWebFragment for 1,
     * SearchWebViewClient for 2, previewActivity for 3, badPointActivity for 4,
     * WeatherRankActivity for 5, and RankingFragment otherwise.
     */
    public final Object target;

    public NavigationClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.action) {
            case 0: {
                ((LevelActivity) target).finish();
                return;
            }
            case 1: {
                SearchWebFragment searchWebFragment = (SearchWebFragment) target;
                WebView webView = (WebView) searchWebFragment.binding.cache;
                webView.reload();
                ((ConstraintLayout) searchWebFragment.binding.tertiary).setVisibility(View.INVISIBLE);
                return;
            }
            case 2: {
                SearchWebViewClient searchWebViewClient = (SearchWebViewClient) target;
                // The VIEW intent names no package, so the system picks an app that handles the
                // URL, started from the fragment's activity.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                SearchWebFragment host = searchWebViewClient.fragment;
                intent.setData(Uri.parse(host.currentUrl));
                host.activity.startActivity(intent);
                return;
            }
            case 3: {
                ((previewActivity) target).finish();
                return;
            }
            case 4: {
                ((badPointActivity) target).finish();
                return;
            }
            case 5: {
                ((WeatherRankActivity) target).finish();
                return;
            }
            default: {
                RankingFragment rankingFragment = (RankingFragment) target;
                ((ConstraintLayout) ((MultiActionHandler) rankingFragment.binding.state).target).setVisibility(View.GONE);
                rankingFragment.loadData();
                return;
            }
        }
    }
}
