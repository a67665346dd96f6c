/*
 * Forwards a button click on the news screen to its activity, either loading the morning paper or
 * finishing the screen, depending on a code fixed at construction.
 */
package news60s;

import android.view.View;

import com.elderex.toolbox.functions.news60s.News60sActivity;

public final class News60sClickListener implements View.OnClickListener {
    // 0: load the morning paper, otherwise: close
    public final int action;
    public final News60sActivity activity;

    public News60sClickListener(News60sActivity news60sActivity, int i) {
        this.action = i;
        this.activity = news60sActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.loadMorningPaper();
                return;
            // Every code other than 0 lands here, so an unexpected code closes the screen rather
            // than failing.
            default:
                this.activity.finish();
                return;
        }
    }
}
