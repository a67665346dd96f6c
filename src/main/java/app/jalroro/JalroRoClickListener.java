/*
 * Handles clicks on the answer-search screen by action code. Code 0 closes the activity and 1 runs
 * searchAnswer. Any other value clears the input field and hides the LinearLayout held in
 * binding.rootView.
 */
package app.jalroro;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.functions.jalroro.JalroRoActivity;

/**
 * 点击事件抽取类
 */
public final class JalroRoClickListener implements android.view.View.OnClickListener {

    public final JalroRoActivity activity;
    public final int action;

    public JalroRoClickListener(JalroRoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;

            case 1:
                activity.searchAnswer();
                break;
            // Clearing the input and hiding the container together return the screen to its empty
            // state.
            default:
                ((TextInputEditText) activity.binding.chart).setText("");
                ((LinearLayout) activity.binding.rootView).setVisibility(View.GONE);
                break;
        }
    }
}
