/*
 * Handles a click on the extraction screen according to a fixed action code: 0 clears the search
 * text and the result list, 1 hides the keyboard and starts extraction, and any other value closes
 * the activity.
 */
package app.voice;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elderex.toolbox.activity.XiaohongshuExtractionActivity;

// 小红书提取页面的点击事件，按 action id 分派。
public final class ExtractionActionListener implements View.OnClickListener {
    private static final int CLEAR_INPUT = 0;
    private static final int START_EXTRACTION = 1;

    public final XiaohongshuExtractionActivity activity;
    public final int action;

    public ExtractionActionListener(XiaohongshuExtractionActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case CLEAR_INPUT:
                activity.binding.searchInput.setText("");
                // The adapter is notified after clearing so that the list shows as empty.
                activity.items.clear();
                activity.adapter.notifyDataSetChanged();
                return;
            case START_EXTRACTION:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(activity.binding.searchInput.getWindowToken(), 0);
                }
                activity.extract();
                return;
            default:
                activity.finish();
        }
    }
}
