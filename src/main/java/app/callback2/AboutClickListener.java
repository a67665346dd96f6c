/*
 * Handles clicks on the about screen, choosing the action from the mode fixed at construction.
 * Mode 0 closes the screen, and any other mode opens the in-app browser on the fixed site address.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.setting.aboutActivity;

/**
 * 关于Activity点击监听器类
 *
 * mode：
 * - 0 → 返回按钮
 * - 其他 → 官方网站点击
 */
public final class AboutClickListener implements View.OnClickListener {

    public final int mode;
    public final aboutActivity activity;

    public AboutClickListener(aboutActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Any mode other than 0 takes the default branch, so the listener never fails on an
        // unexpected mode value.
        switch (mode) {
            case 0: // 返回按钮
                activity.finish();
                break;
            
            default: // 官方网站点击
                // activity.self serves as the Context for the Intent, and the "title" and "url"
                // extras are what the browser screen receives.
                Intent intent = new Intent(activity.self, urlBrowseActivity.class);
                intent.putExtra("title", "官方网站");
                intent.putExtra("url", "https://www.appsite.example/toolbox");
                activity.startActivity(intent);
                break;
        }
    }
}
