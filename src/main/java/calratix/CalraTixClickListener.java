/*
 * Routes clicks on a screen that holds a ViewPager of BrowseFragment pages. An action code, fixed
 * when the listener is built, picks reload, back, forward or closing the activity. Codes 0 to 2
 * act on the page the pager currently shows, which is found by indexing the activity's fragments
 * list with the pager's current item.
 */
package calratix;

import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.elderex.toolbox.functions.calraTix.CalraTixActivity;

import app.imageweb.BrowseFragment;

/**
 * 图片查找页面的点击监听器
 */
public final class CalraTixClickListener implements View.OnClickListener {
    /**
     * Chooses what onClick does: 0 reloads the page, 1 goes back, 2 goes forward, and any other
     * value finishes the activity.
     */
    public final int action;
    public final CalraTixActivity activity;

    public CalraTixClickListener(CalraTixActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CalraTixActivity activity = this.activity;
        switch (action) {
            case 0:
                int currentItem = ((ViewPager) activity.binding.avatarImage).getCurrentItem();
                // Guards the list lookup. If the pager index falls outside the fragments list (for
                // example index 3 when only 3 fragments exist), the click does nothing instead of
                // throwing.
                boolean z = currentItem >= 0 && currentItem < activity.fragments.size();
                if (z) {

                    BrowseFragment browseFragment = activity.fragments.get(currentItem);
                    WebView webView = browseFragment.webView;
                    if (webView != null) {
                        webView.reload();
                    }
                }
                break;
            case 1:
                int currentItem2 = ((ViewPager) activity.binding.avatarImage).getCurrentItem();
                boolean z2 = currentItem2 >= 0 && currentItem2 < activity.fragments.size();
                if (z2) {

                    // Going back is left to the fragment's own handleBackPress rather than being
                    // sent straight to its web view.
                    activity.fragments.get(currentItem2).handleBackPress();
                }
                break;
            case 2:
                int currentItem3 = ((ViewPager) activity.binding.avatarImage).getCurrentItem();
                boolean z3 = currentItem3 >= 0 && currentItem3 < activity.fragments.size();
                if (z3) {
                    BrowseFragment browseFragment = activity.fragments.get(currentItem3);
                    WebView webView = browseFragment.webView;
                    // Going forward is tried only when the page has a web view with forward
                    // history; otherwise the click is ignored.
                    if (webView != null && webView.canGoForward()) {
                        browseFragment.webView.goForward();
                        break;
                    }

                }
                break;
            default:
                activity.finish();
                break;
        }

    }
}
