/*
 * Handles clicks on the detail screen by mode. 0 closes the activity, 1 opens the content's image
 * URL in urlBrowseActivity under a fixed title, and any other value opens the content's share URL
 * there under the content's title. Each open step reads activity.content at click time and does
 * nothing when the URL is empty.
 */
package app.ixronix;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.ixroNix.IxroNixDetailActivity;

public final class IxroNixDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final IxroNixDetailActivity activity;

    public IxroNixDetailClickListener(IxroNixDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        IxroNixDetailActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // An empty or null image URL leaves the click with no effect.
                if (!TextUtils.isEmpty(activity.content.getImgUrl())) {
                    Intent intent = new Intent(activity, urlBrowseActivity.class);
                    intent.putExtra("url", activity.content.getImgUrl());
                    intent.putExtra("title", "每日一图");
                    activity.startActivity(intent);
                    return;
                }
                return;
            default:
                if (!TextUtils.isEmpty(activity.content.getShareUrl())) {
                    Intent shareIntent = new Intent(activity, urlBrowseActivity.class);
                    shareIntent.putExtra("url", activity.content.getShareUrl());
                    // Here the page title comes from the content, unlike the fixed label in mode
                    // 1.
                    shareIntent.putExtra("title", activity.content.getTitle());
                    activity.startActivity(shareIntent);
                    return;
                }
                return;
        }
    }
}
