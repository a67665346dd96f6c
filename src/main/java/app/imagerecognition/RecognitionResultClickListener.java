/*
 * Handles clicks in RecognitionResultActivity by action code: 0 closes the screen, and any other
 * code opens the top result's url in urlBrowseActivity with url and title as extras, or shows a
 * toast when no detail link exists.
 */
package app.imagerecognition;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.imagerecognition.RecognitionResultActivity;

import app.util.AppUtils;

public final class RecognitionResultClickListener implements View.OnClickListener {
    public final int action;
    public final RecognitionResultActivity activity;

    public RecognitionResultClickListener(RecognitionResultActivity recognitionResultActivity, int action) {
        this.action = action;
        this.activity = recognitionResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecognitionResultActivity recognitionResultActivity = this.activity;
        switch (this.action) {
            case 0:
                recognitionResultActivity.finish();
                return;
            default:
                // A null topResult and a null or empty url both fall through to the same toast
                // below.
                RecognitionResult recognitionResult = recognitionResultActivity.topResult;
                if (recognitionResult != null) {
                    String url = recognitionResult.url;
                    if (!(url == null || url.isEmpty())) {
                        Intent intent = new Intent(recognitionResultActivity.context, urlBrowseActivity.class);
                        // The extras are read from topResult again rather than from the local
                        // copy; "url" and "title" are the keys the browser activity receives.
                        intent.putExtra("url", recognitionResultActivity.topResult.url);
                        intent.putExtra("title", recognitionResultActivity.topResult.title);
                        recognitionResultActivity.startActivity(intent);
                        return;
                    }
                }
                AppUtils.showFadingToast(recognitionResultActivity.context, "暂无详细信息");
                return;
        }
    }
}
